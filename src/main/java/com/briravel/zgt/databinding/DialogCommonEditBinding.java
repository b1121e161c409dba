/*
 * Binds the dialog_common_edit layout, a RelativeLayout root holding a BLRelativeLayout panel,
 * dialogTitle and dialogWorn texts, a BLTextView OK button, a line view and two spacer views.
 * inflate creates the tree unattached, attaches it to the parent only on request, and passes the
 * root to bind. bind resolves the seven children in order and returns a binding only when all are
 * found. Otherwise it throws with the resource name of the first absent id.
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

public final class DialogCommonEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from the id dialog_btnOK as spelled, mixed case included, and typed as BLTextView, so
   * the layout must use that class for this id.
   */
  @NonNull
  public final BLTextView dialogBtnOK;

  @NonNull
  public final View dialogHLine;

  /**
   * Typed as BLRelativeLayout while the root is a plain RelativeLayout; bind needs the
   * dialog_layout id to name that subclass or the assignment throws ClassCastException.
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
  public final TextView dialogWorn;

  private DialogCommonEditBinding(@NonNull RelativeLayout rootView,
      @NonNull BLTextView dialogBtnOK, @NonNull View dialogHLine,
      @NonNull BLRelativeLayout dialogLayout, @NonNull View dialogSpaceView1,
      @NonNull View dialogSpaceView2, @NonNull TextView dialogTitle,
      @NonNull TextView dialogWorn) {
    this.rootView = rootView;
    this.dialogBtnOK = dialogBtnOK;
    this.dialogHLine = dialogHLine;
    this.dialogLayout = dialogLayout;
    this.dialogSpaceView1 = dialogSpaceView1;
    this.dialogSpaceView2 = dialogSpaceView2;
    this.dialogTitle = dialogTitle;
    this.dialogWorn = dialogWorn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; a true attachToParent with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.dialog_common_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonEditBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup exits with id set to the id just searched; later views in the order are
    // skipped.
    missingId: {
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

      id = R.id.dialog_worn;
      TextView dialogWorn = ViewBindings.findChildViewById(rootView, id);
      if (dialogWorn == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws ClassCastException.
      return new DialogCommonEditBinding((RelativeLayout) rootView, dialogBtnOK, dialogHLine,
          dialogLayout, dialogSpaceView1, dialogSpaceView2, dialogTitle, dialogWorn);
    }
    // Example: if dialog_title is found but dialog_worn is not, the last lookup fails and the
    // message ends with the resource name of dialog_worn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
