/*
 * Maps the item_home_message layout onto typed fields: the LinearLayout root and two text views
 * inside it. The root is exposed twice, as getRoot and as msgBg1. Inflation flows through the
 * inflate overloads into bind, which finds the two text views by id. bind throws with the resource
 * name of whichever one is missing first.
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

/**
 * 消息通知
 */
public final class ItemHomeMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView, not to a child.
   */
  @NonNull
  public final LinearLayout msgBg1;

  @NonNull
  public final TextView msgTime1;

  @NonNull
  public final TextView msgTv1;

  private ItemHomeMessageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout msgBg1,
      @NonNull TextView msgTime1, @NonNull TextView msgTv1) {
    this.rootView = rootView;
    this.msgBg1 = msgBg1;
    this.msgTime1 = msgTime1;
    this.msgTv1 = msgTv1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens through addView, and a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_home_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeMessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // msgBg1 is the root itself, so it is taken by cast rather than by lookup. It can therefore
      // never be the id reported as missing.
      LinearLayout msgBg1 = (LinearLayout) rootView;

      // If msgTime1 is missing, the error names it and msgTv1 is never looked up.
      id = R.id.msgTime1;
      TextView msgTime1 = ViewBindings.findChildViewById(rootView, id);
      if (msgTime1 == null) {
        break missingId;
      }

      id = R.id.msgTv1;
      TextView msgTv1 = ViewBindings.findChildViewById(rootView, id);
      if (msgTv1 == null) {
        break missingId;
      }

      return new ItemHomeMessageBinding((LinearLayout) rootView, msgBg1, msgTime1, msgTv1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
