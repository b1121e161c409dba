/*
 * Gives typed access to the views of the dialog_web_permission layout. Its RelativeLayout root
 * holds two text views, a content text, a plain View and a CheckBox that sits inside its own
 * RelativeLayout. Both inflate overloads build the view tree and pass it to bind, which looks up
 * each child by id in a fixed order. bind returns a binding only when all six children are found;
 * callers can also call it directly on a tree inflated elsewhere. Apart from the view references
 * the binding holds no state, and getRoot returns the same root that bind received.
 */
package com.iflytek.scmpframebase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.scmpframebase.R;

public final class DialogWebPermissionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final View flagView;

  @NonNull
  public final CheckBox permissionCb;

  @NonNull
  public final RelativeLayout permissionCbLayout;

  @NonNull
  public final TextView sureTv;

  /**
   * The constructor is private, so every instance comes from bind after all six lookups have
   * succeeded, which is why each field can carry NonNull.
   */
  private DialogWebPermissionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cancelTv, @NonNull TextView contentTv, @NonNull View flagView,
      @NonNull CheckBox permissionCb, @NonNull RelativeLayout permissionCbLayout,
      @NonNull TextView sureTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.contentTv = contentTv;
    this.flagView = flagView;
    this.permissionCb = permissionCb;
    this.permissionCbLayout = permissionCbLayout;
    this.sureTv = sureTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWebPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWebPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching the root; the parent only supplies
    // layout params. Attaching, when asked for, happens on the next line, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_web_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWebPermissionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // When a lookup fails, the code breaks out of this block with id still holding the id that
    // failed, so the lines after the block name the first missing view. For example, if cancel_tv
    // and content_tv are found but flag_view is not, the message ends with the resource name of
    // flag_view. The lookups search the descendants of rootView, not rootView itself.
    missingId: {
      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.flag_view;
      View flagView = ViewBindings.findChildViewById(rootView, id);
      if (flagView == null) {
        break missingId;
      }

      id = R.id.permission_cb;
      CheckBox permissionCb = ViewBindings.findChildViewById(rootView, id);
      if (permissionCb == null) {
        break missingId;
      }

      id = R.id.permission_cb_layout;
      RelativeLayout permissionCbLayout = ViewBindings.findChildViewById(rootView, id);
      if (permissionCbLayout == null) {
        break missingId;
      }

      id = R.id.sure_tv;
      TextView sureTv = ViewBindings.findChildViewById(rootView, id);
      if (sureTv == null) {
        break missingId;
      }

      // The cast requires the root passed in to be a RelativeLayout; binding a tree whose root is
      // any other type throws ClassCastException here instead of returning.
      return new DialogWebPermissionBinding((RelativeLayout) rootView, cancelTv, contentTv,
          flagView, permissionCb, permissionCbLayout, sureTv);
    }
    // getResourceName yields the package:type/entry form of the id, which makes the exception text
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
