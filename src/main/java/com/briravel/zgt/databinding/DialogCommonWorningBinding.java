/*
 * Binds R.layout.dialog_common_worning to typed fields: a RelativeLayout root and ten children.
 * Two of the children are library text views and one is a library relative layout. The inflate
 * overloads inflate the layout and delegate to bind. bind resolves every child in a fixed order
 * and throws on the first absent one. The private constructor stores only what bind found, so no
 * public field is ever null.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.scmpframebase.background.view.BLRelativeLayout;
import com.iflytek.scmpframebase.background.view.BLTextView;
import com.briravel.zgt.R;

public final class DialogCommonWorningBinding implements ViewBinding {
  /**
   * Root view, hidden behind getRoot, which returns it as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView delete;

  /**
   * R.id.dialog_btnCancel is a TextView in the unsatisfied dialog binding, but this layout must
   * provide a BLTextView there, or bind fails with ClassCastException.
   */
  @NonNull
  public final BLTextView dialogBtnCancel;

  @NonNull
  public final BLTextView dialogBtnOK;

  @NonNull
  public final View dialogHLine;

  /**
   * The same id, R.id.dialog_layout, is a plain RelativeLayout in the unsatisfied binding; here
   * its type has to be BLRelativeLayout.
   */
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

  @NonNull
  public final TextView text;

  /**
   * Called only by bind, once all ten children have been found, so the arguments are non-null.
   */
  private DialogCommonWorningBinding(@NonNull RelativeLayout rootView, @NonNull ImageView delete,
      @NonNull BLTextView dialogBtnCancel, @NonNull BLTextView dialogBtnOK,
      @NonNull View dialogHLine, @NonNull BLRelativeLayout dialogLayout,
      @NonNull View dialogSpaceView1, @NonNull View dialogSpaceView2, @NonNull TextView dialogTitle,
      @NonNull View dialogVLine, @NonNull TextView text) {
    this.rootView = rootView;
    this.delete = delete;
    this.dialogBtnCancel = dialogBtnCancel;
    this.dialogBtnOK = dialogBtnOK;
    this.dialogHLine = dialogHLine;
    this.dialogLayout = dialogLayout;
    this.dialogSpaceView1 = dialogSpaceView1;
    this.dialogSpaceView2 = dialogSpaceView2;
    this.dialogTitle = dialogTitle;
    this.dialogVLine = dialogVLine;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonWorningBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach; no container LayoutParams are generated for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonWorningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root LayoutParams that parent
    // understands. The explicit addView then needs parent to be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.dialog_common_worning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonWorningBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    // A break from this block skips the return, and id is left on the lookup that returned null.
    missingId: {
      id = R.id.delete;
      // delete is looked up first, so a layout missing it and also text reports delete.
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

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

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Root must be a RelativeLayout for this cast to succeed; otherwise ClassCastException, not
      // the missing-view exception.
      return new DialogCommonWorningBinding((RelativeLayout) rootView, delete, dialogBtnCancel,
          dialogBtnOK, dialogHLine, dialogLayout, dialogSpaceView1, dialogSpaceView2, dialogTitle,
          dialogVLine, text);
    }
    // getResourceName yields package:id/entry, so the message names the absent view rather than
    // its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
