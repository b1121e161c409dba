/*
 * Binds the activity_groupnotify layout to typed fields through the same inflate-then-bind path.
 * bind looks up 14 views by id in a fixed order, and any missing one aborts with an exception
 * naming its id. The view with id empty is wrapped in its own LayoutEmptyViewBinding, so callers
 * reach the included layout's views through a nested binding. Fields are final and set once by the
 * private constructor.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.scmpframebase.background.view.BLTextView;
import com.briravel.zgt.R;
import com.briravel.zgt.customview.RoundImageView;

public final class ActivityGroupnotifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appBack;

  @NonNull
  public final RelativeLayout appRight;

  @NonNull
  public final RelativeLayout appTitle;

  @NonNull
  public final TextView appTitleName;

  @NonNull
  public final BLTextView btnAdd;

  /**
   * Holds a nested binding, not a View, so the included layout's children are reached as empty's
   * own fields.
   */
  @NonNull
  public final LayoutEmptyViewBinding empty;

  @NonNull
  public final RoundImageView imgHead;

  @NonNull
  public final Button imgName;

  @NonNull
  public final LinearLayout llOne;

  @NonNull
  public final RelativeLayout noEmpty;

  @NonNull
  public final TextView txtCreate;

  @NonNull
  public final TextView txtJob;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtNotify;

  /**
   * The parameter order must match the positional call in bind; empty arrives already bound.
   */
  private ActivityGroupnotifyBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appBack, @NonNull RelativeLayout appRight,
      @NonNull RelativeLayout appTitle, @NonNull TextView appTitleName,
      @NonNull BLTextView btnAdd, @NonNull LayoutEmptyViewBinding empty,
      @NonNull RoundImageView imgHead, @NonNull Button imgName, @NonNull LinearLayout llOne,
      @NonNull RelativeLayout noEmpty, @NonNull TextView txtCreate, @NonNull TextView txtJob,
      @NonNull TextView txtName, @NonNull TextView txtNotify) {
    this.rootView = rootView;
    this.appBack = appBack;
    this.appRight = appRight;
    this.appTitle = appTitle;
    this.appTitleName = appTitleName;
    this.btnAdd = btnAdd;
    this.empty = empty;
    this.imgHead = imgHead;
    this.imgName = imgName;
    this.llOne = llOne;
    this.noEmpty = noEmpty;
    this.txtCreate = txtCreate;
    this.txtJob = txtJob;
    this.txtName = txtName;
    this.txtNotify = txtNotify;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupnotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupnotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done separately so bind receives the
    // layout root, and true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_groupnotify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in the order listed and stops at the first one absent; the returned binding
   * therefore never has a null field.
   */
  @NonNull
  public static ActivityGroupnotifyBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block on a missing view, whose id is then reported.
    int id;
    missingId: {
      id = R.id.app_back;
      RelativeLayout appBack = ViewBindings.findChildViewById(rootView, id);
      if (appBack == null) {
        break missingId;
      }

      id = R.id.app_right;
      RelativeLayout appRight = ViewBindings.findChildViewById(rootView, id);
      if (appRight == null) {
        break missingId;
      }

      id = R.id.app_title;
      RelativeLayout appTitle = ViewBindings.findChildViewById(rootView, id);
      if (appTitle == null) {
        break missingId;
      }

      id = R.id.app_title_name;
      TextView appTitleName = ViewBindings.findChildViewById(rootView, id);
      if (appTitleName == null) {
        break missingId;
      }

      id = R.id.btn_add;
      BLTextView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.empty;
      // Looked up as a plain View because only its presence matters here; its typed children are
      // resolved by the nested bind below.
      View empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }
      // The nested bind runs before img_head is looked up, so any exception it raises surfaces
      // ahead of checks on the remaining views.
      LayoutEmptyViewBinding binding_empty = LayoutEmptyViewBinding.bind(empty);

      id = R.id.img_head;
      RoundImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.img_name;
      Button imgName = ViewBindings.findChildViewById(rootView, id);
      if (imgName == null) {
        break missingId;
      }

      id = R.id.ll_one;
      LinearLayout llOne = ViewBindings.findChildViewById(rootView, id);
      if (llOne == null) {
        break missingId;
      }

      id = R.id.no_empty;
      RelativeLayout noEmpty = ViewBindings.findChildViewById(rootView, id);
      if (noEmpty == null) {
        break missingId;
      }

      id = R.id.txt_create;
      TextView txtCreate = ViewBindings.findChildViewById(rootView, id);
      if (txtCreate == null) {
        break missingId;
      }

      id = R.id.txt_job;
      TextView txtJob = ViewBindings.findChildViewById(rootView, id);
      if (txtJob == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_notify;
      TextView txtNotify = ViewBindings.findChildViewById(rootView, id);
      if (txtNotify == null) {
        break missingId;
      }

      // Runs only after all 14 lookups succeed; the root must itself be a LinearLayout, or the
      // cast throws ClassCastException.
      return new ActivityGroupnotifyBinding((LinearLayout) rootView, appBack, appRight, appTitle,
          appTitleName, btnAdd, binding_empty, imgHead, imgName, llOne, noEmpty, txtCreate, txtJob,
          txtName, txtNotify);
    }
    // id still holds the failed lookup's id; a missing txt_notify, for example, gives a message
    // ending in "id/txt_notify".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
