/*
 * Binds the views of the fragment_mine layout to typed fields so callers can reach them without
 * repeated lookups. Either inflate overload builds the view tree from the layout and passes its
 * root to bind, which can also be called directly on a tree inflated elsewhere. bind looks up
 * thirty-eight descendants by ID in a fixed order and stops at the first one not found, turning
 * that ID into a NullPointerException. The private constructor runs only when every lookup
 * succeeds, so no instance exists with a missing field.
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

/**
 * The class is final and its constructor private, so instances come only from bind, whether called
 * directly or through inflate. Every public field is final and set once there.
 */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * The layout's top-level RelativeLayout, kept private and returned only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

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

  @NonNull
  public final LinearLayout llVertify;

  @NonNull
  public final RelativeLayout loginBg;

  @NonNull
  public final ImageView meBjjd;

  @NonNull
  public final ImageView meHeadIcon;

  @NonNull
  public final LinearLayout meInfo;

  @NonNull
  public final ImageView meRegisterBsjl;

  @NonNull
  public final ImageView meRegisterIcon;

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
  public final ImageView meUpdateIcon03;

  @NonNull
  public final RelativeLayout mineBjjd;

  @NonNull
  public final RelativeLayout mineBsjl;

  @NonNull
  public final RelativeLayout mineDzkb;

  @NonNull
  public final RelativeLayout mineSc;

  @NonNull
  public final RelativeLayout mineSet;

  @NonNull
  public final RelativeLayout mineShare;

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
  public final LinearLayout unLoginBg;

  @NonNull
  public final ImageView updateGo;

  @NonNull
  public final TextView updateNum;

  /**
   * Typed as the library's BLImageView rather than ImageView, so the lookup for updateTip in bind
   * casts to that class. A plain ImageView carrying that ID would fail the cast.
   */
  @NonNull
  public final BLImageView updateTip;

  @NonNull
  public final TextView userId;

  @NonNull
  public final TextView userName;

  /**
   * Takes the root plus each bound view, in the same order bind finds them. It does no checks of
   * its own and relies on bind having rejected nulls first.
   */
  private FragmentMineBinding(@NonNull RelativeLayout rootView, @NonNull ImageView gwyImg,
      @NonNull ImageView headImg, @NonNull ImageView identityImg, @NonNull ImageView imgCharge,
      @NonNull ImageView imgExchange, @NonNull ImageView imgFile, @NonNull ImageView imgJudge,
      @NonNull ImageView imgLogistics, @NonNull LinearLayout llVertify,
      @NonNull RelativeLayout loginBg, @NonNull ImageView meBjjd, @NonNull ImageView meHeadIcon,
      @NonNull LinearLayout meInfo, @NonNull ImageView meRegisterBsjl,
      @NonNull ImageView meRegisterIcon, @NonNull ImageView meRegisterIcon0,
      @NonNull ImageView meRegisterIcon01, @NonNull ImageView meRegisterIcon02,
      @NonNull ImageView meRegisterIcon03, @NonNull ImageView meSc, @NonNull ImageView meUpdateIcon03,
      @NonNull RelativeLayout mineBjjd, @NonNull RelativeLayout mineBsjl,
      @NonNull RelativeLayout mineDzkb, @NonNull RelativeLayout mineSc, @NonNull RelativeLayout mineSet,
      @NonNull RelativeLayout mineShare, @NonNull RelativeLayout mineUpdate,
      @NonNull RelativeLayout mineYjfk, @NonNull RelativeLayout mineZhaq, @NonNull TextView question,
      @NonNull ImageView scan, @NonNull LinearLayout unLoginBg, @NonNull ImageView updateGo,
      @NonNull TextView updateNum, @NonNull BLImageView updateTip, @NonNull TextView userId,
      @NonNull TextView userName) {
    this.rootView = rootView;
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
    this.meBjjd = meBjjd;
    this.meHeadIcon = meHeadIcon;
    this.meInfo = meInfo;
    this.meRegisterBsjl = meRegisterBsjl;
    this.meRegisterIcon = meRegisterIcon;
    this.meRegisterIcon0 = meRegisterIcon0;
    this.meRegisterIcon01 = meRegisterIcon01;
    this.meRegisterIcon02 = meRegisterIcon02;
    this.meRegisterIcon03 = meRegisterIcon03;
    this.meSc = meSc;
    this.meUpdateIcon03 = meUpdateIcon03;
    this.mineBjjd = mineBjjd;
    this.mineBsjl = mineBsjl;
    this.mineDzkb = mineDzkb;
    this.mineSc = mineSc;
    this.mineSet = mineSet;
    this.mineShare = mineShare;
    this.mineUpdate = mineUpdate;
    this.mineYjfk = mineYjfk;
    this.mineZhaq = mineZhaq;
    this.question = question;
    this.scan = scan;
    this.unLoginBg = unLoginBg;
    this.updateGo = updateGo;
    this.updateNum = updateNum;
    this.updateTip = updateTip;
    this.userId = userId;
    this.userName = userName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view passed to bind, which was already cast to RelativeLayout there, so no cast
    // or lookup happens here.
    return rootView;
  }

  /**
   * Shorthand for inflating without a parent. The root gets no layout params derived from a parent
   * and is attached nowhere, so the caller must add getRoot to a container itself.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With true and a null parent,
   * parent.addView throws a NullPointerException after inflation.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attachment, even when parent is given. With true, inflate
    // would return the parent instead of the layout root, and bind would search the wrong tree.
    // parent is still passed so the root receives layout params generated from it.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // Attachment is done by hand here, after inflation, so the root is added to parent once and
    // bind still receives the layout's own root.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child makes bind throw, so when that exception leaves this method, the inflated
    // tree may already be inside parent.
    return bind(root);
  }

  /**
   * Works on a tree from any source, not only from inflate. rootView must be a RelativeLayout
   * whose descendants carry all thirty-eight IDs; the final step casts it and throws
   * ClassCastException for any other root type.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID kept for the error message.
    int id;
    // Every successful path returns from inside this labelled block, so the two statements after
    // it run only when a lookup breaks out. id is assigned before each break, which is why the
    // compiler accepts its use afterwards.
    missingId: {
      // Each step first stores the ID it is about to look for, so when the lookup fails, id
      // already names the missing view.
      id = R.id.gwyImg;
      // findChildViewById searches the views below rootView and returns a generic type, so
      // assigning to ImageView inserts a cast. A view found under this ID but of another class
      // throws ClassCastException here, not the missing-view error.
      ImageView gwyImg = ViewBindings.findChildViewById(rootView, id);
      if (gwyImg == null) {
        break missingId;
      }

      // Lookups run strictly in this order and stop at the first miss. For example, if gwyImg is
      // found but head_img is not, id holds R.id.head_img and the remaining thirty-six lookups are
      // skipped. The error then names head_img even if later views are also absent.
      id = R.id.head_img;
      ImageView headImg = ViewBindings.findChildViewById(rootView, id);
      if (headImg == null) {
        break missingId;
      }

      id = R.id.identity_img;
      ImageView identityImg = ViewBindings.findChildViewById(rootView, id);
      if (identityImg == null) {
        break missingId;
      }

      id = R.id.img_charge;
      ImageView imgCharge = ViewBindings.findChildViewById(rootView, id);
      if (imgCharge == null) {
        break missingId;
      }

      id = R.id.img_exchange;
      ImageView imgExchange = ViewBindings.findChildViewById(rootView, id);
      if (imgExchange == null) {
        break missingId;
      }

      id = R.id.img_file;
      ImageView imgFile = ViewBindings.findChildViewById(rootView, id);
      if (imgFile == null) {
        break missingId;
      }

      id = R.id.img_judge;
      ImageView imgJudge = ViewBindings.findChildViewById(rootView, id);
      if (imgJudge == null) {
        break missingId;
      }

      id = R.id.img_logistics;
      ImageView imgLogistics = ViewBindings.findChildViewById(rootView, id);
      if (imgLogistics == null) {
        break missingId;
      }

      id = R.id.ll_vertify;
      LinearLayout llVertify = ViewBindings.findChildViewById(rootView, id);
      if (llVertify == null) {
        break missingId;
      }

      id = R.id.loginBg;
      RelativeLayout loginBg = ViewBindings.findChildViewById(rootView, id);
      if (loginBg == null) {
        break missingId;
      }

      id = R.id.me_bjjd;
      ImageView meBjjd = ViewBindings.findChildViewById(rootView, id);
      if (meBjjd == null) {
        break missingId;
      }

      id = R.id.me_head_icon;
      ImageView meHeadIcon = ViewBindings.findChildViewById(rootView, id);
      if (meHeadIcon == null) {
        break missingId;
      }

      id = R.id.me_info;
      LinearLayout meInfo = ViewBindings.findChildViewById(rootView, id);
      if (meInfo == null) {
        break missingId;
      }

      id = R.id.me_register_bsjl;
      ImageView meRegisterBsjl = ViewBindings.findChildViewById(rootView, id);
      if (meRegisterBsjl == null) {
        break missingId;
      }

      id = R.id.me_register_icon;
      ImageView meRegisterIcon = ViewBindings.findChildViewById(rootView, id);
      if (meRegisterIcon == null) {
        break missingId;
      }

      id = R.id.me_register_icon0;
      ImageView meRegisterIcon0 = ViewBindings.findChildViewById(rootView, id);
      if (meRegisterIcon0 == null) {
        break missingId;
      }

      id = R.id.me_register_icon01;
      ImageView meRegisterIcon01 = ViewBindings.findChildViewById(rootView, id);
      if (meRegisterIcon01 == null) {
        break missingId;
      }

      id = R.id.me_register_icon02;
      ImageView meRegisterIcon02 = ViewBindings.findChildViewById(rootView, id);
      if (meRegisterIcon02 == null) {
        break missingId;
      }

      id = R.id.me_register_icon03;
      ImageView meRegisterIcon03 = ViewBindings.findChildViewById(rootView, id);
      if (meRegisterIcon03 == null) {
        break missingId;
      }

      id = R.id.me_sc;
      ImageView meSc = ViewBindings.findChildViewById(rootView, id);
      if (meSc == null) {
        break missingId;
      }

      id = R.id.me_update_icon03;
      ImageView meUpdateIcon03 = ViewBindings.findChildViewById(rootView, id);
      if (meUpdateIcon03 == null) {
        break missingId;
      }

      id = R.id.mine_bjjd;
      RelativeLayout mineBjjd = ViewBindings.findChildViewById(rootView, id);
      if (mineBjjd == null) {
        break missingId;
      }

      id = R.id.mine_bsjl;
      RelativeLayout mineBsjl = ViewBindings.findChildViewById(rootView, id);
      if (mineBsjl == null) {
        break missingId;
      }

      id = R.id.mine_dzkb;
      RelativeLayout mineDzkb = ViewBindings.findChildViewById(rootView, id);
      if (mineDzkb == null) {
        break missingId;
      }

      id = R.id.mine_sc;
      RelativeLayout mineSc = ViewBindings.findChildViewById(rootView, id);
      if (mineSc == null) {
        break missingId;
      }

      id = R.id.mine_set;
      RelativeLayout mineSet = ViewBindings.findChildViewById(rootView, id);
      if (mineSet == null) {
        break missingId;
      }

      id = R.id.mine_share;
      RelativeLayout mineShare = ViewBindings.findChildViewById(rootView, id);
      if (mineShare == null) {
        break missingId;
      }

      id = R.id.mine_update;
      RelativeLayout mineUpdate = ViewBindings.findChildViewById(rootView, id);
      if (mineUpdate == null) {
        break missingId;
      }

      id = R.id.mine_yjfk;
      RelativeLayout mineYjfk = ViewBindings.findChildViewById(rootView, id);
      if (mineYjfk == null) {
        break missingId;
      }

      id = R.id.mine_zhaq;
      RelativeLayout mineZhaq = ViewBindings.findChildViewById(rootView, id);
      if (mineZhaq == null) {
        break missingId;
      }

      id = R.id.question;
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.scan;
      ImageView scan = ViewBindings.findChildViewById(rootView, id);
      if (scan == null) {
        break missingId;
      }

      id = R.id.unLoginBg;
      LinearLayout unLoginBg = ViewBindings.findChildViewById(rootView, id);
      if (unLoginBg == null) {
        break missingId;
      }

      id = R.id.update_go;
      ImageView updateGo = ViewBindings.findChildViewById(rootView, id);
      if (updateGo == null) {
        break missingId;
      }

      id = R.id.updateNum;
      TextView updateNum = ViewBindings.findChildViewById(rootView, id);
      if (updateNum == null) {
        break missingId;
      }

      id = R.id.updateTip;
      BLImageView updateTip = ViewBindings.findChildViewById(rootView, id);
      if (updateTip == null) {
        break missingId;
      }

      id = R.id.user_id;
      TextView userId = ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Reached only after all thirty-eight lookups returned non-null. The arguments follow the
      // constructor's parameter order, and the two must stay in step whenever a view is added or
      // removed.
      return new FragmentMineBinding((RelativeLayout) rootView, gwyImg, headImg, identityImg,
          imgCharge, imgExchange, imgFile, imgJudge, imgLogistics, llVertify, loginBg, meBjjd,
          meHeadIcon, meInfo, meRegisterBsjl, meRegisterIcon, meRegisterIcon0, meRegisterIcon01,
          meRegisterIcon02, meRegisterIcon03, meSc, meUpdateIcon03, mineBjjd, mineBsjl, mineDzkb,
          mineSc, mineSet, mineShare, mineUpdate, mineYjfk, mineZhaq, question, scan, unLoginBg,
          updateGo, updateNum, updateTip, userId, userName);
    }
    // Converts the numeric ID held in id into its resource name, in package:type/entry form, so
    // the message names the view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the prefix plus that name. A layout lacking user_name, for instance,
    // therefore fails at bind time rather than later, when userName is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
