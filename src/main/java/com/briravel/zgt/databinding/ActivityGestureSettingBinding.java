/*
 * Binds the layout that holds a pattern input, a grid, two text views and a title bar, and exposes
 * each one as a typed field. bind checks five required ids in order and builds the instance only
 * when every one resolves. It throws with the name of the first missing id. The inflate overloads
 * inflate the layout without attaching, optionally add the root to a parent, and then delegate to
 * bind.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.oshall.biometric.wst.customview.view.LocusPassWordView;
import com.briravel.zgt.R;

public final class ActivityGestureSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutTitleBinding layoutTitle;

  @NonNull
  public final LocusPassWordView locusPaasswordLpv;

  @NonNull
  public final TextView loginToast;

  @NonNull
  public final TextView noticeDescTv;

  /**
   * The grid view is exposed as-is. Filling it with items is left to whoever holds this binding.
   */
  @NonNull
  public final GridView showGv;

  private ActivityGestureSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutTitleBinding layoutTitle, @NonNull LocusPassWordView locusPaasswordLpv,
      @NonNull TextView loginToast, @NonNull TextView noticeDescTv, @NonNull GridView showGv) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
    this.locusPaasswordLpv = locusPaasswordLpv;
    this.loginToast = loginToast;
    this.noticeDescTv = noticeDescTv;
    this.showGv = showGv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGestureSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is detached and carries no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGestureSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. Attaching happens in the next step,
    // and only if it was requested.
    View root = inflater.inflate(R.layout.activity_gesture_setting, parent, false);
    // A true flag with a null parent throws at addView, so callers must pair the two.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGestureSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      // The title lookup comes first in this layout, so a tree missing both layout_title and
      // show_gv reports layout_title.
      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      LayoutTitleBinding binding_layoutTitle = LayoutTitleBinding.bind(layoutTitle);

      id = R.id.locus_paassword_lpv;
      LocusPassWordView locusPaasswordLpv = ViewBindings.findChildViewById(rootView, id);
      if (locusPaasswordLpv == null) {
        break missingId;
      }

      id = R.id.login_toast;
      TextView loginToast = ViewBindings.findChildViewById(rootView, id);
      if (loginToast == null) {
        break missingId;
      }

      id = R.id.notice_desc_tv;
      TextView noticeDescTv = ViewBindings.findChildViewById(rootView, id);
      if (noticeDescTv == null) {
        break missingId;
      }

      id = R.id.show_gv;
      GridView showGv = ViewBindings.findChildViewById(rootView, id);
      if (showGv == null) {
        break missingId;
      }

      // The cast makes a LinearLayout root a requirement of bind. Any other root type throws
      // ClassCastException.
      return new ActivityGestureSettingBinding((LinearLayout) rootView, binding_layoutTitle,
          locusPaasswordLpv, loginToast, noticeDescTv, showGv);
    }
    // Only a break reaches this line, so id names the first view that failed. getResourceName
    // gives the full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
