/*
 * Binds layout_home_msg_zy, a RelativeLayout root with an ImageView messageZY, a BLImageView dot
 * and a RecyclerView. It shares the msgDot and msgRv ids with LayoutHomeMsgBinding but has no view
 * flipper. bind checks messageZY, msgDot and msgRv in that order and throws naming the first
 * missing one.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.scmpframebase.background.view.BLImageView;
import com.briravel.zgt.R;

/** ViewBinding for layout_home_msg_zy.xml */
public final class LayoutHomeMsgZyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView messageZY;

  @NonNull
  public final BLImageView msgDot;

  @NonNull
  public final RecyclerView msgRv;

  private LayoutHomeMsgZyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView messageZY,
      @NonNull BLImageView msgDot, @NonNull RecyclerView msgRv) {
    this.rootView = rootView;
    this.messageZY = messageZY;
    this.msgDot = msgDot;
    this.msgRv = msgRv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeMsgZyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeMsgZyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_home_msg_zy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeMsgZyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // If messageZY is absent, the later lookups never run. The message then names messageZY even
      // when msgDot or msgRv is also missing.
      id = R.id.messageZY;
      ImageView messageZY = ViewBindings.findChildViewById(rootView, id);
      if (messageZY == null) {
        break missingId;
      }

      id = R.id.msgDot;
      BLImageView msgDot = ViewBindings.findChildViewById(rootView, id);
      if (msgDot == null) {
        break missingId;
      }

      id = R.id.msgRv;
      RecyclerView msgRv = ViewBindings.findChildViewById(rootView, id);
      if (msgRv == null) {
        break missingId;
      }

      // Reached only with all three children non-null. A root that is not a RelativeLayout fails
      // here with ClassCastException.
      return new LayoutHomeMsgZyBinding((RelativeLayout) rootView, messageZY, msgDot, msgRv);
    }
    // The id still holds whichever lookup failed, and its resource name becomes the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
