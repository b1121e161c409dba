/*
 * Wraps the dialog_share_message layout and gives typed access to its cancel and ok text views, an
 * image, name and type labels, and an editable text field. The inflate overloads build the view
 * tree and pass it to bind, which resolves each child by id in a fixed order and stops at the
 * first one it cannot find. The bg field is never looked up: it is the root itself, so bg and
 * getRoot return the same LinearLayout.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briravel.zgt.R;

public final class DialogShareMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView ok;

  @NonNull
  public final EditText text;

  @NonNull
  public final TextView type;

  private DialogShareMessageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bg,
      @NonNull TextView cancel, @NonNull ImageView img, @NonNull TextView name,
      @NonNull TextView ok, @NonNull EditText text, @NonNull TextView type) {
    this.rootView = rootView;
    this.bg = bg;
    this.cancel = cancel;
    this.img = img;
    this.name = name;
    this.ok = ok;
    this.text = text;
    this.type = type;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view afterwards keeps the parent's layout params during
    // inflation. With attachToParent true, parent must not be null, or addView fails.
    View root = inflater.inflate(R.layout.dialog_share_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareMessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Because the root is also bg, a root that is not a LinearLayout fails here with a
      // ClassCastException before any child is searched.
      LinearLayout bg = (LinearLayout) rootView;

      // Lookups run in the order the fields are declared, and only the first missing view is ever
      // reported, even when several are absent.
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.ok;
      TextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.text;
      EditText text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      return new DialogShareMessageBinding((LinearLayout) rootView, bg, cancel, img, name, ok, text,
          type);
    }
    // This line is reached only through a break, so id holds the last id tried. If only text is
    // absent, id is R.id.text and the message ends with that id's full resource name in
    // package:id/text form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
