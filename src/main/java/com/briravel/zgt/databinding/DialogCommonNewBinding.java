/*
 * Holds typed references to the views of the dialog_common_new layout so callers can reach its
 * title, its two buttons and its divider and spacer views without looking each one up. Both
 * inflate variants build the view tree and pass the root to bind. bind resolves every child id and
 * calls the private constructor only after all of them are found, so a returned binding has all
 * eight child references set. A layout missing any required id fails at bind time with an
 * exception naming that id, rather than later through a null view.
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

public final class DialogCommonNewBinding implements ViewBinding {
  /**
   * The root is private and reached only through getRoot, which is typed as RelativeLayout because
   * bind casts the root to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BLTextView dialogBtnCancel;

  @NonNull
  public final BLTextView dialogBtnOK;

  @NonNull
  public final View dialogHLine;

  @NonNull
  public final BLRelativeLayout dialogLayout;

  @NonNull
  public final View dialogSpaceView1;

  @NonNull
  public final View dialogSpaceView2;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final View dialogVLine;

  private DialogCommonNewBinding(@NonNull RelativeLayout rootView,
      @NonNull BLTextView dialogBtnCancel, @NonNull BLTextView dialogBtnOK,
      @NonNull View dialogHLine, @NonNull BLRelativeLayout dialogLayout,
      @NonNull View dialogSpaceView1, @NonNull View dialogSpaceView2, @NonNull TextView dialogTitle,
      @NonNull View dialogVLine) {
    this.rootView = rootView;
    this.dialogBtnCancel = dialogBtnCancel;
    this.dialogBtnOK = dialogBtnOK;
    this.dialogHLine = dialogHLine;
    this.dialogLayout = dialogLayout;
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
  public static DialogCommonNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not
    // attached; the caller must place it, for example as a dialog's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true: parent only
    // lends layout params here. The explicit addView below does the attaching, so a true flag with
    // a null parent fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_common_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if an id is missing, the root has already been added to parent
    // when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static DialogCommonNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching. When a check breaks out of this block, id still
    // holds the id that was not found. The checks run in a fixed order and stop at the first
    // missing view, so only that one is reported even if several are absent.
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

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here even when every id was found.
      return new DialogCommonNewBinding((RelativeLayout) rootView, dialogBtnCancel, dialogBtnOK,
          dialogHLine, dialogLayout, dialogSpaceView1, dialogSpaceView2, dialogTitle, dialogVLine);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message;
    // for example, when only the last lookup fails, the name ends in id/dialog_vLine.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
