/*
 * Binds the dialog_keynum_view layout. Its LinearLayout root contains the texts cancel, sure and
 * title, the NumKeyView keyboardview, the BLLinearLayout llLeft, the BLEditText numEt and the
 * plain View outWindow. inflate inflates the layout and passes the root to bind. bind finds all
 * seven children by id in a fixed order, then builds the binding through the private constructor.
 * Each field is public, final and non-null, and callers read the fields directly.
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

import com.iflytek.scmpframebase.background.view.BLEditText;
import com.iflytek.scmpframebase.background.view.BLLinearLayout;
import com.briravel.zgt.R;
import com.briravel.zgt.customview.NumKeyView;

public final class DialogKeynumViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  /**
   * findChildViewById returns a generic type, so assigning it here inserts a cast to NumKeyView. A
   * view of another class under this id fails with ClassCastException inside bind, not at first
   * use.
   */
  @NonNull
  public final NumKeyView keyboardview;

  @NonNull
  public final BLLinearLayout llLeft;

  @NonNull
  public final BLEditText numEt;

  /**
   * This field is typed as plain View, so any view class found under out_window is accepted.
   */
  @NonNull
  public final View outWindow;

  @NonNull
  public final TextView sure;

  @NonNull
  public final TextView title;

  private DialogKeynumViewBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull NumKeyView keyboardview, @NonNull BLLinearLayout llLeft, @NonNull BLEditText numEt,
      @NonNull View outWindow, @NonNull TextView sure, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.keyboardview = keyboardview;
    this.llLeft = llLeft;
    this.numEt = numEt;
    this.outWindow = outWindow;
    this.sure = sure;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogKeynumViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogKeynumViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; the explicit addView below does that, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_keynum_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogKeynumViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups run from cancel to title. When more than one id is missing, only the first in this
      // order is named in the exception.
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.keyboardview;
      NumKeyView keyboardview = ViewBindings.findChildViewById(rootView, id);
      if (keyboardview == null) {
        break missingId;
      }

      id = R.id.ll_left;
      BLLinearLayout llLeft = ViewBindings.findChildViewById(rootView, id);
      if (llLeft == null) {
        break missingId;
      }

      id = R.id.num_et;
      BLEditText numEt = ViewBindings.findChildViewById(rootView, id);
      if (numEt == null) {
        break missingId;
      }

      id = R.id.out_window;
      View outWindow = ViewBindings.findChildViewById(rootView, id);
      if (outWindow == null) {
        break missingId;
      }

      id = R.id.sure;
      TextView sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast last, so a non-LinearLayout root fails with ClassCastException only after
      // all seven children were found.
      return new DialogKeynumViewBinding((LinearLayout) rootView, cancel, keyboardview, llLeft,
          numEt, outWindow, sure, title);
    }
    // For example, "com.briravel.zgt:id/num_et" when that field is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
