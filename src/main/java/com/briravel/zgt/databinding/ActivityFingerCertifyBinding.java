/*
 * Binds R.layout.activity_finger_certify to typed fields: three TextViews, two ImageViews and the
 * included title layout, which is wrapped in LayoutTitleBinding. bind resolves the ids in the
 * order the fields are declared. It constructs the binding only once all are found; otherwise it
 * throws, naming the first missing id.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briravel.zgt.R;

public final class ActivityFingerCertifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView finger;

  @NonNull
  public final ImageView fingerCertifyIv;

  @NonNull
  public final ImageView gestureHeadIcon;

  @NonNull
  public final LayoutTitleBinding layoutTitle;

  @NonNull
  public final TextView login;

  @NonNull
  public final TextView userPhone;

  /**
   * Called only from bind, with every reference already checked non-null.
   */
  private ActivityFingerCertifyBinding(@NonNull LinearLayout rootView, @NonNull TextView finger,
      @NonNull ImageView fingerCertifyIv, @NonNull ImageView gestureHeadIcon,
      @NonNull LayoutTitleBinding layoutTitle, @NonNull TextView login,
      @NonNull TextView userPhone) {
    this.rootView = rootView;
    this.finger = finger;
    this.fingerCertifyIv = fingerCertifyIv;
    this.gestureHeadIcon = gestureHeadIcon;
    this.layoutTitle = layoutTitle;
    this.login = login;
    this.userPhone = userPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFingerCertifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFingerCertifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed solely for layout params. attachToRoot false keeps the returned view as
    // the layout root.
    View root = inflater.inflate(R.layout.activity_finger_certify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFingerCertifyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.finger;
      TextView finger = ViewBindings.findChildViewById(rootView, id);
      if (finger == null) {
        break missingId;
      }

      id = R.id.finger_certify_iv;
      ImageView fingerCertifyIv = ViewBindings.findChildViewById(rootView, id);
      if (fingerCertifyIv == null) {
        break missingId;
      }

      id = R.id.gesture_head_icon;
      ImageView gestureHeadIcon = ViewBindings.findChildViewById(rootView, id);
      if (gestureHeadIcon == null) {
        break missingId;
      }

      id = R.id.layout_title;
      // The included title is bound before login and user_phone are looked up. An error inside
      // LayoutTitleBinding.bind therefore surfaces even if those later views are also missing.
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      LayoutTitleBinding binding_layoutTitle = LayoutTitleBinding.bind(layoutTitle);

      id = R.id.login;
      TextView login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.user_phone;
      TextView userPhone = ViewBindings.findChildViewById(rootView, id);
      if (userPhone == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; a different root type throws
      // ClassCastException here.
      return new ActivityFingerCertifyBinding((LinearLayout) rootView, finger, fingerCertifyIv,
          gestureHeadIcon, binding_layoutTitle, login, userPhone);
    }
    // Example: if user_phone is absent, the title binding has already been built and the last
    // lookup breaks with id = R.id.user_phone. The thrown message then names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
