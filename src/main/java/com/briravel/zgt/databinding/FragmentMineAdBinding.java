/*
 * Binds the views of the fragment_mine_ad layout, whose root is a RelativeLayout, to one holder
 * object. inflate loads the layout and passes its root to bind. bind fetches each child view by id
 * in a fixed sequence and stops at the first one it cannot find. Only when all are present does it
 * call the private constructor, which copies them into public final fields. Callers reach
 * switches, images, text views and row containers through those fields and attach getRoot() to the
 * screen.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.scmpframebase.background.view.BLImageView;
import com.briravel.zgt.R;

/**
 * A view binding class for the layout R.layout.fragment_mine_ad.
 */
public final class FragmentMineAdBinding implements ViewBinding {
  /**
   * Returned by getRoot and typed as RelativeLayout, the root element type that the cast in bind
   * requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The only SwitchCompat in the holder; if the careCheck view in the layout is of another type,
   * bind fails with ClassCastException rather than a missing-id message.
   */
  @NonNull
  public final SwitchCompat careCheck;

  @NonNull
  public final ImageView gwyImg;

  @NonNull
  public final ImageView headImg;

  @NonNull
  public final ImageView identityImg;

  @NonNull
  public final ImageView imgCharge;

  @NonNull
  public final ImageView imgExchange;

  @NonNull
  public final ImageView imgFile;

  @NonNull
  public final ImageView imgJudge;

  @NonNull
  public final ImageView imgLogistics;

  /**
   * A LinearLayout, unlike most of the row containers below, so code that treats it as a
   * RelativeLayout will not compile.
   */
  @NonNull
  public final LinearLayout llVertify;

  /**
   * loginBg is a RelativeLayout while unLoginBg further down is a TextView; they are distinct
   * views with separate ids.
   */
  @NonNull
  public final RelativeLayout loginBg;

  @NonNull
  public final ImageView meAuth;

  @NonNull
  public final ImageView meBjjd;

  @NonNull
  public final ImageView meCare;

  @NonNull
  public final ImageView meHeadIcon;

  @NonNull
  public final LinearLayout meInfo;

  @NonNull
  public final ImageView meRegisterBsjl;

  @NonNull
  public final ImageView meRegisterIcon;

  /**
   * meRegisterIcon0, meRegisterIcon01, meRegisterIcon02 and meRegisterIcon03 map to the separate
   * ids me_register_icon0 through me_register_icon03, all as ImageViews.
   */
  @NonNull
  public final ImageView meRegisterIcon0;

  @NonNull
  public final ImageView meRegisterIcon01;

  @NonNull
  public final ImageView meRegisterIcon02;

  @NonNull
  public final ImageView meRegisterIcon03;

  @NonNull
  public final ImageView meSc;

  @NonNull
  public final ImageView meSwhz;

  @NonNull
  public final ImageView meUpdateIcon03;

  /**
   * mineAd is a RelativeLayout, while mineAd1, mineAd2 and mineAd3 are ImageViews found separately
   * by their own ids rather than through mineAd.
   */
  @NonNull
  public final RelativeLayout mineAd;

  @NonNull
  public final ImageView mineAd1;

  @NonNull
  public final ImageView mineAd2;

  @NonNull
  public final ImageView mineAd3;

  @NonNull
  public final RelativeLayout mineAuth;

  @NonNull
  public final RelativeLayout mineBjjd;

  @NonNull
  public final RelativeLayout mineBsjl;

  /**
   * mineCare is a LinearLayout, whereas meCare is an ImageView and careCheck is the switch.
   */
  @NonNull
  public final LinearLayout mineCare;

  @NonNull
  public final RelativeLayout mineDzkb;

  @NonNull
  public final RelativeLayout mineSc;

  @NonNull
  public final RelativeLayout mineSet;

  @NonNull
  public final RelativeLayout mineShare;

  @NonNull
  public final RelativeLayout mineSwhz;

  @NonNull
  public final RelativeLayout mineUpdate;

  @NonNull
  public final RelativeLayout mineYjfk;

  @NonNull
  public final RelativeLayout mineZhaq;

  @NonNull
  public final TextView question;

  @NonNull
  public final ImageView scan;

  @NonNull
  public final ImageView setting;

  @NonNull
  public final TextView unLoginBg;

  @NonNull
  public final ImageView updateGo;

  @NonNull
  public final TextView updateNum;

