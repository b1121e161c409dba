/*
 * Binds the views of the activity_creategroup layout to typed final fields, so callers reach them
 * without doing their own id lookups. Both inflate overloads build the layout and pass its root to
 * bind. bind looks up each required child by id in a fixed order and throws on the first one it
 * cannot find. The empty and title children are included layouts, so bind wraps each in its own
 * binding class and stores that instead of the raw view. An instance is created only after all
 * thirteen children are found, which is why every public field is non-null.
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

import com.iflytek.scmpframebase.background.view.BLTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.briravel.zgt.R;

public final class ActivityCreategroupBinding implements ViewBinding {
  /**
   * Private root of the tree, exposed only through getRoot; bind casts the layout root to
   * LinearLayout, so the layout must have one as its root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView addressList;

  @NonNull
  public final RecyclerView bookList;

  @NonNull
  public final BLTextView btnAdd;

  @NonNull
  public final LinearLayout detailTip;

  /**
   * Holds the binding of the included layout found under R.id.empty, not the view itself; its
   * children are reached through this object.
   */
  @NonNull
  public final LayoutEmptyViewBinding empty;

  @NonNull
  public final ImageView imgClear;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlOne;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final RecyclerView rvTips;

  /**
   * Binding of the included layout found under R.id.title, kept for the same reason as empty.
   */
  @NonNull
  public final LayoutTitleBinding title;

  @NonNull
  public final TextView txtAddsize;

  /**
   * Private, so bind is the only way to get an instance, and it passes each argument only after
   * that argument's lookup has succeeded.
   */
  private ActivityCreategroupBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView addressList, @NonNull RecyclerView bookList,
      @NonNull BLTextView btnAdd, @NonNull LinearLayout detailTip,
      @NonNull LayoutEmptyViewBinding empty, @NonNull ImageView imgClear,
      @NonNull ImageView imgSearch, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout rlOne, @NonNull RelativeLayout rlSearch,
      @NonNull RecyclerView rvTips, @NonNull LayoutTitleBinding title,
      @NonNull TextView txtAddsize) {
    this.rootView = rootView;
    this.addressList = addressList;
    this.bookList = bookList;
    this.btnAdd = btnAdd;
    this.detailTip = detailTip;
    this.empty = empty;
    this.imgClear = imgClear;
    this.imgSearch = imgSearch;
    this.refreshLayout = refreshLayout;
    this.rlOne = rlOne;
    this.rlSearch = rlSearch;
    this.rvTips = rvTips;
    this.title = title;
    this.txtAddsize = txtAddsize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreategroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and the caller
    // decides where to add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreategroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when attachToParent is true. The parent still
    // supplies layout params, but inflate returns the layout root rather than the parent. The next
    // step does the attaching.
    View root = inflater.inflate(R.layout.activity_creategroup, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // Binding runs after attaching, so if a required view is missing the exception comes after the
    // root is already in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCreategroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores its id in id before searching, and a miss breaks out of this labeled block
    // with that id still set. For example, if address_list is found but book_list is not, id is
    // R.id.book_list at the break and none of the later views are searched.
    missingId: {
      id = R.id.address_list;
      // findChildViewById returns null when nothing below rootView has this id, and every null
      // check in this block relies on that.
      RecyclerView addressList = ViewBindings.findChildViewById(rootView, id);
      if (addressList == null) {
        break missingId;
      }

      id = R.id.book_list;
      RecyclerView bookList = ViewBindings.findChildViewById(rootView, id);
      if (bookList == null) {
        break missingId;
      }

      id = R.id.btn_add;
      BLTextView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.detail_tip;
      LinearLayout detailTip = ViewBindings.findChildViewById(rootView, id);
      if (detailTip == null) {
        break missingId;
      }

      id = R.id.empty;
      View empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }
      // The included layout's root goes to its own binding class, which does its lookups inside
      // that subtree only.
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

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_one;
      RelativeLayout rlOne = ViewBindings.findChildViewById(rootView, id);
      if (rlOne == null) {
        break missingId;
      }

      id = R.id.rl_search;
      RelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.rv_tips;
      RecyclerView rvTips = ViewBindings.findChildViewById(rootView, id);
      if (rvTips == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      LayoutTitleBinding binding_title = LayoutTitleBinding.bind(title);

      id = R.id.txt_addsize;
      TextView txtAddsize = ViewBindings.findChildViewById(rootView, id);
      if (txtAddsize == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order. Several share a type (three RecyclerViews,
      // two ImageViews, two RelativeLayouts), so a swap would still compile.
      return new ActivityCreategroupBinding((LinearLayout) rootView, addressList, bookList, btnAdd,
          detailTip, binding_empty, imgClear, imgSearch, refreshLayout, rlOne, rlSearch, rvTips,
          binding_title, txtAddsize);
    }
    // Reached only through a break. Turns the numeric id into its resource name, of the form
    // package:id/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
