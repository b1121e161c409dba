/*
 * Binds the dialog_permission_remind layout. Its LinearLayout root holds two button TextViews plus
 * a title text, a content text and an icon. Both inflate overloads pass the root to bind. bind
 * looks up five ids, stores the root itself as permissionDialog and builds the binding through the
 * private constructor. The six public fields are final and are read directly by callers.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briravel.zgt.R;

public final class DialogPermissionRemindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonOne;

  @NonNull
  public final TextView buttonTwo;

  /**
   * This is the same object as rootView, taken by casting the root rather than by searching for an
   * id.
   */
  @NonNull
  public final LinearLayout permissionDialog;

  @NonNull
  public final TextView remindContent;

  @NonNull
  public final ImageView remindIcon;

  @NonNull
  public final TextView remindTitle;

  private DialogPermissionRemindBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonOne, @NonNull TextView buttonTwo,
      @NonNull LinearLayout permissionDialog, @NonNull TextView remindContent,
      @NonNull ImageView remindIcon, @NonNull TextView remindTitle) {
    this.rootView = rootView;
    this.buttonOne = buttonOne;
    this.buttonTwo = buttonTwo;
    this.permissionDialog = permissionDialog;
    this.remindContent = remindContent;
    this.remindIcon = remindIcon;
    this.remindTitle = remindTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionRemindBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens below, so true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_permission_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionRemindBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id for the error below.
    int id;
    missingId: {
      // Ids are checked in the order button_one, button_two, remind_content, remind_icon,
      // remind_title, and only the first missing one is named.
      id = R.id.button_one;
      TextView buttonOne = ViewBindings.findChildViewById(rootView, id);
      if (buttonOne == null) {
        break missingId;
      }

      id = R.id.button_two;
      TextView buttonTwo = ViewBindings.findChildViewById(rootView, id);
      if (buttonTwo == null) {
        break missingId;
      }

      // The root is cast between the lookups. A root that is not a LinearLayout throws
      // ClassCastException here, after both buttons are found but before any remind view is
      // checked.
      LinearLayout permissionDialog = (LinearLayout) rootView;

      id = R.id.remind_content;
      TextView remindContent = ViewBindings.findChildViewById(rootView, id);
      if (remindContent == null) {
        break missingId;
      }

      id = R.id.remind_icon;
      ImageView remindIcon = ViewBindings.findChildViewById(rootView, id);
      if (remindIcon == null) {
        break missingId;
      }

      id = R.id.remind_title;
      TextView remindTitle = ViewBindings.findChildViewById(rootView, id);
      if (remindTitle == null) {
        break missingId;
      }

      // The second cast matches the one above and cannot fail once that one has passed.
      return new DialogPermissionRemindBinding((LinearLayout) rootView, buttonOne, buttonTwo,
          permissionDialog, remindContent, remindIcon, remindTitle);
    }
    // The message names the id, for example "com.briravel.zgt:id/remind_icon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
