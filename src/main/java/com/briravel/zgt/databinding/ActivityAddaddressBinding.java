/*
 * Binds the activity_addaddress layout: a LinearLayout root holding four label TextViews, four
 * EditText fields, four RelativeLayouts whose IDs pair with those fields, and the back_layout,
 * save_btn and title_layout views. inflate builds the tree and passes its root to bind. bind looks
 * up all fifteen children by ID, stopping at the first missing one, and hands them to the private
 * constructor. Unlike the account security binding, the title_layout view here is kept as a plain
 * RelativeLayout with no nested binding, so its children are reached only through that view.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briravel.zgt.R;

public final class ActivityAddaddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout backLayout;

  @NonNull
  public final TextView saveBtn;

  /**
   * Plain RelativeLayout for the view with ID title_layout; no nested binding is made for its
   * contents.
   */
  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView txt1;

  @NonNull
  public final TextView txt2;

  @NonNull
  public final TextView txt3;

  @NonNull
  public final TextView txt4;

  /**
   * bind only finds these EditText views and sets no text, so their initial contents are whatever
   * the layout defines.
   */
  @NonNull
  public final EditText userAddress;

  @NonNull
  public final RelativeLayout userAddressLayout;

  @NonNull
  public final EditText userName;

  @NonNull
  public final RelativeLayout userNameLayout;

  @NonNull
  public final EditText userPart;

  @NonNull
  public final RelativeLayout userPartLayout;

  @NonNull
  public final EditText userPhone;

  @NonNull
  public final RelativeLayout userPhoneLayout;

  /**
   * Private, reached only from bind after every argument has been found non-null.
   */
  private ActivityAddaddressBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout backLayout, @NonNull TextView saveBtn,
      @NonNull RelativeLayout titleLayout, @NonNull TextView txt1, @NonNull TextView txt2,
      @NonNull TextView txt3, @NonNull TextView txt4, @NonNull EditText userAddress,
      @NonNull RelativeLayout userAddressLayout, @NonNull EditText userName,
      @NonNull RelativeLayout userNameLayout, @NonNull EditText userPart,
      @NonNull RelativeLayout userPartLayout, @NonNull EditText userPhone,
      @NonNull RelativeLayout userPhoneLayout) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.saveBtn = saveBtn;
    this.titleLayout = titleLayout;
    this.txt1 = txt1;
    this.txt2 = txt2;
    this.txt3 = txt3;
    this.txt4 = txt4;
    this.userAddress = userAddress;
    this.userAddressLayout = userAddressLayout;
    this.userName = userName;
    this.userNameLayout = userNameLayout;
    this.userPart = userPart;
    this.userPartLayout = userPartLayout;
    this.userPhone = userPhone;
    this.userPhoneLayout = userPhoneLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddaddressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params and the view
    // is not attached. The caller places getRoot itself, for example through an activity's
    // setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddaddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent without
    // adding it; the flag below decides attachment.
    View root = inflater.inflate(R.layout.activity_addaddress, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddaddressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so when any check breaks out of this labeled block, it still
    // holds the missing view's ID, and the remaining IDs are never checked.
    missingId: {
      id = R.id.back_layout;
      RelativeLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.save_btn;
      TextView saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.txt1;
      TextView txt1 = ViewBindings.findChildViewById(rootView, id);
      if (txt1 == null) {
        break missingId;
      }

      id = R.id.txt2;
      TextView txt2 = ViewBindings.findChildViewById(rootView, id);
      if (txt2 == null) {
        break missingId;
      }

      id = R.id.txt3;
      TextView txt3 = ViewBindings.findChildViewById(rootView, id);
      if (txt3 == null) {
        break missingId;
      }

      id = R.id.txt4;
      TextView txt4 = ViewBindings.findChildViewById(rootView, id);
      if (txt4 == null) {
        break missingId;
      }

      id = R.id.user_address;
      // Assigned to EditText, so a view of another class under user_address throws
      // ClassCastException here instead of reaching the null check.
      EditText userAddress = ViewBindings.findChildViewById(rootView, id);
      if (userAddress == null) {
        break missingId;
      }

      id = R.id.user_address_layout;
      RelativeLayout userAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (userAddressLayout == null) {
        break missingId;
      }

      id = R.id.user_name;
      EditText userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_name_layout;
      RelativeLayout userNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (userNameLayout == null) {
        break missingId;
      }

      id = R.id.user_part;
      EditText userPart = ViewBindings.findChildViewById(rootView, id);
      if (userPart == null) {
        break missingId;
      }

      id = R.id.user_part_layout;
      RelativeLayout userPartLayout = ViewBindings.findChildViewById(rootView, id);
      if (userPartLayout == null) {
        break missingId;
      }

      id = R.id.user_phone;
      EditText userPhone = ViewBindings.findChildViewById(rootView, id);
      if (userPhone == null) {
        break missingId;
      }

      id = R.id.user_phone_layout;
      RelativeLayout userPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (userPhoneLayout == null) {
        break missingId;
      }

      // All fifteen lookups passed at this point. The LinearLayout cast requires the layout's root
      // element to be a LinearLayout.
      return new ActivityAddaddressBinding((LinearLayout) rootView, backLayout, saveBtn,
          titleLayout, txt1, txt2, txt3, txt4, userAddress, userAddressLayout, userName,
          userNameLayout, userPart, userPartLayout, userPhone, userPhoneLayout);
    }
    // Example: if user_part is absent, the break happens with id = R.id.user_part, and
    // getResourceName yields a name ending in ":id/user_part". The message then names the failing
    // view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
