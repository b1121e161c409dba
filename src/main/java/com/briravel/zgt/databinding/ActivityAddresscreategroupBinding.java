/*
 * Binds the views of the activity_addresscreategroup layout to typed final fields, so callers can
 * use them without their own lookups. Callers either pass a LayoutInflater to one of the two
 * inflate methods, which inflate the layout and hand its root to bind, or call bind directly on a
 * root they already hold. bind looks up seventeen child ids in a fixed order and builds the object
 * only when every one is found; otherwise it throws, naming the first id that was absent. A built
 * instance never changes its fields and keeps no other state.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.scmpframebase.background.view.BLTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.briravel.zgt.R;

/**
 * The private constructor sets each public field once from bind's lookups, so none of them is null
 * on a built instance. If the layout holds a view of another class under one of these ids, the
 * assignment in bind fails with ClassCastException.
 */
public final class ActivityAddresscreategroupBinding implements ViewBinding {
  /**
   * The layout root, exposed only through getRoot; bind casts the passed view to RelativeLayout,
   * so a root of any other type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView addressAddNear;

  @NonNull
  public final RelativeLayout addressTxl;

  @NonNull
  public final ImageView addressTxlIcon;

  @NonNull
  public final RelativeLayout addressWdbm;

  @NonNull
  public final ImageView addressWdbmIcon;

  @NonNull
  public final RelativeLayout appBack;

  @NonNull
  public final RelativeLayout appRight;

  @NonNull
  public final RelativeLayout appTitle;

  @NonNull
  public final TextView appTitleName;

  @NonNull
  public final BLTextView btnAdd;

  @NonNull
  public final LinearLayout empty;

  @NonNull
  public final ImageView imgClear;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final NestedScrollView noEmpty;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final TextView txtAddsize;

  /**
   * Only bind calls this, after all lookups succeed; it stores each view as given, with no checks
   * of its own.
   */
  private ActivityAddresscreategroupBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView addressAddNear, @NonNull RelativeLayout addressTxl,
      @NonNull ImageView addressTxlIcon, @NonNull RelativeLayout addressWdbm,
      @NonNull ImageView addressWdbmIcon, @NonNull RelativeLayout appBack,
      @NonNull RelativeLayout appRight, @NonNull RelativeLayout appTitle,
      @NonNull TextView appTitleName, @NonNull BLTextView btnAdd, @NonNull LinearLayout empty,
      @NonNull ImageView imgClear, @NonNull ImageView imgSearch, @NonNull NestedScrollView noEmpty,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout rlSearch,
      @NonNull TextView txtAddsize) {
    this.rootView = rootView;
    this.addressAddNear = addressAddNear;
    this.addressTxl = addressTxl;
    this.addressTxlIcon = addressTxlIcon;
    this.addressWdbm = addressWdbm;
    this.addressWdbmIcon = addressWdbmIcon;
    this.appBack = appBack;
    this.appRight = appRight;
    this.appTitle = appTitle;
    this.appTitleName = appTitleName;
    this.btnAdd = btnAdd;
    this.empty = empty;
    this.imgClear = imgClear;
    this.imgSearch = imgSearch;
    this.noEmpty = noEmpty;
    this.refreshLayout = refreshLayout;
    this.rlSearch = rlSearch;
    this.txtAddsize = txtAddsize;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the exact view passed to bind, which for the inflate methods is the newly inflated
    // layout root, not the parent.
    return rootView;
  }

  @NonNull
  public static ActivityAddresscreategroupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddresscreategroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, even when attaching is requested, so the inflater returns the
    // layout root rather than parent. A non-null parent still supplies layout parameters, and the
    // add happens separately below.
    View root = inflater.inflate(R.layout.activity_addresscreategroup, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddresscreategroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.address_add_near;
      // findChildViewById searches the views under rootView for the id; a null result means the
      // layout has no such view, and the rest of the lookups are skipped.
      RecyclerView addressAddNear = ViewBindings.findChildViewById(rootView, id);
      if (addressAddNear == null) {
        break missingId;
      }

      id = R.id.address_txl;
      RelativeLayout addressTxl = ViewBindings.findChildViewById(rootView, id);
      if (addressTxl == null) {
        break missingId;
      }

      id = R.id.address_txl_icon;
      ImageView addressTxlIcon = ViewBindings.findChildViewById(rootView, id);
      if (addressTxlIcon == null) {
        break missingId;
      }

      id = R.id.address_wdbm;
      RelativeLayout addressWdbm = ViewBindings.findChildViewById(rootView, id);
      if (addressWdbm == null) {
        break missingId;
      }

      id = R.id.address_wdbm_icon;
      ImageView addressWdbmIcon = ViewBindings.findChildViewById(rootView, id);
      if (addressWdbmIcon == null) {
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

      id = R.id.btn_add;
      BLTextView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.empty;
      LinearLayout empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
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

      id = R.id.no_empty;
      NestedScrollView noEmpty = ViewBindings.findChildViewById(rootView, id);
      if (noEmpty == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_search;
      RelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.txt_addsize;
      TextView txtAddsize = ViewBindings.findChildViewById(rootView, id);
      if (txtAddsize == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups have returned a view; the cast assumes that the
      // layout root is a RelativeLayout.
      return new ActivityAddresscreategroupBinding((RelativeLayout) rootView, addressAddNear,
          addressTxl, addressTxlIcon, addressWdbm, addressWdbmIcon, appBack, appRight, appTitle,
          appTitleName, btnAdd, empty, imgClear, imgSearch, noEmpty, refreshLayout, rlSearch,
          txtAddsize);
    }
    // id still holds the value set just before the failed lookup. For example, if address_add_near
    // is found but address_txl is not, id is R.id.address_txl, and getResourceName gives a string
    // of the form package:id/address_txl. The local String may share the label's name because Java
    // keeps labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // No partly filled binding is ever returned, and callers that handle a missing view have to
    // catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
