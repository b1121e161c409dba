/*
 * Binds the activity_groupdetaillist layout to typed fields, so callers reach its views without
 * their own id lookups. The two inflate methods build the view tree and then call bind, and bind
 * can also wrap a tree inflated elsewhere. bind finds 29 descendant views by id, in a fixed order,
 * and passes them to the private constructor. The constructor stores them in final fields, so each
 * instance keeps one view tree for its whole life. If any view is absent, bind throws instead of
 * returning a partial binding, so every public field is non-null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briravel.zgt.R;
import com.briravel.zgt.customview.RadiuImageView;

/**
 * Instances come only from bind, because the constructor is private; each field is assigned once
 * and refers to a view inside the same inflated tree as rootView.
 */
public final class ActivityGroupdetaillistBinding implements ViewBinding {
  /**
   * Kept private and typed as LinearLayout because bind casts the passed root to that class;
   * getRoot hands back this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appBack;

  @NonNull
  public final RelativeLayout appRight;

  @NonNull
  public final RelativeLayout appTitle;

  @NonNull
  public final TextView appTitleName;

  @NonNull
  public final RelativeLayout groupClear;

  @NonNull
  public final RelativeLayout groupCode;

  @NonNull
  public final RelativeLayout groupDel;

  @NonNull
  public final RelativeLayout groupExit;

  /**
   * Declared as the custom RadiuImageView, so the layout element with id group_img must be that
   * class or a subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final RadiuImageView groupImg;

  @NonNull
  public final RelativeLayout groupName;

  @NonNull
  public final RelativeLayout groupSetting;

  @NonNull
  public final RelativeLayout groupTop;

  @NonNull
  public final RelativeLayout groupTxl;

  @NonNull
  public final RelativeLayout groupWorn;

  @NonNull
  public final ImageView imgShow;

  @NonNull
  public final ImageView imgTop;

  @NonNull
  public final ImageView imgTxl;

  @NonNull
  public final ImageView imgWorning;

  @NonNull
  public final TextView jubao;

  @NonNull
  public final LinearLayout llFour;

  @NonNull
  public final LinearLayout llOne;

  @NonNull
  public final LinearLayout llThree;

  @NonNull
  public final LinearLayout llTwo;

  @NonNull
  public final ImageView more;

  /**
   * Only a reference to the list is held here; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView nearList;

  @NonNull
  public final RelativeLayout rlMember;

  @NonNull
  public final TextView txtGroupname;

  @NonNull
  public final TextView txtMore;

  @NonNull
  public final TextView txtName;

  /**
   * Parameters follow the field order and must match it exactly, because bind passes its lookups
   * positionally; all must be non-null.
   */
  private ActivityGroupdetaillistBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appBack, @NonNull RelativeLayout appRight,
      @NonNull RelativeLayout appTitle, @NonNull TextView appTitleName,
      @NonNull RelativeLayout groupClear, @NonNull RelativeLayout groupCode,
      @NonNull RelativeLayout groupDel, @NonNull RelativeLayout groupExit,
      @NonNull RadiuImageView groupImg, @NonNull RelativeLayout groupName,
      @NonNull RelativeLayout groupSetting, @NonNull RelativeLayout groupTop,
      @NonNull RelativeLayout groupTxl, @NonNull RelativeLayout groupWorn,
      @NonNull ImageView imgShow, @NonNull ImageView imgTop, @NonNull ImageView imgTxl,
      @NonNull ImageView imgWorning, @NonNull TextView jubao, @NonNull LinearLayout llFour,
      @NonNull LinearLayout llOne, @NonNull LinearLayout llThree, @NonNull LinearLayout llTwo,
      @NonNull ImageView more, @NonNull RecyclerView nearList, @NonNull RelativeLayout rlMember,
      @NonNull TextView txtGroupname, @NonNull TextView txtMore, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.appBack = appBack;
    this.appRight = appRight;
    this.appTitle = appTitle;
    this.appTitleName = appTitleName;
    this.groupClear = groupClear;
    this.groupCode = groupCode;
    this.groupDel = groupDel;
    this.groupExit = groupExit;
    this.groupImg = groupImg;
    this.groupName = groupName;
    this.groupSetting = groupSetting;
    this.groupTop = groupTop;
    this.groupTxl = groupTxl;
    this.groupWorn = groupWorn;
    this.imgShow = imgShow;
    this.imgTop = imgTop;
    this.imgTxl = imgTxl;
    this.imgWorning = imgWorning;
    this.jubao = jubao;
    this.llFour = llFour;
    this.llOne = llOne;
    this.llThree = llThree;
    this.llTwo = llTwo;
    this.more = more;
    this.nearList = nearList;
    this.rlMember = rlMember;
    this.txtGroupname = txtGroupname;
    this.txtMore = txtMore;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupdetaillistBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root gets no layout params from a container and is left
    // detached, for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupdetaillistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent, when given, only supplies layout params, and
    // attaching is done below so bind always receives the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_groupdetaillist, parent, false);
    // Passing true requires a non-null parent, since addView is called on it directly; a null
    // parent with true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupdetaillistBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block on a missing view, whose id is then reported.
    int id;
    // The id variable always holds the id of the last lookup tried, so after a break it names
    // exactly the view that was missing.
    missingId: {
      id = R.id.app_back;
      // ViewBindings.findChildViewById searches the descendants of rootView, and its generic
      // result is cast to the declared type on assignment.
      RelativeLayout appBack = ViewBindings.findChildViewById(rootView, id);
      if (appBack == null) {
        break missingId;
      }

      id = R.id.app_right;
      RelativeLayout appRight = ViewBindings.findChildViewById(rootView, id);
      if (appRight == null) {
        break missingId;
      }

      id = R.id.app_title;
      RelativeLayout appTitle = ViewBindings.findChildViewById(rootView, id);
      if (appTitle == null) {
        break missingId;
      }

      id = R.id.app_title_name;
      TextView appTitleName = ViewBindings.findChildViewById(rootView, id);
      if (appTitleName == null) {
        break missingId;
      }

      id = R.id.group_clear;
      RelativeLayout groupClear = ViewBindings.findChildViewById(rootView, id);
      if (groupClear == null) {
        break missingId;
      }

      id = R.id.group_code;
      RelativeLayout groupCode = ViewBindings.findChildViewById(rootView, id);
      if (groupCode == null) {
        break missingId;
      }

      id = R.id.group_del;
      RelativeLayout groupDel = ViewBindings.findChildViewById(rootView, id);
      if (groupDel == null) {
        break missingId;
      }

      id = R.id.group_exit;
      RelativeLayout groupExit = ViewBindings.findChildViewById(rootView, id);
      if (groupExit == null) {
        break missingId;
      }

      id = R.id.group_img;
      // A view with this id that is not a RadiuImageView throws ClassCastException here, before
      // any later lookup runs.
      RadiuImageView groupImg = ViewBindings.findChildViewById(rootView, id);
      if (groupImg == null) {
        break missingId;
      }

      id = R.id.group_name;
      RelativeLayout groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.group_setting;
      RelativeLayout groupSetting = ViewBindings.findChildViewById(rootView, id);
      if (groupSetting == null) {
        break missingId;
      }

      id = R.id.group_top;
      RelativeLayout groupTop = ViewBindings.findChildViewById(rootView, id);
      if (groupTop == null) {
        break missingId;
      }

      id = R.id.group_txl;
      RelativeLayout groupTxl = ViewBindings.findChildViewById(rootView, id);
      if (groupTxl == null) {
        break missingId;
      }

      id = R.id.group_worn;
      RelativeLayout groupWorn = ViewBindings.findChildViewById(rootView, id);
      if (groupWorn == null) {
        break missingId;
      }

      id = R.id.img_show;
      ImageView imgShow = ViewBindings.findChildViewById(rootView, id);
      if (imgShow == null) {
        break missingId;
      }

      id = R.id.img_top;
      ImageView imgTop = ViewBindings.findChildViewById(rootView, id);
      if (imgTop == null) {
        break missingId;
      }

      id = R.id.img_txl;
      ImageView imgTxl = ViewBindings.findChildViewById(rootView, id);
      if (imgTxl == null) {
        break missingId;
      }

      id = R.id.img_worning;
      ImageView imgWorning = ViewBindings.findChildViewById(rootView, id);
      if (imgWorning == null) {
        break missingId;
      }

      id = R.id.jubao;
      TextView jubao = ViewBindings.findChildViewById(rootView, id);
      if (jubao == null) {
        break missingId;
      }

      id = R.id.ll_four;
      LinearLayout llFour = ViewBindings.findChildViewById(rootView, id);
      if (llFour == null) {
        break missingId;
      }

      id = R.id.ll_one;
      LinearLayout llOne = ViewBindings.findChildViewById(rootView, id);
      if (llOne == null) {
        break missingId;
      }

      id = R.id.ll_three;
      LinearLayout llThree = ViewBindings.findChildViewById(rootView, id);
      if (llThree == null) {
        break missingId;
      }

      id = R.id.ll_two;
      LinearLayout llTwo = ViewBindings.findChildViewById(rootView, id);
      if (llTwo == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.near_list;
      // Lookups after the first failure never run; if near_list is missing, rl_member and the text
      // views below are not checked at all.
      RecyclerView nearList = ViewBindings.findChildViewById(rootView, id);
      if (nearList == null) {
        break missingId;
      }

      id = R.id.rl_member;
      RelativeLayout rlMember = ViewBindings.findChildViewById(rootView, id);
      if (rlMember == null) {
        break missingId;
      }

      id = R.id.txt_groupname;
      TextView txtGroupname = ViewBindings.findChildViewById(rootView, id);
      if (txtGroupname == null) {
        break missingId;
      }

      id = R.id.txt_more;
      TextView txtMore = ViewBindings.findChildViewById(rootView, id);
      if (txtMore == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // Reached only when all 29 lookups succeed; the cast still requires the passed root to be a
      // LinearLayout, or it throws ClassCastException.
      return new ActivityGroupdetaillistBinding((LinearLayout) rootView, appBack, appRight,
          appTitle, appTitleName, groupClear, groupCode, groupDel, groupExit, groupImg, groupName,
          groupSetting, groupTop, groupTxl, groupWorn, imgShow, imgTop, imgTxl, imgWorning, jubao,
          llFour, llOne, llThree, llTwo, more, nearList, rlMember, txtGroupname, txtMore, txtName);
    }
    // getResourceName returns the package:type/entry form; for example, a missing group_del leaves
    // id at R.id.group_del, so the message ends in "id/group_del".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
