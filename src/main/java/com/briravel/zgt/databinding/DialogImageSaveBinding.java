/*
 * Gives typed access to the dialog_image_save layout: a LinearLayout root, close and item1
 * TextViews, a line2 View and a save LinearLayout. inflate builds the tree and passes its root to
 * bind, which looks up the four children in that order and throws on the first one missing, so a
 * constructed binding holds all four.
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

import com.briravel.zgt.R;

public final class DialogImageSaveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView close;

  @NonNull
  public final TextView item1;

  /**
   * Typed as plain View, so any widget carrying line2 satisfies the lookup.
   */
  @NonNull
  public final View line2;

  @NonNull
  public final LinearLayout save;

  private DialogImageSaveBinding(@NonNull LinearLayout rootView, @NonNull TextView close,
      @NonNull TextView item1, @NonNull View line2, @NonNull LinearLayout save) {
    this.rootView = rootView;
    this.close = close;
    this.item1 = item1;
    this.line2 = line2;
    this.save = save;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImageSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImageSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view the layout root for bind. attachToParent true relies on
    // the addView below and so needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_image_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImageSaveBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.close;
      TextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.item1;
      TextView item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.save;
      LinearLayout save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // rootView is cast only after all four children are found, so a wrong root type surfaces as
      // ClassCastException here.
      return new DialogImageSaveBinding((LinearLayout) rootView, close, item1, line2, save);
    }
    // getResourceName gives the full package:type/name form, e.g. com.briravel.zgt:id/save.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException, so a caller that needs to tell a layout
    // mismatch apart from other null dereferences has only the message to go by.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
