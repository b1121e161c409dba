/*
 * Gives typed access to the dialog_enterprise_manage layout: a RelativeLayout root holding two
 * BLEditText inputs, three text views and the btn_bg LinearLayout. bind resolves all six children
 * in declaration order. It either returns a complete binding or throws, so callers never see a
 * partly filled instance.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.scmpframebase.background.view.BLEditText;
import com.briravel.zgt.R;

public final class DialogEnterpriseManageBinding implements ViewBinding {
  /**
   * Typed RelativeLayout, and getRoot returns that type covariantly, so callers can use
   * RelativeLayout methods without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnBg;

  @NonNull
  public final TextView cancel;

  /**
   * Declared as BLEditText, so the view under cardName in the layout must be that class or a
   * subclass, or the assignment from the generic lookup throws ClassCastException.
   */
  @NonNull
  public final BLEditText cardName;

  @NonNull
  public final BLEditText cardNum;

  @NonNull
  public final TextView done;

  @NonNull
  public final TextView title;

  private DialogEnterpriseManageBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnBg, @NonNull TextView cancel, @NonNull BLEditText cardName,
      @NonNull BLEditText cardNum, @NonNull TextView done, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnBg = btnBg;
    this.cancel = cancel;
    this.cardName = cardName;
    this.cardNum = cardNum;
    this.done = done;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEnterpriseManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEnterpriseManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps parent's layout params on the root, while
    // the call still returns the root itself, which bind needs.
    View root = inflater.inflate(R.layout.dialog_enterprise_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEnterpriseManageBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btn_bg;
      LinearLayout btnBg = ViewBindings.findChildViewById(rootView, id);
      if (btnBg == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.cardName;
      BLEditText cardName = ViewBindings.findChildViewById(rootView, id);
      if (cardName == null) {
        break missingId;
      }

      id = R.id.cardNum;
      BLEditText cardNum = ViewBindings.findChildViewById(rootView, id);
      if (cardNum == null) {
        break missingId;
      }

      id = R.id.done;
      TextView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogEnterpriseManageBinding((RelativeLayout) rootView, btnBg, cancel, cardName,
          cardNum, done, title);
    }
    // Example: with btn_bg, cancel and cardName present but cardNum absent, id still equals
    // R.id.cardNum here. The message names cardNum, and done and title are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
