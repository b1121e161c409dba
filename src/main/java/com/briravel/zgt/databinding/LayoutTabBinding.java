/*
 * Wraps the views of the layout_tab resource in one object, so callers reach the message icon, the
 * QR button and the four tab entries through final fields instead of repeated lookups. Both
 * inflate overloads create the view tree and hand its root to bind. bind can also be called
 * directly on a view that already holds this layout. bind looks up each required child by id in a
 * fixed order and builds the object only when every one is found; otherwise it throws, naming the
 * first id it could not find. Every field is final, so an instance never changes after
 * construction.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.scmpframebase.background.view.BLImageView;
import com.briravel.zgt.R;

public final class LayoutTabBinding implements ViewBinding {
  /**
   * This is the LinearLayout at the top of the layout, which getRoot returns; it is the same
   * object that homeMenu holds.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BLImageView homeBarMsg;

  /**
   * This is not a child lookup: bind assigns the root view itself here, so homeMenu and getRoot()
   * refer to the same LinearLayout.
   */
  @NonNull
  public final LinearLayout homeMenu;

  @NonNull
  public final RelativeLayout homeQr;

  @NonNull
  public final ImageView homeQrImg;

  /**
   * Each tab has a container, an image and a text view, and bind requires all three, so removing
   * any one of them from the layout makes bind throw.
   */
  @NonNull
  public final RelativeLayout tabBarHall;

  @NonNull
  public final ImageView tabBarHallImg;

  @NonNull
  public final TextView tabBarHallTxt;

  @NonNull
  public final RelativeLayout tabBarHome;

  @NonNull
  public final ImageView tabBarHomeImg;

  @NonNull
  public final TextView tabBarHomeTxt;

  @NonNull
  public final RelativeLayout tabBarMine;

  @NonNull
  public final ImageView tabBarMineImg;

  @NonNull
  public final TextView tabBarMineTxt;

  @NonNull
  public final RelativeLayout tabBarNotify;

  @NonNull
  public final ImageView tabBarNotifyImg;

  @NonNull
  public final TextView tabBarNotifyTxt;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so each argument
   * is non-null as annotated.
   */
  private LayoutTabBinding(@NonNull LinearLayout rootView, @NonNull BLImageView homeBarMsg,
      @NonNull LinearLayout homeMenu, @NonNull RelativeLayout homeQr, @NonNull ImageView homeQrImg,
      @NonNull RelativeLayout tabBarHall, @NonNull ImageView tabBarHallImg,
      @NonNull TextView tabBarHallTxt, @NonNull RelativeLayout tabBarHome,
      @NonNull ImageView tabBarHomeImg, @NonNull TextView tabBarHomeTxt,
      @NonNull RelativeLayout tabBarMine, @NonNull ImageView tabBarMineImg,
      @NonNull TextView tabBarMineTxt, @NonNull RelativeLayout tabBarNotify,
      @NonNull ImageView tabBarNotifyImg, @NonNull TextView tabBarNotifyTxt) {
    this.rootView = rootView;
    this.homeBarMsg = homeBarMsg;
    this.homeMenu = homeMenu;
    this.homeQr = homeQr;
    this.homeQrImg = homeQrImg;
    this.tabBarHall = tabBarHall;
    this.tabBarHallImg = tabBarHallImg;
    this.tabBarHallTxt = tabBarHallTxt;
    this.tabBarHome = tabBarHome;
    this.tabBarHomeImg = tabBarHomeImg;
    this.tabBarHomeTxt = tabBarHomeTxt;
    this.tabBarMine = tabBarMine;
    this.tabBarMineImg = tabBarMineImg;
    this.tabBarMineTxt = tabBarMineTxt;
    this.tabBarNotify = tabBarNotify;
    this.tabBarNotifyImg = tabBarNotifyImg;
    this.tabBarNotifyTxt = tabBarNotifyTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTabBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it. Attaching is
    // done by hand below, because inflating with attachToRoot true would return the parent instead
    // of this layout's root, and bind needs the root.
    View root = inflater.inflate(R.layout.layout_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind works on any view tree that holds this layout, not only one built by inflate. rootView
   * must be a LinearLayout, because it is cast twice; a root of another type fails with
   * ClassCastException, not the missing-view error.
   */
  @NonNull
  public static LayoutTabBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      id = R.id.homeBarMsg;
      BLImageView homeBarMsg = ViewBindings.findChildViewById(rootView, id);
      if (homeBarMsg == null) {
        break missingId;
      }

      // This cast runs after homeBarMsg has been found and before the remaining lookups, so a root
      // that is not a LinearLayout fails here.
      LinearLayout homeMenu = (LinearLayout) rootView;

      id = R.id.home_qr;
      RelativeLayout homeQr = ViewBindings.findChildViewById(rootView, id);
      if (homeQr == null) {
        break missingId;
      }

      id = R.id.home_qr_img;
      ImageView homeQrImg = ViewBindings.findChildViewById(rootView, id);
      if (homeQrImg == null) {
        break missingId;
      }

      id = R.id.tab_bar_hall;
      RelativeLayout tabBarHall = ViewBindings.findChildViewById(rootView, id);
      if (tabBarHall == null) {
        break missingId;
      }

      id = R.id.tab_bar_hall_img;
      ImageView tabBarHallImg = ViewBindings.findChildViewById(rootView, id);
      if (tabBarHallImg == null) {
        break missingId;
      }

      id = R.id.tab_bar_hall_txt;
      TextView tabBarHallTxt = ViewBindings.findChildViewById(rootView, id);
      if (tabBarHallTxt == null) {
        break missingId;
      }

      id = R.id.tab_bar_home;
      RelativeLayout tabBarHome = ViewBindings.findChildViewById(rootView, id);
      if (tabBarHome == null) {
        break missingId;
      }

      id = R.id.tab_bar_home_img;
      ImageView tabBarHomeImg = ViewBindings.findChildViewById(rootView, id);
      if (tabBarHomeImg == null) {
        break missingId;
      }

      id = R.id.tab_bar_home_txt;
      TextView tabBarHomeTxt = ViewBindings.findChildViewById(rootView, id);
      if (tabBarHomeTxt == null) {
        break missingId;
      }

      id = R.id.tab_bar_mine;
      RelativeLayout tabBarMine = ViewBindings.findChildViewById(rootView, id);
      if (tabBarMine == null) {
        break missingId;
      }

      id = R.id.tab_bar_mine_img;
      ImageView tabBarMineImg = ViewBindings.findChildViewById(rootView, id);
      if (tabBarMineImg == null) {
        break missingId;
      }

      id = R.id.tab_bar_mine_txt;
      TextView tabBarMineTxt = ViewBindings.findChildViewById(rootView, id);
      if (tabBarMineTxt == null) {
        break missingId;
      }

      id = R.id.tab_bar_notify;
      RelativeLayout tabBarNotify = ViewBindings.findChildViewById(rootView, id);
      if (tabBarNotify == null) {
        break missingId;
      }

      id = R.id.tab_bar_notify_img;
      ImageView tabBarNotifyImg = ViewBindings.findChildViewById(rootView, id);
      if (tabBarNotifyImg == null) {
        break missingId;
      }

      id = R.id.tab_bar_notify_txt;
      TextView tabBarNotifyTxt = ViewBindings.findChildViewById(rootView, id);
      if (tabBarNotifyTxt == null) {
        break missingId;
      }

      // This line is reached only when every lookup above has returned a view.
      return new LayoutTabBinding((LinearLayout) rootView, homeBarMsg, homeMenu, homeQr, homeQrImg,
          tabBarHall, tabBarHallImg, tabBarHallTxt, tabBarHome, tabBarHomeImg, tabBarHomeTxt,
          tabBarMine, tabBarMineImg, tabBarMineTxt, tabBarNotify, tabBarNotifyImg,
          tabBarNotifyTxt);
    }
    // For example, if tab_bar_home_img is absent, the seven lookups before it pass and id still
    // holds R.id.tab_bar_home_img. The message then ends with its full resource name, in the form
    // package:id/tab_bar_home_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
