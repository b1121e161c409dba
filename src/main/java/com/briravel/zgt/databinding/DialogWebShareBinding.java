/*
 * Binds the dialog_web_share layout, whose root is a BLLinearLayout, to typed fields for an app
 * info block, collect controls, customer service and feedback buttons, a cancel label and five
 * share entries. The inflate overloads build the tree and hand it to bind. bind looks up sixteen
 * children in declaration order and throws a NullPointerException naming the first missing id.
 * getRoot returns the BLLinearLayout type, so callers can use that class's own API without
 * casting.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.scmpframebase.background.view.BLLinearLayout;
import com.briravel.zgt.R;

public final class DialogWebShareBinding implements ViewBinding {
  /**
   * Kept as BLLinearLayout rather than LinearLayout, because the root in the layout is that class
   * and getRoot exposes it.
   */
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final ImageView appIcon;

  /**
   * Typed only as View, so the binding requires nothing of this divider beyond being a View.
   */
  @NonNull
  public final View appInfoDivider;

  @NonNull
  public final ConstraintLayout appInfoLayout;

  @NonNull
  public final TextView appSubtitle;

  @NonNull
  public final TextView appTitle;

  /**
   * The collect area has three separate references, collectBg, collectImg and collectImgLL, each
   * resolved by its own id, so the layout must keep all three ids.
   */
  @NonNull
  public final LinearLayout collectBg;

  @NonNull
  public final ImageView collectImg;

  @NonNull
  public final LinearLayout collectImgLL;

  @NonNull
  public final LinearLayout customerServiceButton;

  @NonNull
  public final LinearLayout feedbackButton;

  @NonNull
  public final TextView shareCancel;

  @NonNull
  public final LinearLayout shareFriend;

  @NonNull
  public final LinearLayout shareQq;

  @NonNull
  public final LinearLayout shareWechat;

  @NonNull
  public final LinearLayout shareWeibo;

  @NonNull
  public final LinearLayout shareZgt;

  private DialogWebShareBinding(@NonNull BLLinearLayout rootView, @NonNull ImageView appIcon,
      @NonNull View appInfoDivider, @NonNull ConstraintLayout appInfoLayout,
      @NonNull TextView appSubtitle, @NonNull TextView appTitle, @NonNull LinearLayout collectBg,
      @NonNull ImageView collectImg, @NonNull LinearLayout collectImgLL,
      @NonNull LinearLayout customerServiceButton, @NonNull LinearLayout feedbackButton,
      @NonNull TextView shareCancel, @NonNull LinearLayout shareFriend,
      @NonNull LinearLayout shareQq, @NonNull LinearLayout shareWechat,
      @NonNull LinearLayout shareWeibo, @NonNull LinearLayout shareZgt) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.appInfoDivider = appInfoDivider;
    this.appInfoLayout = appInfoLayout;
    this.appSubtitle = appSubtitle;
    this.appTitle = appTitle;
    this.collectBg = collectBg;
    this.collectImg = collectImg;
    this.collectImgLL = collectImgLL;
    this.customerServiceButton = customerServiceButton;
    this.feedbackButton = feedbackButton;
    this.shareCancel = shareCancel;
    this.shareFriend = shareFriend;
    this.shareQq = shareQq;
    this.shareWechat = shareWechat;
    this.shareWeibo = shareWeibo;
    this.shareZgt = shareZgt;
  }

  /**
   * Overrides the ViewBinding return type with the narrower BLLinearLayout, which is allowed as a
   * covariant return.
   */
  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWebShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWebShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so that parent only supplies layout params. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_web_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWebShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Resource ids here mix styles: the first ten use the camelCase names, and the last six use
    // snake_case names such as share_cancel, which become camelCase fields like shareCancel.
    // Search the layout by the id shown, not by the field name. Because id is set before each
    // search, a break reports exactly the view that failed.
    missingId: {
      id = R.id.appIcon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.appInfoDivider;
      View appInfoDivider = ViewBindings.findChildViewById(rootView, id);
      if (appInfoDivider == null) {
        break missingId;
      }

      id = R.id.appInfoLayout;
      ConstraintLayout appInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (appInfoLayout == null) {
        break missingId;
      }

      id = R.id.appSubtitle;
      TextView appSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (appSubtitle == null) {
        break missingId;
      }

      id = R.id.appTitle;
      TextView appTitle = ViewBindings.findChildViewById(rootView, id);
      if (appTitle == null) {
        break missingId;
      }

      id = R.id.collectBg;
      LinearLayout collectBg = ViewBindings.findChildViewById(rootView, id);
      if (collectBg == null) {
        break missingId;
      }

      id = R.id.collectImg;
      ImageView collectImg = ViewBindings.findChildViewById(rootView, id);
      if (collectImg == null) {
        break missingId;
      }

      id = R.id.collectImgLL;
      LinearLayout collectImgLL = ViewBindings.findChildViewById(rootView, id);
      if (collectImgLL == null) {
        break missingId;
      }

      id = R.id.customerServiceButton;
      LinearLayout customerServiceButton = ViewBindings.findChildViewById(rootView, id);
      if (customerServiceButton == null) {
        break missingId;
      }

      id = R.id.feedbackButton;
      LinearLayout feedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (feedbackButton == null) {
        break missingId;
      }

      // From here on the ids are snake_case. If share_qq alone is missing, eleven searches succeed
      // and the message names the share_qq resource.
      id = R.id.share_cancel;
      TextView shareCancel = ViewBindings.findChildViewById(rootView, id);
      if (shareCancel == null) {
        break missingId;
      }

      id = R.id.share_friend;
      LinearLayout shareFriend = ViewBindings.findChildViewById(rootView, id);
      if (shareFriend == null) {
        break missingId;
      }

      id = R.id.share_qq;
      LinearLayout shareQq = ViewBindings.findChildViewById(rootView, id);
      if (shareQq == null) {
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

      id = R.id.share_zgt;
      LinearLayout shareZgt = ViewBindings.findChildViewById(rootView, id);
      if (shareZgt == null) {
        break missingId;
      }

      // All sixteen children are present at this point. The cast throws ClassCastException if the
      // root is not a BLLinearLayout.
      return new DialogWebShareBinding((BLLinearLayout) rootView, appIcon, appInfoDivider,
          appInfoLayout, appSubtitle, appTitle, collectBg, collectImg, collectImgLL,
          customerServiceButton, feedbackButton, shareCancel, shareFriend, shareQq, shareWechat,
          shareWeibo, shareZgt);
    }
    // Only reached by a break, with id holding the failed lookup. getResourceName gives its
    // package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
