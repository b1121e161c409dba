/*
 * Binds the dialog_trusted_slider_captcha layout to typed fields: a background image, a close
 * image, a slider image, a SeekBar and tip and title text views under a LinearLayout root. The
 * inflate overloads create the view tree and delegate to bind. bind searches the six children by
 * id in declaration order and throws a NullPointerException naming the first that is absent. A
 * caller keeps one instance per inflated tree, because the fields are final and point into that
 * tree only.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briravel.zgt.R;

public final class DialogTrustedSliderCaptchaBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view callers add to a dialog or window.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCaptchaBg;

  @NonNull
  public final ImageView ivCaptchaClose;

  @NonNull
  public final ImageView ivCaptchaSlider;

  /**
   * Exposed as the platform SeekBar type, so listeners and progress are handled with the standard
   * SeekBar API.
   */
  @NonNull
  public final SeekBar seekCaptcha;

  @NonNull
  public final TextView tvCaptchaTip;

  @NonNull
  public final TextView tvCaptchaTitle;

  private DialogTrustedSliderCaptchaBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCaptchaBg, @NonNull ImageView ivCaptchaClose,
      @NonNull ImageView ivCaptchaSlider, @NonNull SeekBar seekCaptcha,
      @NonNull TextView tvCaptchaTip, @NonNull TextView tvCaptchaTitle) {
    this.rootView = rootView;
    this.ivCaptchaBg = ivCaptchaBg;
    this.ivCaptchaClose = ivCaptchaClose;
    this.ivCaptchaSlider = ivCaptchaSlider;
    this.seekCaptcha = seekCaptcha;
    this.tvCaptchaTip = tvCaptchaTip;
    this.tvCaptchaTitle = tvCaptchaTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTrustedSliderCaptchaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTrustedSliderCaptchaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only. When attachToParent is true the view is added
    // explicitly, and a null parent then fails at addView.
    View root = inflater.inflate(R.layout.dialog_trusted_slider_captcha, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTrustedSliderCaptchaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Searches stop at the first failure. For example, if iv_captcha_slider is missing, the
    // background and close images are found, id is set to R.id.iv_captcha_slider, and control
    // jumps past the return.
    missingId: {
      id = R.id.iv_captcha_bg;
      ImageView ivCaptchaBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCaptchaBg == null) {
        break missingId;
      }

      id = R.id.iv_captcha_close;
      ImageView ivCaptchaClose = ViewBindings.findChildViewById(rootView, id);
      if (ivCaptchaClose == null) {
        break missingId;
      }

      id = R.id.iv_captcha_slider;
      ImageView ivCaptchaSlider = ViewBindings.findChildViewById(rootView, id);
      if (ivCaptchaSlider == null) {
        break missingId;
      }

      id = R.id.seek_captcha;
      SeekBar seekCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (seekCaptcha == null) {
        break missingId;
      }

      id = R.id.tv_captcha_tip;
      TextView tvCaptchaTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCaptchaTip == null) {
        break missingId;
      }

      id = R.id.tv_captcha_title;
      TextView tvCaptchaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCaptchaTitle == null) {
        break missingId;
      }

      // Reached only when all six searches succeed. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new DialogTrustedSliderCaptchaBinding((LinearLayout) rootView, ivCaptchaBg,
          ivCaptchaClose, ivCaptchaSlider, seekCaptcha, tvCaptchaTip, tvCaptchaTitle);
    }
    // id still holds the failed lookup, and its resource name is appended to the message so the
    // missing layout entry can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
