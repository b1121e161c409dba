/*
 * Binds the views of the activity_addressdetail layout to typed final fields; one of them, empty,
 * holds a nested LayoutEmptyViewBinding instead of a plain view. Both inflate methods inflate the
 * layout and pass its root to bind, which can also be called directly on an existing root. bind
 * looks up thirty-six ids in a fixed order and binds the empty view through
 * LayoutEmptyViewBinding.bind as soon as it is found. It constructs the object only if every
 * lookup succeeds, and on the first missing id it throws with that id's resource name.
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

import com.iflytek.scmpframebase.background.view.BLRelativeLayout;
import com.briravel.zgt.R;
import com.briravel.zgt.customview.RoundImageView;

/**
 * The private constructor assigns each field once, and none is null on a built instance. The
 * declared types must match the view classes in the layout, because bind assigns each lookup
 * result to these types and a mismatch fails there with ClassCastException.
 */
public final class ActivityAddressdetailBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot; bind casts the passed view to LinearLayout, so any other
   * root type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressApart;

  @NonNull
  public final TextView addressJob;

  @NonNull
  public final TextView addressName;

  @NonNull
  public final TextView addressPhone;

  @NonNull
  public final TextView addressPhoneJob;

  @NonNull
  public final TextView addressPlace;

  @NonNull
  public final TextView addressPlaceWork;

  @NonNull
  public final TextView addressWork;

  @NonNull
  public final RelativeLayout appBack;

  @NonNull
  public final RelativeLayout appRight;

  @NonNull
  public final RelativeLayout appTitle;

  @NonNull
  public final TextView appTitleName;

  @NonNull
  public final LinearLayout bottomTab;

  @NonNull
  public final LinearLayout container;

  /**
   * Unlike every other field, this one holds a binding built from the view under R.id.empty, not
   * the view itself.
   */
  @NonNull
  public final LayoutEmptyViewBinding empty;

  @NonNull
  public final ImageView imgEyes;

  @NonNull
  public final ImageView imgFocus;

  @NonNull
  public final RoundImageView imgHead;

  /**
   * Declared as a Button, not an ImageView, so the view under R.id.img_name must be a Button or a
   * subclass of it.
   */
  @NonNull
  public final Button imgName;

  @NonNull
  public final ImageView imgOne;

  @NonNull
  public final ImageView imgSex;

  @NonNull
  public final ImageView imgThree;

  @NonNull
  public final ImageView imgTwo;

  @NonNull
  public final TextView jubao;

  @NonNull
  public final BLRelativeLayout likeBg;

  @NonNull
  public final TextView likeTxt;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final RelativeLayout noEmpty;

  @NonNull
  public final RelativeLayout otherList;

  @NonNull
  public final RelativeLayout rlCall;

  @NonNull
  public final RelativeLayout rlMsg;

  @NonNull
  public final RelativeLayout rlVoice;

  @NonNull
  public final TextView txtOther;

  @NonNull
  public final TextView txtTitleAddress;

  @NonNull
  public final TextView txtTitleName;

  @NonNull
  public final TextView txtType;

  /**
   * Called only from bind, once all thirty-six lookups and the nested empty binding have
   * succeeded. Many neighbouring parameters share the type TextView, so two swapped arguments
   * would still compile but would bind the wrong views; the order here must match the call in
   * bind.
   */
  private ActivityAddressdetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addressApart, @NonNull TextView addressJob, @NonNull TextView addressName,
      @NonNull TextView addressPhone, @NonNull TextView addressPhoneJob,
      @NonNull TextView addressPlace, @NonNull TextView addressPlaceWork,
      @NonNull TextView addressWork, @NonNull RelativeLayout appBack,
      @NonNull RelativeLayout appRight, @NonNull RelativeLayout appTitle,
      @NonNull TextView appTitleName, @NonNull LinearLayout bottomTab,
      @NonNull LinearLayout container, @NonNull LayoutEmptyViewBinding empty,
      @NonNull ImageView imgEyes, @NonNull ImageView imgFocus, @NonNull RoundImageView imgHead,
      @NonNull Button imgName, @NonNull ImageView imgOne, @NonNull ImageView imgSex,
      @NonNull ImageView imgThree, @NonNull ImageView imgTwo, @NonNull TextView jubao,
      @NonNull BLRelativeLayout likeBg, @NonNull TextView likeTxt, @NonNull LinearLayout llPhone,
      @NonNull RelativeLayout noEmpty, @NonNull RelativeLayout otherList,
      @NonNull RelativeLayout rlCall, @NonNull RelativeLayout rlMsg,
      @NonNull RelativeLayout rlVoice, @NonNull TextView txtOther,
      @NonNull TextView txtTitleAddress, @NonNull TextView txtTitleName, @NonNull TextView txtType) {
    this.rootView = rootView;
    this.addressApart = addressApart;
    this.addressJob = addressJob;
    this.addressName = addressName;
    this.addressPhone = addressPhone;
    this.addressPhoneJob = addressPhoneJob;
    this.addressPlace = addressPlace;
    this.addressPlaceWork = addressPlaceWork;
    this.addressWork = addressWork;
    this.appBack = appBack;
    this.appRight = appRight;
    this.appTitle = appTitle;
    this.appTitleName = appTitleName;
    this.bottomTab = bottomTab;
    this.container = container;
    this.empty = empty;
    this.imgEyes = imgEyes;
    this.imgFocus = imgFocus;
    this.imgHead = imgHead;
    this.imgName = imgName;
    this.imgOne = imgOne;
    this.imgSex = imgSex;
    this.imgThree = imgThree;
    this.imgTwo = imgTwo;
    this.jubao = jubao;
    this.likeBg = likeBg;
    this.likeTxt = likeTxt;
    this.llPhone = llPhone;
    this.noEmpty = noEmpty;
    this.otherList = otherList;
    this.rlCall = rlCall;
    this.rlMsg = rlMsg;
    this.rlVoice = rlVoice;
    this.txtOther = txtOther;
    this.txtTitleAddress = txtTitleAddress;
    this.txtTitleName = txtTitleName;
    this.txtType = txtType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that was passed to bind, which for the inflate methods is the
    // inflated layout root.
    return rootView;
  }

  @NonNull
  public static ActivityAddressdetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root detached and without layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddressdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout root itself rather than
    // parent. A given parent still supplies layout parameters, and attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.activity_addressdetail, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddressdetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.address_apart;
      // findChildViewById searches the views under rootView; a null result skips every remaining
      // lookup and goes straight to the throw.
      TextView addressApart = ViewBindings.findChildViewById(rootView, id);
      if (addressApart == null) {
        break missingId;
      }

      id = R.id.address_job;
      TextView addressJob = ViewBindings.findChildViewById(rootView, id);
      if (addressJob == null) {
        break missingId;
      }

      id = R.id.address_name;
      TextView addressName = ViewBindings.findChildViewById(rootView, id);
      if (addressName == null) {
        break missingId;
      }

      id = R.id.address_phone;
      TextView addressPhone = ViewBindings.findChildViewById(rootView, id);
      if (addressPhone == null) {
        break missingId;
      }

      id = R.id.address_phone_job;
      TextView addressPhoneJob = ViewBindings.findChildViewById(rootView, id);
      if (addressPhoneJob == null) {
        break missingId;
      }

      id = R.id.address_place;
      TextView addressPlace = ViewBindings.findChildViewById(rootView, id);
      if (addressPlace == null) {
        break missingId;
      }

      id = R.id.address_place_work;
      TextView addressPlaceWork = ViewBindings.findChildViewById(rootView, id);
      if (addressPlaceWork == null) {
        break missingId;
      }

      id = R.id.address_work;
      TextView addressWork = ViewBindings.findChildViewById(rootView, id);
      if (addressWork == null) {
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

      id = R.id.bottom_tab;
      LinearLayout bottomTab = ViewBindings.findChildViewById(rootView, id);
      if (bottomTab == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.empty;
      // Looked up as a plain View because only its presence is checked here; its own children are
      // bound by the nested call below.
      View empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }
      // Runs before img_eyes and the later ids are checked, so if one of those is missing, this
      // nested binding is built and then dropped when the method throws. Any exception raised
      // inside it leaves bind before the later lookups.
      LayoutEmptyViewBinding binding_empty = LayoutEmptyViewBinding.bind(empty);

      id = R.id.img_eyes;
      ImageView imgEyes = ViewBindings.findChildViewById(rootView, id);
      if (imgEyes == null) {
        break missingId;
      }

      id = R.id.img_focus;
      ImageView imgFocus = ViewBindings.findChildViewById(rootView, id);
      if (imgFocus == null) {
        break missingId;
      }

      id = R.id.img_head;
      // The field type is the app's RoundImageView, so the view under R.id.img_head must be of
      // that class.
      RoundImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.img_name;
      Button imgName = ViewBindings.findChildViewById(rootView, id);
      if (imgName == null) {
        break missingId;
      }

      id = R.id.img_one;
      ImageView imgOne = ViewBindings.findChildViewById(rootView, id);
      if (imgOne == null) {
        break missingId;
      }

      id = R.id.img_sex;
      ImageView imgSex = ViewBindings.findChildViewById(rootView, id);
      if (imgSex == null) {
        break missingId;
      }

      id = R.id.img_three;
      ImageView imgThree = ViewBindings.findChildViewById(rootView, id);
      if (imgThree == null) {
        break missingId;
      }

      id = R.id.img_two;
      ImageView imgTwo = ViewBindings.findChildViewById(rootView, id);
      if (imgTwo == null) {
        break missingId;
      }

      id = R.id.jubao;
      TextView jubao = ViewBindings.findChildViewById(rootView, id);
      if (jubao == null) {
        break missingId;
      }

      // The ids likeBg and likeTxt are camel case, unlike the snake_case ids around them; R.id
      // uses each name exactly as the layout declares it.
      id = R.id.likeBg;
      BLRelativeLayout likeBg = ViewBindings.findChildViewById(rootView, id);
      if (likeBg == null) {
        break missingId;
      }

      id = R.id.likeTxt;
      TextView likeTxt = ViewBindings.findChildViewById(rootView, id);
      if (likeTxt == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.no_empty;
      RelativeLayout noEmpty = ViewBindings.findChildViewById(rootView, id);
      if (noEmpty == null) {
        break missingId;
      }

      id = R.id.other_list;
      RelativeLayout otherList = ViewBindings.findChildViewById(rootView, id);
      if (otherList == null) {
        break missingId;
      }

      id = R.id.rl_call;
      RelativeLayout rlCall = ViewBindings.findChildViewById(rootView, id);
      if (rlCall == null) {
        break missingId;
      }

      id = R.id.rl_msg;
      RelativeLayout rlMsg = ViewBindings.findChildViewById(rootView, id);
      if (rlMsg == null) {
        break missingId;
      }

      id = R.id.rl_voice;
      RelativeLayout rlVoice = ViewBindings.findChildViewById(rootView, id);
      if (rlVoice == null) {
        break missingId;
      }

      id = R.id.txt_other;
      TextView txtOther = ViewBindings.findChildViewById(rootView, id);
      if (txtOther == null) {
        break missingId;
      }

      id = R.id.txt_title_address;
      TextView txtTitleAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleAddress == null) {
        break missingId;
      }

      id = R.id.txt_title_name;
      TextView txtTitleName = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleName == null) {
        break missingId;
      }

      id = R.id.txt_type;
      TextView txtType = ViewBindings.findChildViewById(rootView, id);
      if (txtType == null) {
        break missingId;
      }

      // Reached only after every lookup has succeeded. binding_empty is passed where the other
      // arguments are views, and the cast assumes that the layout root is a LinearLayout.
      return new ActivityAddressdetailBinding((LinearLayout) rootView, addressApart, addressJob,
          addressName, addressPhone, addressPhoneJob, addressPlace, addressPlaceWork, addressWork,
          appBack, appRight, appTitle, appTitleName, bottomTab, container, binding_empty, imgEyes,
          imgFocus, imgHead, imgName, imgOne, imgSex, imgThree, imgTwo, jubao, likeBg, likeTxt,
          llPhone, noEmpty, otherList, rlCall, rlMsg, rlVoice, txtOther, txtTitleAddress,
          txtTitleName, txtType);
    }
    // id holds the value set just before the failed lookup. For example, if every id up to
    // bottom_tab is found but container is not, id is R.id.container, and the message ends with a
    // name of the form package:id/container.
    String missingId = rootView.getResources().getResourceName(id);
    // No partly built binding escapes; callers that handle a missing view must catch
    // NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
