/*
 * Maps R.layout.dialog_custom_agreement onto typed fields: a RelativeLayout root plus nine
 * children. The children are two buttons of a library text-view type, a library relative layout, a
 * title, a message, and spacer and line views. The inflate overloads inflate the layout and call
 * bind. bind resolves the children in a fixed order and throws on the first absent one. Only bind
 * reaches the private constructor, so an instance always has every field set.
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

import com.iflytek.scmpframebase.background.view.BLRelativeLayout;
import com.iflytek.scmpframebase.background.view.BLTextView;
import com.briravel.zgt.R;

public final class DialogCustomAgreementBinding implements ViewBinding {
  /**
   * Private root exposed through getRoot with its RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Must be a BLTextView in this layout, while the same id is a plain TextView in the unsatisfied
   * dialog binding.
   */
  @NonNull
  public final BLTextView dialogBtnCancel;

  @NonNull
  public final BLTextView dialogBtnOK;

  @NonNull
  public final View dialogHLine;

  @NonNull
  public final BLRelativeLayout dialogLayout;

  /**
   * dialogMessage is the one child this binding has that the warning dialog binding lacks.
   */
  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final View dialogSpaceView1;

  @NonNull
  public final View dialogSpaceView2;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final View dialogVLine;

  /**
   * Invoked from bind only, after all nine lookups have produced views.
   */
  private DialogCustomAgreementBinding(@NonNull RelativeLayout rootView,
      @NonNull BLTextView dialogBtnCancel, @NonNull BLTextView dialogBtnOK,
      @NonNull View dialogHLine, @NonNull BLRelativeLayout dialogLayout,
      @NonNull TextView dialogMessage, @NonNull View dialogSpaceView1,
      @NonNull View dialogSpaceView2, @NonNull TextView dialogTitle, @NonNull View dialogVLine) {
    this.rootView = rootView;
    this.dialogBtnCancel = dialogBtnCancel;
    this.dialogBtnOK = dialogBtnOK;
    this.dialogHLine = dialogHLine;
    this.dialogLayout = dialogLayout;
    this.dialogMessage = dialogMessage;
    this.dialogSpaceView1 = dialogSpaceView1;
    this.dialogSpaceView2 = dialogSpaceView2;
    this.dialogTitle = dialogTitle;
    this.dialogVLine = dialogVLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so no container LayoutParams are created for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies LayoutParams while the inflater itself never attaches. The attaching is done
    // by addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_custom_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomAgreementBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    // Each break leaves id on the lookup that returned null, and the code after the block reports
    // it.
    missingId: {
      id = R.id.dialog_btnCancel;
      BLTextView dialogBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtnCancel == null) {
        break missingId;
      }

      id = R.id.dialog_btnOK;
      BLTextView dialogBtnOK = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtnOK == null) {
        break missingId;
      }

      id = R.id.dialog_hLine;
      View dialogHLine = ViewBindings.findChildViewById(rootView, id);
      if (dialogHLine == null) {
        break missingId;
      }

      id = R.id.dialog_layout;
      BLRelativeLayout dialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayout == null) {
        break missingId;
      }

      id = R.id.dialog_message;
      // If dialog_message and dialog_title are both absent, dialog_message is reported, because it
      // is checked first.
      TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.dialog_spaceView1;
      View dialogSpaceView1 = ViewBindings.findChildViewById(rootView, id);
      if (dialogSpaceView1 == null) {
        break missingId;
      }

      id = R.id.dialog_spaceView2;
      View dialogSpaceView2 = ViewBindings.findChildViewById(rootView, id);
      if (dialogSpaceView2 == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.dialog_vLine;
      View dialogVLine = ViewBindings.findChildViewById(rootView, id);
      if (dialogVLine == null) {
        break missingId;
      }

      // Casting the root requires it to be a RelativeLayout; a different root type throws
      // ClassCastException here.
      return new DialogCustomAgreementBinding((RelativeLayout) rootView, dialogBtnCancel,
          dialogBtnOK, dialogHLine, dialogLayout, dialogMessage, dialogSpaceView1, dialogSpaceView2,
          dialogTitle, dialogVLine);
    }
    // Turns the id into a package:id/entry name so the thrown NullPointerException identifies the
    // missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
