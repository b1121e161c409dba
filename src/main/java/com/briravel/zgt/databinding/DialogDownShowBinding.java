/*
 * Gives typed access to the seven required children of the dialog_down_show layout under a
 * LinearLayout root: three text views, a recycler, and the plain views line1, line2 and
 * out_dialog. Inflation and binding follow one path: the tree is built, optionally added to a
 * parent, then bound. Binding either fills all seven fields or throws.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briravel.zgt.R;

public final class DialogDownShowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final RecyclerView downRecycler;

  /**
   * Typed as plain View, so callers get no widget-specific methods, and the layout may use any
   * view class under this id.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View outDialog;

  @NonNull
  public final TextView titleTipTv;

  @NonNull
  public final TextView titleTv;

  private DialogDownShowBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull RecyclerView downRecycler, @NonNull View line1, @NonNull View line2,
      @NonNull View outDialog, @NonNull TextView titleTipTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.downRecycler = downRecycler;
    this.line1 = line1;
    this.line2 = line2;
    this.outDialog = outDialog;
    this.titleTipTv = titleTipTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it.
    // Attaching here rather than inside inflate keeps the returned value the new root.
    View root = inflater.inflate(R.layout.dialog_down_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownShowBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one breaks out with its id.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the shared error
    // path below, so only a complete set of seven views ever builds an instance.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.down_recycler;
      RecyclerView downRecycler = ViewBindings.findChildViewById(rootView, id);
      if (downRecycler == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.out_dialog;
      View outDialog = ViewBindings.findChildViewById(rootView, id);
      if (outDialog == null) {
        break missingId;
      }

      id = R.id.title_tip_tv;
      TextView titleTipTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTipTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast runs only after every child is found, so a root that is not a LinearLayout fails
      // with ClassCastException instead of the missing-view message.
      return new DialogDownShowBinding((LinearLayout) rootView, cancel, downRecycler, line1, line2,
          outDialog, titleTipTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
