/*
 * Binds the activity_addressbook layout to a set of typed, final view fields. inflate builds the
 * layout and hands its root to bind, or a caller can pass an already inflated root to bind
 * directly. bind finds twenty-two required children by ID one after another and builds an instance
 * only when every one is present. Otherwise it throws a NullPointerException that names the first
 * missing ID. getRoot then gives back the top-level LinearLayout for use as the screen content.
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
import com.briravel.zgt.customview.RoundImageView;

/**
 * Instances exist only through bind, so callers can use any public field without a null check; the
 * fields are final and never change after construction.
 */
public final class ActivityAddressbookBinding implements ViewBinding {
  /**
   * Private top-level view returned by getRoot; bind casts the root to LinearLayout, so the layout
   * must use that type at its root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addressTbgz;

  @NonNull
  public final LinearLayout addressTxl;

  @NonNull
  public final LinearLayout addressWdbm;

  @NonNull
  public final LinearLayout addressWdqz;

  @NonNull
  public final RelativeLayout appBack;

  @NonNull
  public final RelativeLayout appRight;

  @NonNull
  public final RelativeLayout appTitle;

  @NonNull
  public final TextView appTitleName;

  @NonNull
  public final ImageView imgClear;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final ImageView more;

  /**
   * Only found here; this class sets no adapter or layout manager, so the list shows nothing until
   * the caller provides them.
   */
  @NonNull
  public final RecyclerView nearList;

  @NonNull
  public final RelativeLayout rlSearch;

  /**
   * tbgz, wdbm, wdqz and zgttxl share the custom RoundImageView type, so the layout must declare
   * these IDs with that class or using them later fails.
   */
  @NonNull
  public final RoundImageView tbgz;

  @NonNull
  public final TextView txtMore;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userName1;

  @NonNull
  public final TextView userName2;

  @NonNull
  public final TextView userName3;

  @NonNull
  public final RoundImageView wdbm;

  @NonNull
  public final RoundImageView wdqz;

  @NonNull
  public final RoundImageView zgttxl;

  /**
   * Parameter order matches the call at the end of bind; several parameters share a type, so a
   * reordering mistake would compile but store views in the wrong fields.
   */
  private ActivityAddressbookBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addressTbgz, @NonNull LinearLayout addressTxl,
      @NonNull LinearLayout addressWdbm, @NonNull LinearLayout addressWdqz,
      @NonNull RelativeLayout appBack, @NonNull RelativeLayout appRight,
      @NonNull RelativeLayout appTitle, @NonNull TextView appTitleName, @NonNull ImageView imgClear,
      @NonNull ImageView imgSearch, @NonNull ImageView more, @NonNull RecyclerView nearList,
      @NonNull RelativeLayout rlSearch, @NonNull RoundImageView tbgz, @NonNull TextView txtMore,
      @NonNull TextView userName, @NonNull TextView userName1, @NonNull TextView userName2,
      @NonNull TextView userName3, @NonNull RoundImageView wdbm, @NonNull RoundImageView wdqz,
      @NonNull RoundImageView zgttxl) {
    this.rootView = rootView;
    this.addressTbgz = addressTbgz;
    this.addressTxl = addressTxl;
    this.addressWdbm = addressWdbm;
    this.addressWdqz = addressWdqz;
    this.appBack = appBack;
    this.appRight = appRight;
    this.appTitle = appTitle;
    this.appTitleName = appTitleName;
    this.imgClear = imgClear;
    this.imgSearch = imgSearch;
    this.more = more;
    this.nearList = nearList;
    this.rlSearch = rlSearch;
    this.tbgz = tbgz;
    this.txtMore = txtMore;
    this.userName = userName;
    this.userName1 = userName1;
    this.userName2 = userName2;
    this.userName3 = userName3;
    this.wdbm = wdbm;
    this.wdqz = wdqz;
    this.zgttxl = zgttxl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Always the root that was passed to bind.
    return rootView;
  }

  @NonNull
  public static ActivityAddressbookBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddressbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; parent, when given, only shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_addressbook, parent, false);
    // A true attachToParent with a null parent throws, because addView is called on parent without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose children carry the IDs below, but the instance is built only if
   * rootView itself is a LinearLayout.
   */
  @NonNull
  public static ActivityAddressbookBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first writes its ID into id, so leaving this block early always leaves id on the
    // view that was not found.
    missingId: {
      id = R.id.address_tbgz;
      // Looks below rootView for this ID; on null, the break skips the remaining lookups and goes
      // straight to the error path.
      LinearLayout addressTbgz = ViewBindings.findChildViewById(rootView, id);
      if (addressTbgz == null) {
        break missingId;
      }

      id = R.id.address_txl;
      LinearLayout addressTxl = ViewBindings.findChildViewById(rootView, id);
      if (addressTxl == null) {
        break missingId;
      }

      id = R.id.address_wdbm;
      LinearLayout addressWdbm = ViewBindings.findChildViewById(rootView, id);
      if (addressWdbm == null) {
        break missingId;
      }

      id = R.id.address_wdqz;
      LinearLayout addressWdqz = ViewBindings.findChildViewById(rootView, id);
      if (addressWdqz == null) {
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

      id = R.id.img_clear;
      ImageView imgClear = ViewBindings.findChildViewById(rootView, id);
      if (imgClear == null) {
        break missingId;
      }

      id = R.id.img_search;
      ImageView imgSearch = ViewBindings.findChildViewById(rootView, id);
      if (imgSearch == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.near_list;
      RecyclerView nearList = ViewBindings.findChildViewById(rootView, id);
      if (nearList == null) {
        break missingId;
      }

      id = R.id.rl_search;
      RelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.tbgz;
      RoundImageView tbgz = ViewBindings.findChildViewById(rootView, id);
      if (tbgz == null) {
        break missingId;
      }

      id = R.id.txt_more;
      TextView txtMore = ViewBindings.findChildViewById(rootView, id);
      if (txtMore == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_name1;
      TextView userName1 = ViewBindings.findChildViewById(rootView, id);
      if (userName1 == null) {
        break missingId;
      }

      id = R.id.user_name2;
      TextView userName2 = ViewBindings.findChildViewById(rootView, id);
      if (userName2 == null) {
        break missingId;
      }

      id = R.id.user_name3;
      TextView userName3 = ViewBindings.findChildViewById(rootView, id);
      if (userName3 == null) {
        break missingId;
      }

      id = R.id.wdbm;
      RoundImageView wdbm = ViewBindings.findChildViewById(rootView, id);
      if (wdbm == null) {
        break missingId;
      }

      id = R.id.wdqz;
      RoundImageView wdqz = ViewBindings.findChildViewById(rootView, id);
      if (wdqz == null) {
        break missingId;
      }

      id = R.id.zgttxl;
      RoundImageView zgttxl = ViewBindings.findChildViewById(rootView, id);
      if (zgttxl == null) {
        break missingId;
      }

      // Runs only after all twenty-two views are found; a root that is not a LinearLayout fails
      // here with ClassCastException rather than with the missing-view error.
      return new ActivityAddressbookBinding((LinearLayout) rootView, addressTbgz, addressTxl,
          addressWdbm, addressWdqz, appBack, appRight, appTitle, appTitleName, imgClear, imgSearch,
          more, nearList, rlSearch, tbgz, txtMore, userName, userName1, userName2, userName3, wdbm,
          wdqz, zgttxl);
    }
    // Example: if every lookup through more succeeds but near_list is absent, id holds
    // R.id.near_list, and the message ends with a name of the form package:id/near_list.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the first absent view in lookup order, even if later IDs are missing too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
