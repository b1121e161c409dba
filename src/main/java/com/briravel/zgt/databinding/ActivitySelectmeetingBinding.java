/*
 * Exposes the views of the activity_selectmeeting layout as typed final fields under a
 * LinearLayout root. Both inflate methods end in bind, which looks up each required child id in a
 * fixed order and passes the found views to the private constructor. The first missing id stops
 * the lookup and becomes a NullPointerException that names it. The view under R.id.empty is not
 * stored directly: it is handed to LayoutEmptyViewBinding.bind, and that result is kept instead.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.scmpframebase.background.view.BLEditText;
import com.iflytek.scmpframebase.background.view.BLLinearLayout;
import com.iflytek.scmpframebase.background.view.BLTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.briravel.zgt.R;

public final class ActivitySelectmeetingBinding implements ViewBinding {
  /**
   * Kept private so the root is read only through getRoot, which narrows the ViewBinding return
   * type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout backLayout;

  @NonNull
  public final LayoutEmptyViewBinding empty;

  @NonNull
  public final BLTextView holdNum;

  @NonNull
  public final BLLinearLayout llLeft;

  @NonNull
  public final ImageView meetingHead;

  @NonNull
  public final TextView reSet;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlOne;

  @NonNull
  public final ImageView searchCancel;

  @NonNull
  public final BLEditText searchEt;

  @NonNull
  public final RecyclerView searchList;

  @NonNull
  public final LinearLayout searchVoice;

  @NonNull
  public final RecyclerView selectList;

  @NonNull
  public final RelativeLayout titleLayout;

  /**
   * Private, so bind is the only caller and each argument has already passed its null check there.
   */
  private ActivitySelectmeetingBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout backLayout, @NonNull LayoutEmptyViewBinding empty,
      @NonNull BLTextView holdNum, @NonNull BLLinearLayout llLeft, @NonNull ImageView meetingHead,
      @NonNull TextView reSet, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout rlOne, @NonNull ImageView searchCancel, @NonNull BLEditText searchEt,
      @NonNull RecyclerView searchList, @NonNull LinearLayout searchVoice,
      @NonNull RecyclerView selectList, @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.empty = empty;
    this.holdNum = holdNum;
    this.llLeft = llLeft;
    this.meetingHead = meetingHead;
    this.reSet = reSet;
    this.refreshLayout = refreshLayout;
    this.rlOne = rlOne;
    this.searchCancel = searchCancel;
    this.searchEt = searchEt;
    this.searchList = searchList;
    this.searchVoice = searchVoice;
    this.selectList = selectList;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root comes back detached and the caller must place it
   * in a view tree itself.
   */
  @NonNull
  public static ActivitySelectmeetingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is then called on it.
   */
  @NonNull
  public static ActivitySelectmeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing parent to the inflater while passing false lets it build the root's layout params
    // from parent without attaching it. The attach step is left to the check below.
    View root = inflater.inflate(R.layout.activity_selectmeeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks fourteen ids in the order written, and that order decides which one is reported. With
   * both search_et and title_layout absent, the lookup stops at search_et and title_layout is
   * never tried.
   */
  @NonNull
  public static ActivitySelectmeetingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Any break jumps past the return at the end of this block to the error lines after it, with
    // id still holding the lookup that failed.
    missingId: {
      id = R.id.back_layout;
      // findChildViewById is generic, so the expected class comes from the variable. A view of
      // another class under this id fails with ClassCastException instead of yielding null.
      RelativeLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.empty;
      View empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }
      LayoutEmptyViewBinding binding_empty = LayoutEmptyViewBinding.bind(empty);

      id = R.id.holdNum;
      BLTextView holdNum = ViewBindings.findChildViewById(rootView, id);
      if (holdNum == null) {
        break missingId;
      }

      id = R.id.ll_left;
      BLLinearLayout llLeft = ViewBindings.findChildViewById(rootView, id);
      if (llLeft == null) {
        break missingId;
      }

      id = R.id.meetingHead;
      ImageView meetingHead = ViewBindings.findChildViewById(rootView, id);
      if (meetingHead == null) {
        break missingId;
      }

      id = R.id.reSet;
      TextView reSet = ViewBindings.findChildViewById(rootView, id);
      if (reSet == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_one;
      RelativeLayout rlOne = ViewBindings.findChildViewById(rootView, id);
      if (rlOne == null) {
        break missingId;
      }

      id = R.id.search_cancel;
      ImageView searchCancel = ViewBindings.findChildViewById(rootView, id);
      if (searchCancel == null) {
        break missingId;
      }

      id = R.id.search_et;
      BLEditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.search_list;
      RecyclerView searchList = ViewBindings.findChildViewById(rootView, id);
      if (searchList == null) {
        break missingId;
      }

      id = R.id.search_voice;
      LinearLayout searchVoice = ViewBindings.findChildViewById(rootView, id);
      if (searchVoice == null) {
        break missingId;
      }

      id = R.id.select_list;
      RecyclerView selectList = ViewBindings.findChildViewById(rootView, id);
      if (selectList == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned views. The cast also requires the layout's
      // root to be a LinearLayout and throws ClassCastException otherwise.
      return new ActivitySelectmeetingBinding((LinearLayout) rootView, backLayout, binding_empty,
          holdNum, llLeft, meetingHead, reSet, refreshLayout, rlOne, searchCancel, searchEt,
          searchList, searchVoice, selectList, titleLayout);
    }
    // getResourceName turns the int id into its full name, so with title_layout missing the
    // message ends in id/title_layout rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
