/*
 * Wraps the view tree of R.layout.activity_verify in an object whose final fields point straight
 * at its 31 identified child views, so callers reach them without repeated lookups. Both inflate
 * overloads inflate the layout and pass the root to bind. bind looks up each child by id in a
 * fixed order and calls the private constructor only after every lookup has succeeded. A binding
 * therefore exists only when every required view was found; otherwise bind throws before any
 * object is made. The instance holds nothing but these view references, and getRoot returns the
 * root that bind received.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.scmpframebase.background.view.BLButton;
import com.iflytek.scmpframebase.background.view.BLCheckBox;
import com.iflytek.scmpframebase.background.view.BLLinearLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.briravel.zgt.R;

public final class ActivityVerifyBinding implements ViewBinding {
  /**
   * The outer view of the layout, kept private and exposed through getRoot; it is typed as
   * RelativeLayout because bind casts the root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is final and set once by the constructor. bind calls the constructor only
   * after confirming that every one of these views was found, so none is null on a built binding.
   */
  @NonNull
  public final RelativeLayout backLayout;

  @NonNull
  public final LinearLayout btnBg;

  @NonNull
  public final BLButton btnStart;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final BLCheckBox checkBoxView;

  @NonNull
  public final RelativeLayout close;

  @NonNull
  public final TextView content1;

  @NonNull
  public final TextView done;

  @NonNull
  public final LinearLayout errorTips;

  @NonNull
  public final BLButton faceConCancel;

  @NonNull
  public final SmartRefreshLayout faceConfirmation;

  /**
   * The numbered faceType, ivFaceType and tvFaceType fields are nine separate lookups in bind, and
   * a missing one among them fails the whole bind like any other id.
   */
  @NonNull
  public final LinearLayout faceType1;

  @NonNull
  public final LinearLayout faceType2;

  @NonNull
  public final LinearLayout faceType3;

  @NonNull
  public final ImageView ivFaceType1;

  @NonNull
  public final ImageView ivFaceType2;

  @NonNull
  public final ImageView ivFaceType3;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final BLLinearLayout pop;

  @NonNull
  public final LinearLayout tip1;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvFaceType1;

  @NonNull
  public final TextView tvFaceType2;

  @NonNull
  public final TextView tvFaceType3;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvInfoError;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ImageView warningIcon;

  /**
   * Private, so bind is the only way to build a binding; it does no checks of its own and relies
   * on bind having rejected every null.
   */
  private ActivityVerifyBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout backLayout,
      @NonNull LinearLayout btnBg, @NonNull BLButton btnStart, @NonNull TextView cancel,
      @NonNull BLCheckBox checkBoxView, @NonNull RelativeLayout close, @NonNull TextView content1,
      @NonNull TextView done, @NonNull LinearLayout errorTips, @NonNull BLButton faceConCancel,
      @NonNull SmartRefreshLayout faceConfirmation, @NonNull LinearLayout faceType1,
      @NonNull LinearLayout faceType2, @NonNull LinearLayout faceType3, @NonNull ImageView ivFaceType1,
      @NonNull ImageView ivFaceType2, @NonNull ImageView ivFaceType3, @NonNull LinearLayout llBottom,
      @NonNull BLLinearLayout pop, @NonNull LinearLayout tip1, @NonNull TextView title,
      @NonNull RelativeLayout titleLayout, @NonNull TextView titleTv, @NonNull TextView tvAgreement,
      @NonNull TextView tvFaceType1, @NonNull TextView tvFaceType2, @NonNull TextView tvFaceType3,
      @NonNull TextView tvId, @NonNull TextView tvInfoError, @NonNull TextView tvName,
      @NonNull ImageView warningIcon) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.btnBg = btnBg;
    this.btnStart = btnStart;
    this.cancel = cancel;
    this.checkBoxView = checkBoxView;
    this.close = close;
    this.content1 = content1;
    this.done = done;
    this.errorTips = errorTips;
    this.faceConCancel = faceConCancel;
    this.faceConfirmation = faceConfirmation;
    this.faceType1 = faceType1;
    this.faceType2 = faceType2;
    this.faceType3 = faceType3;
    this.ivFaceType1 = ivFaceType1;
    this.ivFaceType2 = ivFaceType2;
    this.ivFaceType3 = ivFaceType3;
    this.llBottom = llBottom;
    this.pop = pop;
    this.tip1 = tip1;
    this.title = title;
    this.titleLayout = titleLayout;
    this.titleTv = titleTv;
    this.tvAgreement = tvAgreement;
    this.tvFaceType1 = tvFaceType1;
    this.tvFaceType2 = tvFaceType2;
    this.tvFaceType3 = tvFaceType3;
    this.tvId = tvId;
    this.tvInfoError = tvInfoError;
    this.tvName = tvName;
    this.warningIcon = warningIcon;
  }

  /**
   * Returns the same root view object that was passed to bind, not a fresh lookup.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout parameters from a parent
   * and the caller must place it, for example with setContentView.
   */
  @NonNull
  public static ActivityVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because parent.addView is
   * then called on it directly.
   */
  @NonNull
  public static ActivityVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. Passing parent
    // still lets it build layout parameters for the root from that parent, and the attach is done
    // separately below.
    View root = inflater.inflate(R.layout.activity_verify, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of parent before bind runs, so if bind then fails, the
      // root is already attached.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds a binding over an already inflated tree. rootView must be a RelativeLayout holding all
   * 31 ids below; a missing id ends in a NullPointerException and a wrong root class ends in a
   * ClassCastException.
   */
  @NonNull
  public static ActivityVerifyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The labeled block works as a forward jump: each break skips the return and lands on the
    // error code after the block, with id still holding the id being checked.
    missingId: {
      // id is assigned before each lookup, so at any break it names exactly the view that failed.
      // Checks run top to bottom and stop at the first miss: if both btn_bg and pop were absent,
      // the message would name btn_bg only, and the later lookups would not run.
      id = R.id.back_layout;
      // findChildViewById searches the children of rootView and their descendants. The result is
      // cast to the declared variable type, so a view with this id but a different class fails
      // with ClassCastException rather than the missing-view error.
      RelativeLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.btn_bg;
      LinearLayout btnBg = ViewBindings.findChildViewById(rootView, id);
      if (btnBg == null) {
        break missingId;
      }

      id = R.id.btn_start;
      BLButton btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.checkBoxView;
      BLCheckBox checkBoxView = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxView == null) {
        break missingId;
      }

      id = R.id.close;
      RelativeLayout close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.content1;
      TextView content1 = ViewBindings.findChildViewById(rootView, id);
      if (content1 == null) {
        break missingId;
      }

      id = R.id.done;
      TextView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.error_tips;
      LinearLayout errorTips = ViewBindings.findChildViewById(rootView, id);
      if (errorTips == null) {
        break missingId;
      }

      id = R.id.face_con_cancel;
      BLButton faceConCancel = ViewBindings.findChildViewById(rootView, id);
      if (faceConCancel == null) {
        break missingId;
      }

      id = R.id.face_confirmation;
      SmartRefreshLayout faceConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (faceConfirmation == null) {
        break missingId;
      }

      id = R.id.face_type1;
      LinearLayout faceType1 = ViewBindings.findChildViewById(rootView, id);
      if (faceType1 == null) {
        break missingId;
      }

      id = R.id.face_type2;
      LinearLayout faceType2 = ViewBindings.findChildViewById(rootView, id);
      if (faceType2 == null) {
        break missingId;
      }

      id = R.id.face_type3;
      LinearLayout faceType3 = ViewBindings.findChildViewById(rootView, id);
      if (faceType3 == null) {
        break missingId;
      }

      id = R.id.iv_face_type1;
      ImageView ivFaceType1 = ViewBindings.findChildViewById(rootView, id);
      if (ivFaceType1 == null) {
        break missingId;
      }

      id = R.id.iv_face_type2;
      ImageView ivFaceType2 = ViewBindings.findChildViewById(rootView, id);
      if (ivFaceType2 == null) {
        break missingId;
      }

      id = R.id.iv_face_type3;
      ImageView ivFaceType3 = ViewBindings.findChildViewById(rootView, id);
      if (ivFaceType3 == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.pop;
      BLLinearLayout pop = ViewBindings.findChildViewById(rootView, id);
      if (pop == null) {
        break missingId;
      }

      id = R.id.tip1;
      LinearLayout tip1 = ViewBindings.findChildViewById(rootView, id);
      if (tip1 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_face_type1;
      TextView tvFaceType1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFaceType1 == null) {
        break missingId;
      }

      id = R.id.tv_face_type2;
      TextView tvFaceType2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFaceType2 == null) {
        break missingId;
      }

      id = R.id.tv_face_type3;
      TextView tvFaceType3 = ViewBindings.findChildViewById(rootView, id);
      if (tvFaceType3 == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_info_error;
      TextView tvInfoError = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoError == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.warningIcon;
      ImageView warningIcon = ViewBindings.findChildViewById(rootView, id);
      if (warningIcon == null) {
        break missingId;
      }

      // Reached only when all 31 lookups succeeded. The cast assumes the layout's root element is
      // a RelativeLayout; any other root class throws ClassCastException here, after every child
      // was found.
      return new ActivityVerifyBinding((RelativeLayout) rootView, backLayout, btnBg, btnStart,
          cancel, checkBoxView, close, content1, done, errorTips, faceConCancel, faceConfirmation,
          faceType1, faceType2, faceType3, ivFaceType1, ivFaceType2, ivFaceType3, llBottom, pop,
          tip1, title, titleLayout, titleTv, tvAgreement, tvFaceType1, tvFaceType2, tvFaceType3,
          tvId, tvInfoError, tvName, warningIcon);
    }
    // Turns the numeric id into its resource name for a readable message; getResourceName itself
    // throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown whenever the block is left by a break, since the return above is the block's only
    // normal exit.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
