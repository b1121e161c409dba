/*
 * Gives typed access to the views of the dialog_common_text_new layout: a title, a content text,
 * cancel and OK buttons, and the horizontal and vertical divider and spacer views. inflate builds
 * the hierarchy, optionally adds it to a parent, and hands the root to bind. bind checks nine
 * child ids in a fixed order and stops at the first missing one with a NullPointerException naming
 * it. Only when all nine are found does the private constructor run, so every public field of a
 * returned binding refers to a view.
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

public final class DialogCommonTextNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BLTextView dialogBtnCancel;

  @NonNull
  public final BLTextView dialogBtnOK;

  /**
   * Content text view, whose id is looked up between the OK button and the horizontal line.
   */
  @NonNull
  public final TextView dialogContent;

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

  private DialogCommonTextNewBinding(@NonNull RelativeLayout rootView,
      @NonNull BLTextView dialogBtnCancel, @NonNull BLTextView dialogBtnOK,
      @NonNull TextView dialogContent, @NonNull View dialogHLine,
      @NonNull BLRelativeLayout dialogLayout, @NonNull View dialogSpaceView1,
      @NonNull View dialogSpaceView2, @NonNull TextView dialogTitle, @NonNull View dialogVLine) {
    this.rootView = rootView;
    this.dialogBtnCancel = dialogBtnCancel;
    this.dialogBtnOK = dialogBtnOK;
    this.dialogContent = dialogContent;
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
  public static DialogCommonTextNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving placement of the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonTextNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false: any parent only contributes layout params, and the
    // addView below performs the attach when requested. A null parent with attachToParent true
    // throws at that addView.
    View root = inflater.inflate(R.layout.dialog_common_text_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after the optional attach, so a bind failure does not undo it.
    return bind(root);
  }

  @NonNull
  public static DialogCommonTextNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed check jump straight to the error path with id holding that
    // failed id. The nine lookups keep their order, so the reported view is the earliest missing
    // one in that sequence.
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

      // Checked third; a layout lacking only dialog_content fails here and the error names that
      // id.
      id = R.id.dialog_content;
      TextView dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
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

      // All nine views exist at this point; the root is cast to RelativeLayout, so a different
      // root type throws ClassCastException despite the successful lookups.
      return new DialogCommonTextNewBinding((RelativeLayout) rootView, dialogBtnCancel, dialogBtnOK,
          dialogContent, dialogHLine, dialogLayout, dialogSpaceView1, dialogSpaceView2, dialogTitle,
          dialogVLine);
    }
    // getResourceName maps the integer id back to its full package:type/entry name, which is
    // appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
