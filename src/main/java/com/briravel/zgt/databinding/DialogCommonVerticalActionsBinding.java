/*
 * Holds typed references to the ten required children of R.layout.dialog_common_vertical_actions,
 * plus its LinearLayout root. The inflate overloads inflate the layout and hand the root to bind.
 * bind looks up each child and only builds an instance when all of them are present. The buttons
 * and the line views are separate fields, so callers can handle each one on its own.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briravel.zgt.R;

public final class DialogCommonVerticalActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnHelp;

  @NonNull
  public final TextView btnKnown;

  @NonNull
  public final TextView btnRegister;

  @NonNull
  public final TextView btnRetry;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final View lineHelp;

  @NonNull
  public final View lineKnown;

  @NonNull
  public final View lineRegister;

  @NonNull
  public final View lineRetry;

  @NonNull
  public final TextView titleTv;

  /**
   * Reached only from bind after all ten lookups have succeeded, so every stored reference is
   * non-null.
   */
  private DialogCommonVerticalActionsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnHelp, @NonNull TextView btnKnown, @NonNull TextView btnRegister,
      @NonNull TextView btnRetry, @NonNull TextView contentTv, @NonNull View lineHelp,
      @NonNull View lineKnown, @NonNull View lineRegister, @NonNull View lineRetry,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.btnHelp = btnHelp;
    this.btnKnown = btnKnown;
    this.btnRegister = btnRegister;
    this.btnRetry = btnRetry;
    this.contentTv = contentTv;
    this.lineHelp = lineHelp;
    this.lineKnown = lineKnown;
    this.lineRegister = lineRegister;
    this.lineRetry = lineRetry;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonVerticalActionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams
    // here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonVerticalActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching the view, while parent still supplies
    // matching LayoutParams. addView below does the attaching and needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_common_vertical_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonVerticalActionsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    // id always holds the lookup in progress, so a break leaves it naming the first absent child.
    missingId: {
      id = R.id.btn_help;
      TextView btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.btn_known;
      TextView btnKnown = ViewBindings.findChildViewById(rootView, id);
      if (btnKnown == null) {
        break missingId;
      }

      id = R.id.btn_register;
      TextView btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      TextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.content_tv;
      // content_tv and title_tv are checked in this sequence. If both are missing, the message
      // reports content_tv.
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.line_help;
      // The line views are plain View fields, so any view class at these ids passes the lookup.
      View lineHelp = ViewBindings.findChildViewById(rootView, id);
      if (lineHelp == null) {
        break missingId;
      }

      id = R.id.line_known;
      View lineKnown = ViewBindings.findChildViewById(rootView, id);
      if (lineKnown == null) {
        break missingId;
      }

      id = R.id.line_register;
      View lineRegister = ViewBindings.findChildViewById(rootView, id);
      if (lineRegister == null) {
        break missingId;
      }

      id = R.id.line_retry;
      View lineRetry = ViewBindings.findChildViewById(rootView, id);
      if (lineRetry == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a different root class fails this cast with
      // ClassCastException.
      return new DialogCommonVerticalActionsBinding((LinearLayout) rootView, btnHelp, btnKnown,
          btnRegister, btnRetry, contentTv, lineHelp, lineKnown, lineRegister, lineRetry, titleTv);
    }
    // Converts the int id to a name like package:id/btn_help so the NullPointerException message
    // points at the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
