/*
 * Holds typed references to the children of the activity_addressmemberdetail layout under a
 * LinearLayout root: a title bar, several RelativeLayout and LinearLayout rows, text views, image
 * views, a Button and a RoundImageView. Both inflate overloads end in bind, which finds each of
 * the twenty-one child views by id in a fixed order and passes them to the private constructor.
 * The object is built only after every lookup succeeds, so no public field is null; if any view is
 * missing, bind throws before an instance exists.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briravel.zgt.R;
import com.briravel.zgt.customview.RoundImageView;

public final class ActivityAddressmemberdetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as LinearLayout rather
   * than plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addMember;

  @NonNull
  public final RelativeLayout appBack;

  @NonNull
  public final RelativeLayout appRight;

  @NonNull
  public final RelativeLayout appTitle;

  @NonNull
  public final TextView appTitleName;

  @NonNull
  public final RelativeLayout clearHistory;

  @NonNull
  public final RelativeLayout findHistory;

  @NonNull
  public final RelativeLayout groupTop;

  @NonNull
  public final RelativeLayout groupWorn;

  /**
   * Typed as the app's RoundImageView, so the view with id img_head must be of that class or a
   * subclass, otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundImageView imgHead;

  /**
   * The field type is Button; the view with id img_name must be a Button or subclass, or bind
   * throws ClassCastException when assigning it.
   */
  @NonNull
  public final Button imgName;

  @NonNull
  public final ImageView imgTop;

  @NonNull
  public final ImageView imgWorning;

  @NonNull
  public final TextView jubao;

  @NonNull
  public final LinearLayout llFour;

  @NonNull
  public final LinearLayout llThree;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout llTwo;

  @NonNull
  public final TextView txtJob;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final RelativeLayout userHead;

  /**
   * Many parameters share a type, so swapping two RelativeLayout, LinearLayout or TextView
   * arguments would still compile; their order must match both the assignments below and the call
   * at the end of bind, which follows the ids in alphabetical order.
   */
  private ActivityAddressmemberdetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addMember, @NonNull RelativeLayout appBack,
      @NonNull RelativeLayout appRight, @NonNull RelativeLayout appTitle,
      @NonNull TextView appTitleName, @NonNull RelativeLayout clearHistory,
      @NonNull RelativeLayout findHistory, @NonNull RelativeLayout groupTop,
      @NonNull RelativeLayout groupWorn, @NonNull RoundImageView imgHead, @NonNull Button imgName,
      @NonNull ImageView imgTop, @NonNull ImageView imgWorning, @NonNull TextView jubao,
      @NonNull LinearLayout llFour, @NonNull LinearLayout llThree, @NonNull LinearLayout llTitle,
      @NonNull LinearLayout llTwo, @NonNull TextView txtJob, @NonNull TextView txtName,
      @NonNull RelativeLayout userHead) {
    this.rootView = rootView;
    this.addMember = addMember;
    this.appBack = appBack;
    this.appRight = appRight;
    this.appTitle = appTitle;
    this.appTitleName = appTitleName;
    this.clearHistory = clearHistory;
    this.findHistory = findHistory;
    this.groupTop = groupTop;
    this.groupWorn = groupWorn;
    this.imgHead = imgHead;
    this.imgName = imgName;
    this.imgTop = imgTop;
    this.imgWorning = imgWorning;
    this.jubao = jubao;
    this.llFour = llFour;
    this.llThree = llThree;
    this.llTitle = llTitle;
    this.llTwo = llTwo;
    this.txtJob = txtJob;
    this.txtName = txtName;
    this.userHead = userHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddressmemberdetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddressmemberdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching the view while a non-null parent can still supply
    // layout params; attaching happens below only when asked, and a true flag needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_addressmemberdetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddressmemberdetailBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Lookups stop at the first missing view: if add_member is found but app_back is absent, id
    // holds R.id.app_back at the break and none of the later nineteen ids are checked, so only
    // that one is reported.
    missingId: {
      id = R.id.add_member;
      LinearLayout addMember = ViewBindings.findChildViewById(rootView, id);
      if (addMember == null) {
        break missingId;
      }

      id = R.id.app_back;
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

      id = R.id.clear_history;
      RelativeLayout clearHistory = ViewBindings.findChildViewById(rootView, id);
      if (clearHistory == null) {
        break missingId;
      }

      id = R.id.find_history;
      RelativeLayout findHistory = ViewBindings.findChildViewById(rootView, id);
      if (findHistory == null) {
        break missingId;
      }

      id = R.id.group_top;
      RelativeLayout groupTop = ViewBindings.findChildViewById(rootView, id);
      if (groupTop == null) {
        break missingId;
      }

      id = R.id.group_worn;
      RelativeLayout groupWorn = ViewBindings.findChildViewById(rootView, id);
      if (groupWorn == null) {
        break missingId;
      }

      id = R.id.img_head;
      // findChildViewById returns whatever view carries this id; the cast to RoundImageView
      // happens on assignment, not inside the lookup.
      RoundImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.img_name;
      Button imgName = ViewBindings.findChildViewById(rootView, id);
      if (imgName == null) {
        break missingId;
      }

      id = R.id.img_top;
      ImageView imgTop = ViewBindings.findChildViewById(rootView, id);
      if (imgTop == null) {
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

      id = R.id.ll_three;
      LinearLayout llThree = ViewBindings.findChildViewById(rootView, id);
      if (llThree == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.ll_two;
      LinearLayout llTwo = ViewBindings.findChildViewById(rootView, id);
      if (llTwo == null) {
        break missingId;
      }

      id = R.id.txt_job;
      TextView txtJob = ViewBindings.findChildViewById(rootView, id);
      if (txtJob == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.userHead;
      RelativeLayout userHead = ViewBindings.findChildViewById(rootView, id);
      if (userHead == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded; the cast assumes the layout's root is
      // a LinearLayout and throws ClassCastException for any other root type.
      return new ActivityAddressmemberdetailBinding((LinearLayout) rootView, addMember, appBack,
          appRight, appTitle, appTitleName, clearHistory, findHistory, groupTop, groupWorn, imgHead,
          imgName, imgTop, imgWorning, jubao, llFour, llThree, llTitle, llTwo, txtJob, txtName,
          userHead);
    }
    // Reached only through a break; turns the numeric id of the first missing view into its
    // resource name so the exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