  /**
   * BLImageView is imported from outside this package; the holder only stores the reference and
   * adds no behaviour to it.
   */
  @NonNull
  public final BLImageView updateTip;

  @NonNull
  public final TextView userId;

  @NonNull
  public final TextView userName;

  /**
   * Only bind calls this constructor, after every argument has been checked against null. The
   * argument order must match the call in bind exactly: many neighbouring parameters share the
   * ImageView or RelativeLayout type, so a swapped pair would still compile and bind views to the
   * wrong fields.
   */
  private FragmentMineAdBinding(@NonNull RelativeLayout rootView,
      @NonNull SwitchCompat careCheck, @NonNull ImageView gwyImg, @NonNull ImageView headImg,
      @NonNull ImageView identityImg, @NonNull ImageView imgCharge, @NonNull ImageView imgExchange,
      @NonNull ImageView imgFile, @NonNull ImageView imgJudge, @NonNull ImageView imgLogistics,
      @NonNull LinearLayout llVertify, @NonNull RelativeLayout loginBg, @NonNull ImageView meAuth,
      @NonNull ImageView meBjjd, @NonNull ImageView meCare, @NonNull ImageView meHeadIcon,
      @NonNull LinearLayout meInfo, @NonNull ImageView meRegisterBsjl,
      @NonNull ImageView meRegisterIcon, @NonNull ImageView meRegisterIcon0,
      @NonNull ImageView meRegisterIcon01, @NonNull ImageView meRegisterIcon02,
      @NonNull ImageView meRegisterIcon03, @NonNull ImageView meSc, @NonNull ImageView meSwhz,
      @NonNull ImageView meUpdateIcon03, @NonNull RelativeLayout mineAd,
      @NonNull ImageView mineAd1, @NonNull ImageView mineAd2, @NonNull ImageView mineAd3,
      @NonNull RelativeLayout mineAuth, @NonNull RelativeLayout mineBjjd,
      @NonNull RelativeLayout mineBsjl, @NonNull LinearLayout mineCare,
      @NonNull RelativeLayout mineDzkb, @NonNull RelativeLayout mineSc,
      @NonNull RelativeLayout mineSet, @NonNull RelativeLayout mineShare,
      @NonNull RelativeLayout mineSwhz, @NonNull RelativeLayout mineUpdate,
      @NonNull RelativeLayout mineYjfk, @NonNull RelativeLayout mineZhaq,
      @NonNull TextView question, @NonNull ImageView scan, @NonNull ImageView setting,
      @NonNull TextView unLoginBg, @NonNull ImageView updateGo, @NonNull TextView updateNum,
      @NonNull BLImageView updateTip, @NonNull TextView userId, @NonNull TextView userName) {
    // Plain assignments with no checks of their own; nulls are excluded only by the lookups in
    // bind.
    this.rootView = rootView;
    this.careCheck = careCheck;
    this.gwyImg = gwyImg;
    this.headImg = headImg;
    this.identityImg = identityImg;
    this.imgCharge = imgCharge;
    this.imgExchange = imgExchange;
    this.imgFile = imgFile;
    this.imgJudge = imgJudge;
    this.imgLogistics = imgLogistics;
    this.llVertify = llVertify;
    this.loginBg = loginBg;
    this.meAuth = meAuth;
    this.meBjjd = meBjjd;
    this.meCare = meCare;
    this.meHeadIcon = meHeadIcon;
    this.meInfo = meInfo;
    this.meRegisterBsjl = meRegisterBsjl;
    this.meRegisterIcon = meRegisterIcon;
    this.meRegisterIcon0 = meRegisterIcon0;
    this.meRegisterIcon01 = meRegisterIcon01;
    this.meRegisterIcon02 = meRegisterIcon02;
    this.meRegisterIcon03 = meRegisterIcon03;
    this.meSc = meSc;
    this.meSwhz = meSwhz;
    this.meUpdateIcon03 = meUpdateIcon03;
    this.mineAd = mineAd;
    this.mineAd1 = mineAd1;
    this.mineAd2 = mineAd2;
    this.mineAd3 = mineAd3;
    this.mineAuth = mineAuth;
    this.mineBjjd = mineBjjd;
    this.mineBsjl = mineBsjl;
    this.mineCare = mineCare;
    this.mineDzkb = mineDzkb;
    this.mineSc = mineSc;
    this.mineSet = mineSet;
    this.mineShare = mineShare;
    this.mineSwhz = mineSwhz;
    this.mineUpdate = mineUpdate;
    this.mineYjfk = mineYjfk;
    this.mineZhaq = mineZhaq;
    this.question = question;
    this.scan = scan;
    this.setting = setting;
    this.unLoginBg = unLoginBg;
    this.updateGo = updateGo;
    this.updateNum = updateNum;
    this.updateTip = updateTip;
    this.userId = userId;
    this.userName = userName;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers get the concrete root
   * without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a view for the layout R.layout.fragment_mine_ad.
   */
  @NonNull
  public static FragmentMineAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root that has no parent to take layout params from.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a view for the layout R.layout.fragment_mine_ad.
   */
  @NonNull
  public static FragmentMineAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the call returns the layout root rather than parent,
    // which bind needs; parent is still used for layout params. When attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_mine_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind a view to an instance of this class.
   */
  @NonNull
  public static FragmentMineAdBinding bind(@NonNull View rootView) {
    // id records which lookup is in progress, so any break leaves it holding the id of the view
    // that was not found.
    int id;
    missingId: {
      // Each step sets id before its lookup. findChildViewById returns null when no descendant of
      // the root matches, which triggers the break. Assigning its generic result to a typed local
      // casts it, so a view of the wrong class throws ClassCastException here instead of reaching
      // the break.
      id = R.id.careCheck;
      SwitchCompat careCheck = ViewBindings.findChildViewById(rootView, R.id.careCheck);
      if (careCheck == null) {
        break missingId;
      }

      id = R.id.gwyImg;
      ImageView gwyImg = ViewBindings.findChildViewById(rootView, R.id.gwyImg);
      if (gwyImg == null) {
        break missingId;
      }

      // The layout ids are snake_case and the locals are camelCase, for example head_img and
      // headImg; the pairing between each id and its field is fixed only by these lines.
      id = R.id.head_img;
      ImageView headImg = ViewBindings.findChildViewById(rootView, R.id.head_img);
      if (headImg == null) {
        break missingId;
      }

      id = R.id.identity_img;
      ImageView identityImg = ViewBindings.findChildViewById(rootView, R.id.identity_img);
      if (identityImg == null) {
        break missingId;
      }

      id = R.id.img_charge;
      ImageView imgCharge = ViewBindings.findChildViewById(rootView, R.id.img_charge);
      if (imgCharge == null) {
        break missingId;
      }

      id = R.id.img_exchange;
      ImageView imgExchange = ViewBindings.findChildViewById(rootView, R.id.img_exchange);
      if (imgExchange == null) {
        break missingId;
      }

      id = R.id.img_file;
      ImageView imgFile = ViewBindings.findChildViewById(rootView, R.id.img_file);
      if (imgFile == null) {
        break missingId;
      }

      id = R.id.img_judge;
      ImageView imgJudge = ViewBindings.findChildViewById(rootView, R.id.img_judge);
      if (imgJudge == null) {
        break missingId;
      }

      id = R.id.img_logistics;
      ImageView imgLogistics = ViewBindings.findChildViewById(rootView, R.id.img_logistics);
      if (imgLogistics == null) {
        break missingId;
      }

      // Lookups run in the order listed, so when several views are missing only the first one
      // reached is reported; for example, if both ll_vertify and user_name are absent, the message
      // names ll_vertify.
      id = R.id.ll_vertify;
      LinearLayout llVertify = ViewBindings.findChildViewById(rootView, R.id.ll_vertify);
      if (llVertify == null) {
        break missingId;
      }

      id = R.id.loginBg;
      RelativeLayout loginBg = ViewBindings.findChildViewById(rootView, R.id.loginBg);
      if (loginBg == null) {
        break missingId;
      }

      id = R.id.me_auth;
      ImageView meAuth = ViewBindings.findChildViewById(rootView, R.id.me_auth);
      if (meAuth == null) {
        break missingId;
      }

      id = R.id.me_bjjd;
      ImageView meBjjd = ViewBindings.findChildViewById(rootView, R.id.me_bjjd);
      if (meBjjd == null) {
        break missingId;
      }

      id = R.id.me_care;
      ImageView meCare = ViewBindings.findChildViewById(rootView, R.id.me_care);
      if (meCare == null) {
        break missingId;
      }

      id = R.id.me_head_icon;
      ImageView meHeadIcon = ViewBindings.findChildViewById(rootView, R.id.me_head_icon);
      if (meHeadIcon == null) {
        break missingId;
      }

      // meInfo is retrieved as a LinearLayout; a layout that declares me_info as a different
      // container type fails at this assignment.
      id = R.id.me_info;
      LinearLayout meInfo = ViewBindings.findChildViewById(rootView, R.id.me_info);
      if (meInfo == null) {
        break missingId;
      }

      id = R.id.me_register_bsjl;
      ImageView meRegisterBsjl = ViewBindings.findChildViewById(rootView, R.id.me_register_bsjl);
      if (meRegisterBsjl == null) {
        break missingId;
      }

      id = R.id.me_register_icon;
      ImageView meRegisterIcon = ViewBindings.findChildViewById(rootView, R.id.me_register_icon);
      if (meRegisterIcon == null) {
        break missingId;
      }

      // The four me_register_icon lookups differ only in their suffix; because all four are
      // ImageViews, mixing up the constants would bind the wrong image to a field without any
      // error.
      id = R.id.me_register_icon0;
      ImageView meRegisterIcon0 = ViewBindings.findChildViewById(rootView, R.id.me_register_icon0);
      if (meRegisterIcon0 == null) {
        break missingId;
      }

      id = R.id.me_register_icon01;
      ImageView meRegisterIcon01 = ViewBindings.findChildViewById(rootView, R.id.me_register_icon01);
      if (meRegisterIcon01 == null) {
        break missingId;
      }

      id = R.id.me_register_icon02;
      ImageView meRegisterIcon02 = ViewBindings.findChildViewById(rootView, R.id.me_register_icon02);
      if (meRegisterIcon02 == null) {
        break missingId;
      }

      id = R.id.me_register_icon03;
      ImageView meRegisterIcon03 = ViewBindings.findChildViewById(rootView, R.id.me_register_icon03);
      if (meRegisterIcon03 == null) {
        break missingId;
      }

      id = R.id.me_sc;
      ImageView meSc = ViewBindings.findChildViewById(rootView, R.id.me_sc);
      if (meSc == null) {
        break missingId;
      }

      id = R.id.me_swhz;
      ImageView meSwhz = ViewBindings.findChildViewById(rootView, R.id.me_swhz);
      if (meSwhz == null) {
        break missingId;
      }

      // me_update_icon03 is a separate id from me_register_icon03, despite the shared suffix.
      id = R.id.me_update_icon03;
      ImageView meUpdateIcon03 = ViewBindings.findChildViewById(rootView, R.id.me_update_icon03);
      if (meUpdateIcon03 == null) {
        break missingId;
      }

      // mineAd and its three images are checked independently, so finding the container does not
      // guarantee that the images exist.
      id = R.id.mineAd;
      RelativeLayout mineAd = ViewBindings.findChildViewById(rootView, R.id.mineAd);
      if (mineAd == null) {
        break missingId;
      }

      id = R.id.mineAd1;
      ImageView mineAd1 = ViewBindings.findChildViewById(rootView, R.id.mineAd1);
      if (mineAd1 == null) {
        break missingId;
      }

      id = R.id.mineAd2;
      ImageView mineAd2 = ViewBindings.findChildViewById(rootView, R.id.mineAd2);
      if (mineAd2 == null) {
        break missingId;
      }

      id = R.id.mineAd3;
      ImageView mineAd3 = ViewBindings.findChildViewById(rootView, R.id.mineAd3);
      if (mineAd3 == null) {
        break missingId;
      }

      id = R.id.mine_auth;
      RelativeLayout mineAuth = ViewBindings.findChildViewById(rootView, R.id.mine_auth);
      if (mineAuth == null) {
        break missingId;
      }

      id = R.id.mine_bjjd;
      RelativeLayout mineBjjd = ViewBindings.findChildViewById(rootView, R.id.mine_bjjd);
      if (mineBjjd == null) {
        break missingId;
      }

      id = R.id.mine_bsjl;
      RelativeLayout mineBsjl = ViewBindings.findChildViewById(rootView, R.id.mine_bsjl);
      if (mineBsjl == null) {
        break missingId;
      }

      // mine_care is fetched as a LinearLayout, unlike the RelativeLayout rows checked around it.
      id = R.id.mine_care;
      LinearLayout mineCare = ViewBindings.findChildViewById(rootView, R.id.mine_care);
      if (mineCare == null) {
        break missingId;
      }

      id = R.id.mine_dzkb;
      RelativeLayout mineDzkb = ViewBindings.findChildViewById(rootView, R.id.mine_dzkb);
      if (mineDzkb == null) {
        break missingId;
      }

      id = R.id.mine_sc;
      RelativeLayout mineSc = ViewBindings.findChildViewById(rootView, R.id.mine_sc);
      if (mineSc == null) {
        break missingId;
      }

      id = R.id.mine_set;
      RelativeLayout mineSet = ViewBindings.findChildViewById(rootView, R.id.mine_set);
      if (mineSet == null) {
        break missingId;
      }

      id = R.id.mine_share;
      RelativeLayout mineShare = ViewBindings.findChildViewById(rootView, R.id.mine_share);
      if (mineShare == null) {
        break missingId;
      }

      id = R.id.mine_swhz;
      RelativeLayout mineSwhz = ViewBindings.findChildViewById(rootView, R.id.mine_swhz);
      if (mineSwhz == null) {
        break missingId;
      }

      id = R.id.mine_update;
      RelativeLayout mineUpdate = ViewBindings.findChildViewById(rootView, R.id.mine_update);
      if (mineUpdate == null) {
        break missingId;
      }

      id = R.id.mine_yjfk;
      RelativeLayout mineYjfk = ViewBindings.findChildViewById(rootView, R.id.mine_yjfk);
      if (mineYjfk == null) {
        break missingId;
      }

      id = R.id.mine_zhaq;
      RelativeLayout mineZhaq = ViewBindings.findChildViewById(rootView, R.id.mine_zhaq);
      if (mineZhaq == null) {
        break missingId;
      }

      id = R.id.question;
      TextView question = ViewBindings.findChildViewById(rootView, R.id.question);
      if (question == null) {
        break missingId;
      }

      id = R.id.scan;
      ImageView scan = ViewBindings.findChildViewById(rootView, R.id.scan);
      if (scan == null) {
        break missingId;
      }

      id = R.id.setting;
      ImageView setting = ViewBindings.findChildViewById(rootView, R.id.setting);
      if (setting == null) {
        break missingId;
      }

      // unLoginBg must be a TextView here, even though loginBg earlier was fetched as a
      // RelativeLayout.
      id = R.id.unLoginBg;
      TextView unLoginBg = ViewBindings.findChildViewById(rootView, R.id.unLoginBg);
      if (unLoginBg == null) {
        break missingId;
      }

      id = R.id.update_go;
      ImageView updateGo = ViewBindings.findChildViewById(rootView, R.id.update_go);
      if (updateGo == null) {
        break missingId;
      }

      id = R.id.updateNum;
      TextView updateNum = ViewBindings.findChildViewById(rootView, R.id.updateNum);
      if (updateNum == null) {
        break missingId;
      }

      // updateTip must be a BLImageView in the layout, not a plain ImageView, or the cast on
      // assignment fails.
      id = R.id.updateTip;
      BLImageView updateTip = ViewBindings.findChildViewById(rootView, R.id.updateTip);
      if (updateTip == null) {
        break missingId;
      }

      // user_id and user_name are the last two checks; reaching the constructor means every
      // earlier lookup returned a view.
      id = R.id.user_id;
      TextView userId = ViewBindings.findChildViewById(rootView, R.id.user_id);
      if (userId == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, R.id.user_name);
      if (userName == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a RelativeLayout; any other root type
      // throws ClassCastException here, after all the child lookups have already succeeded.
      return new FragmentMineAdBinding((RelativeLayout) rootView, careCheck, gwyImg, headImg,
          identityImg, imgCharge, imgExchange, imgFile, imgJudge, imgLogistics, llVertify, loginBg,
          meAuth, meBjjd, meCare, meHeadIcon, meInfo, meRegisterBsjl, meRegisterIcon, meRegisterIcon0,
          meRegisterIcon01, meRegisterIcon02, meRegisterIcon03, meSc, meSwhz, meUpdateIcon03, mineAd,
          mineAd1, mineAd2, mineAd3, mineAuth, mineBjjd, mineBsjl, mineCare, mineDzkb, mineSc,
          mineSet, mineShare, mineSwhz, mineUpdate, mineYjfk, mineZhaq, question, scan, setting,
          unLoginBg, updateGo, updateNum, updateTip, userId, userName);
    }
    // Reached only through a break. getResourceName converts the last id tried into its
    // package:type/entry name, for example the entry user_name when only that view is missing, and
    // the message carries it in the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
