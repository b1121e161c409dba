/*
 * Binds the activity_groupsearch layout, a search screen with an input field, a refreshable list
 * and an empty-state include, to typed fields. inflate builds the tree and hands it to bind, which
 * looks up 11 views by id in a fixed order and throws on the first absent one. The empty include
 * becomes a nested LayoutEmptyViewBinding. The private constructor stores everything in final
 * fields for the life of the instance.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class ActivityGroupsearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appBack;

  @NonNull
  public final BLTextView btnAdd;

  @NonNull
  public final TextView btnSearch;

  /**
   * Nested binding for the included empty layout, so its inner views are reached through this
   * field rather than by separate lookups.
   */
  @NonNull
  public final LayoutEmptyViewBinding empty;

  @NonNull
  public final ImageView imgClear;

  @NonNull
  public final ImageView imgSearch;

  /**
   * Typed as NestedScrollView, so a view with id no_empty of another class fails the assignment in
   * bind.
   */
  @NonNull
  public final NestedScrollView noEmpty;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvLxr;

  @NonNull
  public final TextView txtAddsize;

  /**
   * An EditText, unlike the other text fields, so callers can read and edit the search input
   * through it.
   */
  @NonNull
  public final EditText txtSearch;

  private ActivityGroupsearchBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appBack, @NonNull BLTextView btnAdd, @NonNull TextView btnSearch,
      @NonNull LayoutEmptyViewBinding empty, @NonNull ImageView imgClear,
      @NonNull ImageView imgSearch, @NonNull NestedScrollView noEmpty,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvLxr,
      @NonNull TextView txtAddsize, @NonNull EditText txtSearch) {
    this.rootView = rootView;
    this.appBack = appBack;
    this.btnAdd = btnAdd;
    this.btnSearch = btnSearch;
    this.empty = empty;
    this.imgClear = imgClear;
    this.imgSearch = imgSearch;
    this.noEmpty = noEmpty;
    this.refreshLayout = refreshLayout;
    this.rvLxr = rvLxr;
    this.txtAddsize = txtAddsize;
    this.txtSearch = txtSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupsearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupsearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; attachToParent true needs a non-null parent for the addView
    // below.
    View root = inflater.inflate(R.layout.activity_groupsearch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when every one of the 11 ids resolves; otherwise it throws, never
   * returning null.
   */
  @NonNull
  public static ActivityGroupsearchBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block on a missing view, whose id is then reported.
    int id;
    missingId: {
      id = R.id.app_back;
      RelativeLayout appBack = ViewBindings.findChildViewById(rootView, id);
      if (appBack == null) {
        break missingId;
      }

      id = R.id.btn_add;
      BLTextView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_search;
      TextView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.empty;
      View empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }
      // Binding the include here, before img_clear is looked up, means a failure inside it
      // surfaces ahead of the remaining checks.
      LayoutEmptyViewBinding binding_empty = LayoutEmptyViewBinding.bind(empty);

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
      // The id name is mixed-case, so a missing view here is reported as "id/refreshLayout".
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_lxr;
      RecyclerView rvLxr = ViewBindings.findChildViewById(rootView, id);
      if (rvLxr == null) {
        break missingId;
      }

      id = R.id.txt_addsize;
      TextView txtAddsize = ViewBindings.findChildViewById(rootView, id);
      if (txtAddsize == null) {
        break missingId;
      }

      id = R.id.txt_search;
      EditText txtSearch = ViewBindings.findChildViewById(rootView, id);
      if (txtSearch == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all lookups pass; a root of another class
      // throws ClassCastException.
      return new ActivityGroupsearchBinding((LinearLayout) rootView, appBack, btnAdd, btnSearch,
          binding_empty, imgClear, imgSearch, noEmpty, refreshLayout, rvLxr, txtAddsize, txtSearch);
    }
    // The resource name is taken from the last id tried, so the message identifies the first
    // missing view and none after it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
