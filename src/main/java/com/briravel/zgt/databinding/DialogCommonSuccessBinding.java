/*
 * Wraps the dialog_common_success layout, exposing its single OK button, title, icon, message
 * text, and the divider and spacer views as typed fields. inflate creates the tree and defers to
 * bind. bind must find all eight child ids before the private constructor runs, so no field of a
 * returned binding is null. There is no cancel button or vertical divider in this layout, so
 * neither is looked up.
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

public final class DialogCommonSuccessBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a RelativeLayout; bind's cast is what makes that type hold.
   */
  @NonNull
  private final RelativeLayout rootView;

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
  public final ImageView icon;

  @NonNull
  public final TextView text;

  private DialogCommonSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull BLTextView dialogBtnOK, @NonNull View dialogHLine,
      @NonNull BLRelativeLayout dialogLayout, @NonNull View dialogSpaceView1,
      @NonNull View dialogSpaceView2, @NonNull TextView dialogTitle, @NonNull ImageView icon,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.dialogBtnOK = dialogBtnOK;
    this.dialogHLine = dialogHLine;
    this.dialogLayout = dialogLayout;
    this.dialogSpaceView1 = dialogSpaceView1;
    this.dialogSpaceView2 = dialogSpaceView2;
    this.dialogTitle = dialogTitle;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment; the caller decides where the root view goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater. A supplied parent only shapes the root's
    // layout params, and attachToParent triggers the separate addView, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.dialog_common_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing id leaves the already-attached root in parent
    // when bind throws.
    return bind(root);
  }

  @NonNull
  public static DialogCommonSuccessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before every lookup, so on break it names the first required view, in this
    // order, that could not be found; later ids are never checked.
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

      id = R.id.icon;
      // The lookup's result is assigned to ImageView without an explicit check, so a view with
      // this id of another type throws ClassCastException here, not the missing-view exception
      // below.
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root must itself be a RelativeLayout or
      // this cast throws.
      return new DialogCommonSuccessBinding((RelativeLayout) rootView, dialogBtnOK, dialogHLine,
          dialogLayout, dialogSpaceView1, dialogSpaceView2, dialogTitle, icon, text);
    }
    // Converts the failed id into its resource name, for example one ending in id/icon when the
    // icon lookup failed, and reports it as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
