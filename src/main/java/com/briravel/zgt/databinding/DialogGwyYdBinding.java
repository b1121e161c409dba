/*
 * Gives typed access to the dialog_gwy_yd layout, whose FrameLayout root also fills the bg field,
 * plus four looked-up children: two image views, a BLTextView and a text view. bind casts the root
 * first, then resolves the children. It returns a full binding or throws.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.scmpframebase.background.view.BLTextView;
import com.briravel.zgt.R;

public final class DialogGwyYdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the same object as rootView; bind assigns it from the cast root rather than finding it
   * by lookup.
   */
  @NonNull
  public final FrameLayout bg;

  @NonNull
  public final ImageView ok;

  @NonNull
  public final BLTextView pass;

  @NonNull
  public final TextView step;

  @NonNull
  public final ImageView yd;

  private DialogGwyYdBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout bg,
      @NonNull ImageView ok, @NonNull BLTextView pass, @NonNull TextView step,
      @NonNull ImageView yd) {
    this.rootView = rootView;
    this.bg = bg;
    this.ok = ok;
    this.pass = pass;
    this.step = step;
    this.yd = yd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGwyYdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGwyYdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent. The root is added after inflation, so
    // inflate still returns the FrameLayout that bind casts.
    View root = inflater.inflate(R.layout.dialog_gwy_yd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGwyYdBinding bind(@NonNull View rootView) {
    // The root itself is the "bg" view; the remaining children are looked up in order.
    FrameLayout bg = (FrameLayout) rootView;

    // bg cannot be missing, so its cast above runs before any lookup. A root that is not a
    // FrameLayout throws ClassCastException before any missing-view check.
    int id;
    missingId: {
      id = R.id.ok;
      ImageView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.pass;
      BLTextView pass = ViewBindings.findChildViewById(rootView, id);
      if (pass == null) {
        break missingId;
      }

      id = R.id.step;
      TextView step = ViewBindings.findChildViewById(rootView, id);
      if (step == null) {
        break missingId;
      }

      id = R.id.yd;
      ImageView yd = ViewBindings.findChildViewById(rootView, id);
      if (yd == null) {
        break missingId;
      }

      // rootView is cast again here, so rootView and bg end up referencing the same FrameLayout.
      return new DialogGwyYdBinding((FrameLayout) rootView, bg, ok, pass, step, yd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
