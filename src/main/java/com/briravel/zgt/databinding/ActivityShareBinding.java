/*
 * Binds the activity_share layout to typed references for its RelativeLayout root and eight child
 * views, so callers reach them without repeated lookups. Both inflate overloads build the tree
 * from R.layout.activity_share and pass its root to bind. bind looks up each required id under
 * that root and builds a binding only when every lookup succeeds. If any view is absent, bind
 * throws a NullPointerException naming the first missing id, so a layout edit that drops an id
 * fails when binding rather than on first use.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.scmpframebase.background.view.BLLinearLayout;
import com.briravel.zgt.R;

/**
 * A view binding class for the layout <code>{@code activity_share}</code>.
 */
public final class ActivityShareBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a RelativeLayout rather
   * than a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final BLLinearLayout card;

  @NonNull
  public final ImageView img;

  @NonNull
  public final LinearLayout shareFrand;

  @NonNull
  public final LinearLayout shareQq;

  @NonNull
  public final LinearLayout shareSave;

  @NonNull
  public final LinearLayout shareWechat;

  @NonNull
  public final LinearLayout shareWeibo;

  /**
   * Private, so only bind creates instances, and every instance therefore holds all eight views
   * already resolved and non-null.
   */
  private ActivityShareBinding(@NonNull RelativeLayout rootView, @NonNull Button cancel,
      @NonNull BLLinearLayout card, @NonNull ImageView img, @NonNull LinearLayout shareFrand,
      @NonNull LinearLayout shareQq, @NonNull LinearLayout shareSave,
      @NonNull LinearLayout shareWechat, @NonNull LinearLayout shareWeibo) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.card = card;
    this.img = img;
    this.shareFrand = shareFrand;
    this.shareQq = shareQq;
    this.shareSave = shareSave;
    this.shareWechat = shareWechat;
    this.shareWeibo = shareWeibo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root gets no layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the inflater can derive layout params for the root
    // from it without adding it; adding happens below only on request, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach and is always for the inflated root, never for the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityShareBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up; after a break leaves the block it still holds the
    // id of the view that was missing, which the message below reports.
    int id;
    missingId: {
      id = R.id.cancel;
      // findChildViewById searches the root's descendants, so null here means no descendant
      // carries this id.
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.card;
      BLLinearLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.share_frand;
      LinearLayout shareFrand = ViewBindings.findChildViewById(rootView, id);
      if (shareFrand == null) {
        break missingId;
      }

      id = R.id.share_qq;
      LinearLayout shareQq = ViewBindings.findChildViewById(rootView, id);
      if (shareQq == null) {
        break missingId;
      }

      id = R.id.share_save;
      LinearLayout shareSave = ViewBindings.findChildViewById(rootView, id);
      if (shareSave == null) {
        break missingId;
      }

      id = R.id.share_wechat;
      LinearLayout shareWechat = ViewBindings.findChildViewById(rootView, id);
      if (shareWechat == null) {
        break missingId;
      }

      id = R.id.share_weibo;
      LinearLayout shareWeibo = ViewBindings.findChildViewById(rootView, id);
      if (shareWeibo == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout and runs only once all eight
      // lookups have succeeded.
      return new ActivityShareBinding((RelativeLayout) rootView, cancel, card, img, shareFrand,
          shareQq, shareSave, shareWechat, shareWeibo);
    }
    // getResourceName gives the full package:type/name form, so if card is missing, id stays at
    // R.id.card and the message ends in id/card.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
