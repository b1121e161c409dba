/*
 * Gives typed access to the dialog_handle_add layout: a BLLinearLayout root holding two
 * LinearLayout children, add_meeting and add_todo. Either inflate overload builds the tree and
 * passes it to bind. bind resolves both children before creating the binding, so an instance
 * always carries both views or is never made.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.scmpframebase.background.view.BLLinearLayout;
import com.briravel.zgt.R;

public final class DialogHandleAddBinding implements ViewBinding {
  /**
   * Typed BLLinearLayout, and getRoot returns that type, so bind's cast requires the layout's root
   * to be that class or a subclass.
   */
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final LinearLayout addMeeting;

  @NonNull
  public final LinearLayout addTodo;

  private DialogHandleAddBinding(@NonNull BLLinearLayout rootView,
      @NonNull LinearLayout addMeeting, @NonNull LinearLayout addTodo) {
    this.rootView = rootView;
    this.addMeeting = addMeeting;
    this.addTodo = addTodo;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHandleAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHandleAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate with attachToRoot false returns the new root itself. Attaching manually afterwards
    // keeps that return value, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_handle_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHandleAddBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.add_meeting;
      LinearLayout addMeeting = ViewBindings.findChildViewById(rootView, id);
      if (addMeeting == null) {
        break missingId;
      }

      id = R.id.add_todo;
      LinearLayout addTodo = ViewBindings.findChildViewById(rootView, id);
      if (addTodo == null) {
        break missingId;
      }

      // Reached only after both lookups succeed. If add_todo is missing, the error below names it
      // even though add_meeting was found.
      return new DialogHandleAddBinding((BLLinearLayout) rootView, addMeeting, addTodo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
