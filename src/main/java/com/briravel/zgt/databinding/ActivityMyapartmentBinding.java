/*
 * Binds a LinearLayout screen that holds three RecyclerViews, a search row with its two images, a
 * detail tip, a container, a SmartRefreshLayout, and nested empty-view and title bindings. Both
 * inflate overloads produce a detached or parent-attached tree and pass its root to bind. bind
 * checks eleven ids in a fixed order and wraps the two include views in their own bindings as it
 * meets them. It then passes everything to the private constructor. If an id is not found, it
 * throws a NullPointerException naming the first one that failed, and no partial binding exists.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.briravel.zgt.R;

public final class ActivityMyapartmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView addressList;

  @NonNull
  public final RecyclerView bookList;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout detailTip;

  /**
   * A nested binding for the empty-state include, reached through this field rather than as a
   * View.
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
  public final RelativeLayout rlSearch;

  @NonNull
  public final RecyclerView rvTips;

  /**
   * A nested binding for the title include, built last in bind.
   */
  @NonNull
  public final LayoutTitleBinding title;

  private ActivityMyapartmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView addressList, @NonNull RecyclerView bookList,
      @NonNull LinearLayout container, @NonNull LinearLayout detailTip,
      @NonNull LayoutEmptyViewBinding empty, @NonNull ImageView imgClear,
      @NonNull ImageView imgSearch, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout rlSearch, @NonNull RecyclerView rvTips,
      @NonNull LayoutTitleBinding title) {
    this.rootView = rootView;
    this.addressList = addressList;
    this.bookList = bookList;
    this.container = container;
    this.detailTip = detailTip;
    this.empty = empty;
    this.imgClear = imgClear;
    this.imgSearch = imgSearch;
    this.refreshLayout = refreshLayout;
    this.rlSearch = rlSearch;
    this.rvTips = rvTips;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyapartmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyapartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate hands back this layout's root for bind; attachment is done
    // separately below.
    View root = inflater.inflate(R.layout.activity_myapartment, parent, false);
    // Needs a non-null parent when the flag is true; a null parent throws a NullPointerException
    // at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyapartmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks to the throw, keeping the id of the view that was not found.
    missingId: {
      // The checks follow field order, so when several ids are absent the message names the
      // earliest one, for example address_list ahead of rv_tips.
      id = R.id.address_list;
      RecyclerView addressList = ViewBindings.findChildViewById(rootView, id);
      if (addressList == null) {
        break missingId;
      }

      id = R.id.book_list;
      RecyclerView bookList = ViewBindings.findChildViewById(rootView, id);
      if (bookList == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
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
      // The empty-view binding is built as soon as its view is found, before the later checks; if
      // the title check then fails, this binding is discarded along with the exception.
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

      // This refreshLayout lookup uses the same id name as other screens' bindings, but
      // findChildViewById only searches under this rootView, so the lookup stays within this tree.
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

      // The root is cast to LinearLayout, so a different root type throws ClassCastException
      // before any field is set.
      return new ActivityMyapartmentBinding((LinearLayout) rootView, addressList, bookList,
          container, detailTip, binding_empty, imgClear, imgSearch, refreshLayout, rlSearch, rvTips,
          binding_title);
    }
    // Only reached through a break; id then names the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
