/*
 * Gives typed access to the dialog_handle_todo layout: a BLLinearLayout root and three
 * LinearLayout children named cancel, change and share. inflate builds the tree and passes its
 * root to bind, which finds the three by id. If one is missing, bind throws with the first missing
 * one's resource name.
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

public final class DialogHandleTodoBinding implements ViewBinding {
  /**
   * Held as BLLinearLayout so getRoot can return that type without a cast by the caller. bind's
   * cast therefore requires the layout's root to be a BLLinearLayout.
   */
  @NonNull
  private final BLLinearLayout rootView;

  /**
   * Typed as LinearLayout, like change and share; if the layout gives these ids to another class,
   * the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout cancel;

  @NonNull
  public final LinearLayout change;

  @NonNull
  public final LinearLayout share;

  private DialogHandleTodoBinding(@NonNull BLLinearLayout rootView, @NonNull LinearLayout cancel,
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
  public static DialogHandleTodoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHandleTodoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view the layout root that bind casts. When attachToParent is
    // true, addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_handle_todo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHandleTodoBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block and is reported by its resource name.
    int id;
    missingId: {
      // The order cancel, change, share decides which id the exception names when more than one is
      // absent.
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

      return new DialogHandleTodoBinding((BLLinearLayout) rootView, cancel, change, share);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
