/*
 * Binds the dialog_meeting_todo layout. Its BLLinearLayout root holds the three LinearLayouts
 * cancel, change and share. inflate passes the inflated root to bind. bind resolves the three ids
 * in order, casts the root to BLLinearLayout and builds the binding through the private
 * constructor. Callers read the final public fields directly.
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

public final class DialogMeetingTodoBinding implements ViewBinding {
  /**
   * This field is typed as BLLinearLayout, so getRoot returns that class and callers need no cast
   * of their own.
   */
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final LinearLayout cancel;

  @NonNull
  public final LinearLayout change;

  @NonNull
  public final LinearLayout share;

  private DialogMeetingTodoBinding(@NonNull BLLinearLayout rootView, @NonNull LinearLayout cancel,
      @NonNull LinearLayout change, @NonNull LinearLayout share) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.change = change;
    this.share = share;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMeetingTodoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMeetingTodoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done here by hand, not by the inflater, so true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.dialog_meeting_todo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMeetingTodoBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id for the error below.
    int id;
    missingId: {
      // Ids are checked cancel, change, share; only the first missing one is named.
      id = R.id.cancel;
      LinearLayout cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.change;
      LinearLayout change = ViewBindings.findChildViewById(rootView, id);
      if (change == null) {
        break missingId;
      }

      id = R.id.share;
      LinearLayout share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      // Casting to BLLinearLayout throws ClassCastException if the layout's root is a plain
      // LinearLayout or any other class.
      return new DialogMeetingTodoBinding((BLLinearLayout) rootView, cancel, change, share);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
