/*
 * Wraps the activity_trusted_auth layout, whose root is a RelativeLayout, and holds two BLButtons
 * and four TextViews as public fields. Either inflate method builds the tree and ends in bind, or
 * callers bind an existing tree. bind finds the six children in a fixed order and builds the
 * binding only when all are present. Otherwise it throws a NullPointerException that names the
 * first missing id.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.scmpframebase.background.view.BLButton;
import com.briravel.zgt.R;

public final class ActivityTrustedAuthBinding implements ViewBinding {
  /**
   * Root RelativeLayout handed out by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * BLButton from the framebase background view package; a view of another type under this id
   * fails in bind with ClassCastException.
   */
  @NonNull
  public final BLButton trustedAgree;

  @NonNull
  public final TextView trustedAgreeContent;

  @NonNull
  public final TextView trustedAuthSubTitle;

  @NonNull
  public final TextView trustedAuthTitle;

  @NonNull
  public final TextView trustedCancel;

  @NonNull
  public final BLButton trustedPhone;

  private ActivityTrustedAuthBinding(@NonNull RelativeLayout rootView,
      @NonNull BLButton trustedAgree, @NonNull TextView trustedAgreeContent,
      @NonNull TextView trustedAuthSubTitle, @NonNull TextView trustedAuthTitle,
      @NonNull TextView trustedCancel, @NonNull BLButton trustedPhone) {
    this.rootView = rootView;
    this.trustedAgree = trustedAgree;
    this.trustedAgreeContent = trustedAgreeContent;
    this.trustedAuthSubTitle = trustedAuthSubTitle;
    this.trustedAuthTitle = trustedAuthTitle;
    this.trustedCancel = trustedCancel;
    this.trustedPhone = trustedPhone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrustedAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrustedAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the parent's layout params but leaves attaching to the next step,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_trusted_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrustedAuthBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    // Order is trusted_agree, trusted_agree_content, trusted_auth_sub_title, trusted_auth_title,
    // trusted_cancel, trusted_phone, and lookup stops at the first absent id.
    missingId: {
      id = R.id.trusted_agree;
      BLButton trustedAgree = ViewBindings.findChildViewById(rootView, id);
      if (trustedAgree == null) {
        break missingId;
      }

      id = R.id.trusted_agree_content;
      TextView trustedAgreeContent = ViewBindings.findChildViewById(rootView, id);
      if (trustedAgreeContent == null) {
        break missingId;
      }

      id = R.id.trusted_auth_sub_title;
      TextView trustedAuthSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (trustedAuthSubTitle == null) {
        break missingId;
      }

      id = R.id.trusted_auth_title;
      TextView trustedAuthTitle = ViewBindings.findChildViewById(rootView, id);
      if (trustedAuthTitle == null) {
        break missingId;
      }

      id = R.id.trusted_cancel;
      TextView trustedCancel = ViewBindings.findChildViewById(rootView, id);
      if (trustedCancel == null) {
        break missingId;
      }

      id = R.id.trusted_phone;
      BLButton trustedPhone = ViewBindings.findChildViewById(rootView, id);
      if (trustedPhone == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException if bind was given a root of another
      // type.
      return new ActivityTrustedAuthBinding((RelativeLayout) rootView, trustedAgree,
          trustedAgreeContent, trustedAuthSubTitle, trustedAuthTitle, trustedCancel, trustedPhone);
    }
    // If only trusted_phone is absent, the five earlier lookups succeed, id is left at
    // R.id.trusted_phone, and the message ends with "com.briravel.zgt:id/trusted_phone".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
