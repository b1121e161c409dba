/*
 * Gives typed access to the dialog_file_choose layout: a RelativeLayout close_layout, a
 * LinearLayout text_item_layout and a title text view under a LinearLayout root. The
 * three-argument inflate is the core path, and the one-argument form delegates with no parent.
 * Both finish in bind, which creates the instance or throws.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briravel.zgt.R;

public final class DialogFileChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout closeLayout;

  /**
   * Only this container is held. Children added to it later are not fields of this binding.
   */
  @NonNull
  public final LinearLayout textItemLayout;

  @NonNull
  public final TextView titleText;

  private DialogFileChooseBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout closeLayout, @NonNull LinearLayout textItemLayout,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.closeLayout = closeLayout;
    this.textItemLayout = textItemLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFileChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): there is no parent, so the root's own layout_
    // attributes are dropped and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFileChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_file_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFileChooseBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.close_layout;
      RelativeLayout closeLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeLayout == null) {
        break missingId;
      }

      id = R.id.text_item_layout;
      LinearLayout textItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (textItemLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast comes last, so a missing child is reported before a wrong root type would
      // be.
      return new DialogFileChooseBinding((LinearLayout) rootView, closeLayout, textItemLayout,
          titleText);
    }
    // id names close_layout, text_item_layout or title_text, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
