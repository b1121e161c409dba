/*
 * Binds layout_home_msg: a root RelativeLayout holding an AutoViewFlipper, an arrow ImageView, a
 * BLImageView dot and a RecyclerView. bind looks the four children up in that order. It records
 * each id before its lookup, so a failure reports the first missing one. The inflate overloads
 * inflate the layout and delegate to bind.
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
import com.briravel.zgt.customview.AutoViewFlipper;

/** ViewBinding for layout_home_msg.xml */
public final class LayoutHomeMsgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoViewFlipper homeMessageVf;

  /**
   * message_arrow_layout is bound as an ImageView. A view of another class under this id fails
   * with ClassCastException on assignment.
   */
  @NonNull
  public final ImageView messageArrowLayout;

  /**
   * The ids msgDot and msgRv are also looked up by LayoutHomeMsgZyBinding. Each binding searches
   * only below its own root, so the two holders never share these views.
   */
  @NonNull
  public final BLImageView msgDot;

  @NonNull
  public final RecyclerView msgRv;

  private LayoutHomeMsgBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoViewFlipper homeMessageVf, @NonNull ImageView messageArrowLayout,
      @NonNull BLImageView msgDot, @NonNull RecyclerView msgRv) {
    this.rootView = rootView;
    this.homeMessageVf = homeMessageVf;
    this.messageArrowLayout = messageArrowLayout;
    this.msgDot = msgDot;
    this.msgRv = msgRv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_home_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeMsgBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The flipper is checked first. If it is missing, none of the later three lookups run.
      id = R.id.home_message_vf;
      AutoViewFlipper homeMessageVf = ViewBindings.findChildViewById(rootView, id);
      if (homeMessageVf == null) {
        break missingId;
      }

      id = R.id.message_arrow_layout;
      ImageView messageArrowLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageArrowLayout == null) {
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

      // The root is cast to RelativeLayout only after all four lookups succeed.
      return new LayoutHomeMsgBinding((RelativeLayout) rootView, homeMessageVf, messageArrowLayout,
          msgDot, msgRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
