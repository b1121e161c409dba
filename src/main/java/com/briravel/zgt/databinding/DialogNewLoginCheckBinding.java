/*
 * Binds the dialog_new_login_check layout. Its LinearLayout root holds the BLTextViews cancel and
 * ok and the TextViews yinsi1 and yinsi2. Both inflate overloads pass the root to bind. bind
 * resolves the four ids in order before it calls the private constructor, so a returned binding
 * has all four children non-null.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.scmpframebase.background.view.BLTextView;
import com.briravel.zgt.R;

public final class DialogNewLoginCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is typed as BLTextView, so a plain TextView under this id fails with
   * ClassCastException in bind.
   */
  @NonNull
  public final BLTextView cancel;

  @NonNull
  public final BLTextView ok;

  @NonNull
  public final TextView yinsi1;

  @NonNull
  public final TextView yinsi2;

  private DialogNewLoginCheckBinding(@NonNull LinearLayout rootView, @NonNull BLTextView cancel,
      @NonNull BLTextView ok, @NonNull TextView yinsi1, @NonNull TextView yinsi2) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.ok = ok;
    this.yinsi1 = yinsi1;
    this.yinsi2 = yinsi2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewLoginCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewLoginCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the addView below does, so true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_new_login_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewLoginCheckBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id for the error below.
    int id;
    missingId: {
      // Checks run cancel, ok, yinsi1, yinsi2, so the earliest missing id in that order is the one
      // reported.
      id = R.id.cancel;
      BLTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.ok;
      BLTextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.yinsi1;
      TextView yinsi1 = ViewBindings.findChildViewById(rootView, id);
      if (yinsi1 == null) {
        break missingId;
      }

      id = R.id.yinsi2;
      TextView yinsi2 = ViewBindings.findChildViewById(rootView, id);
      if (yinsi2 == null) {
        break missingId;
      }

      // The root cast runs last, after all four children are found, and throws ClassCastException
      // for a non-LinearLayout root.
      return new DialogNewLoginCheckBinding((LinearLayout) rootView, cancel, ok, yinsi1, yinsi2);
    }
    // The message gives, for example, "com.briravel.zgt:id/yinsi2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
