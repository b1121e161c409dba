/*
 * Binds the dialog_common_three layout, a LinearLayout root with a title, content text, and button
 * views, including cancel and OK text views. Callers inflate the layout, or pass an existing root
 * to bind. bind fetches seven child ids in a fixed order and builds the binding only when all are
 * present. A missing id ends binding with a NullPointerException whose message names the first id
 * not found.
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

public final class DialogCommonThreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView button1;

  /**
   * Bound as a LinearLayout rather than a TextView, so the layout must give this id to a
   * LinearLayout or subclass.
   */
  @NonNull
  public final LinearLayout button2;

  /**
   * A plain View, so any view type with this id is accepted.
   */
  @NonNull
  public final View button2Line;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  private DialogCommonThreeBinding(@NonNull LinearLayout rootView, @NonNull TextView button1,
      @NonNull LinearLayout button2, @NonNull View button2Line, @NonNull TextView contentTv,
      @NonNull TextView titleTv, @NonNull TextView tvCancel, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.button2Line = button2Line;
    this.contentTv = contentTv;
    this.titleTv = titleTv;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonThreeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. If attachToParent is true, the separate addView does it
    // and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_common_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonThreeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id records each lookup's id before the search, so the error path reports exactly the view
    // that broke the chain; later views are not checked.
    missingId: {
      id = R.id.button1;
      TextView button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      // Assigned straight to LinearLayout, so a view of another type with this id throws
      // ClassCastException here rather than reaching the missing-view path.
      LinearLayout button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.button2_line;
      View button2Line = ViewBindings.findChildViewById(rootView, id);
      if (button2Line == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // Reached only if all seven lookups returned views; the root must be a LinearLayout for this
      // cast.
      return new DialogCommonThreeBinding((LinearLayout) rootView, button1, button2, button2Line,
          contentTv, titleTv, tvCancel, tvOk);
    }
    // Turns the failed numeric id into its resource name, for example one ending in id/content_tv,
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
