/*
 * Wraps the gesture-check layout and gives typed access to a LocusPassWordView pattern input, a
 * head image, several text views and a title bar. Both inflate overloads end in bind. bind
 * resolves each required id in a fixed order and constructs the object only if all of them are
 * found. The first missing id becomes the message of a NullPointerException. Because the fields
 * are final, one instance always refers to the same view tree.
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

import com.iflytek.oshall.biometric.wst.customview.view.LocusPassWordView;
import com.briravel.zgt.R;

public final class ActivityGestureCertifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView gesture;

  @NonNull
  public final ImageView gestureHeadIcon;

  @NonNull
  public final LayoutTitleBinding layoutTitle;

  /**
   * The view under locus_paassword_lpv must be a LocusPassWordView or a subclass of it. Otherwise
   * the typed assignment in bind fails with ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final LocusPassWordView locusPaasswordLpv;

  @NonNull
  public final TextView login;

  @NonNull
  public final TextView loginToast;

  @NonNull
  public final TextView userPhone;

  private ActivityGestureCertifyBinding(@NonNull LinearLayout rootView, @NonNull TextView gesture,
      @NonNull ImageView gestureHeadIcon, @NonNull LayoutTitleBinding layoutTitle,
      @NonNull LocusPassWordView locusPaasswordLpv, @NonNull TextView login,
      @NonNull TextView loginToast, @NonNull TextView userPhone) {
    this.rootView = rootView;
    this.gesture = gesture;
    this.gestureHeadIcon = gestureHeadIcon;
    this.layoutTitle = layoutTitle;
    this.locusPaasswordLpv = locusPaasswordLpv;
    this.login = login;
    this.loginToast = loginToast;
    this.userPhone = userPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGestureCertifyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the returned root has no container layout params until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGestureCertifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater. Passing the parent only lets the root pick up
    // layout params matching that container.
    View root = inflater.inflate(R.layout.activity_gesture_certify, parent, false);
    // Callers that pass true must also pass a parent, since addView is invoked on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGestureCertifyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.gesture;
      TextView gesture = ViewBindings.findChildViewById(rootView, id);
      if (gesture == null) {
        break missingId;
      }

      id = R.id.gesture_head_icon;
      ImageView gestureHeadIcon = ViewBindings.findChildViewById(rootView, id);
      if (gestureHeadIcon == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The title's nested binding is created before the pattern view is looked up, so its own
      // lookups run at this point in the order.
      LayoutTitleBinding binding_layoutTitle = LayoutTitleBinding.bind(layoutTitle);

      id = R.id.locus_paassword_lpv;
      LocusPassWordView locusPaasswordLpv = ViewBindings.findChildViewById(rootView, id);
      if (locusPaasswordLpv == null) {
        break missingId;
      }

      id = R.id.login;
      TextView login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.login_toast;
      TextView loginToast = ViewBindings.findChildViewById(rootView, id);
      if (loginToast == null) {
        break missingId;
      }

      id = R.id.user_phone;
      TextView userPhone = ViewBindings.findChildViewById(rootView, id);
      if (userPhone == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so bind only works on a tree whose top view is that
      // type.
      return new ActivityGestureCertifyBinding((LinearLayout) rootView, gesture, gestureHeadIcon,
          binding_layoutTitle, locusPaasswordLpv, login, loginToast, userPhone);
    }
    // With gesture present but login_toast and user_phone both absent, the break at login_toast
    // leaves id there, and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
