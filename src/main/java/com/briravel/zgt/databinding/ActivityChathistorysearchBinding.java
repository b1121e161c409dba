/*
 * Gives typed access to the views of the activity_chathistorysearch layout, whose root is a
 * LinearLayout. The inflate methods build the view tree and pass its root to bind. bind checks
 * nine required IDs in a fixed order and throws on the first one that is absent. For the view with
 * ID empty, it builds a nested LayoutEmptyViewBinding from that view instead of storing the raw
 * view. The private constructor then stores every result in a final field.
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

import com.briravel.zgt.R;

/**
 * 聊天记录搜索
 */
public final class ActivityChathistorysearchBinding implements ViewBinding {
  /**
   * Layout root, reachable by callers only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appBack;

  /**
   * 搜索按钮
   */
  @NonNull
  public final TextView btnSearch;

  @NonNull
  public final RelativeLayout container;

  /**
   * Holds a binding for the included view with ID empty, not the view itself; its root is that
   * included view.
   */
  @NonNull
  public final LayoutEmptyViewBinding empty;

  @NonNull
  public final ImageView imgClear;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final NestedScrollView noEmpty;

  @NonNull
  public final RecyclerView rvHistory;

  /**
   * 搜索框
   */
  @NonNull
  public final EditText txtSearch;

  /**
   * Only bind calls this, after making sure every view and the nested binding exist.
   */
  private ActivityChathistorysearchBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appBack, @NonNull TextView btnSearch,
      @NonNull RelativeLayout container, @NonNull LayoutEmptyViewBinding empty,
      @NonNull ImageView imgClear, @NonNull ImageView imgSearch, @NonNull NestedScrollView noEmpty,
      @NonNull RecyclerView rvHistory, @NonNull EditText txtSearch) {
    this.rootView = rootView;
    this.appBack = appBack;
    this.btnSearch = btnSearch;
    this.container = container;
    this.empty = empty;
    this.imgClear = imgClear;
    this.imgSearch = imgSearch;
    this.noEmpty = noEmpty;
    this.rvHistory = rvHistory;
    this.txtSearch = txtSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChathistorysearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so placing the root is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChathistorysearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns this layout's own root, which bind needs; the
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_chathistorysearch, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Called after any attach, so a bind failure leaves the root already in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityChathistorysearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any lookup that finds nothing breaks out of this block while id still equals the ID it was
    // looking for, so the message names the first absent view in the order below.
    missingId: {
      id = R.id.app_back;
      RelativeLayout appBack = ViewBindings.findChildViewById(rootView, id);
      if (appBack == null) {
        break missingId;
      }

      id = R.id.btn_search;
      TextView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.empty;
      // Looked up as a plain View because only its ID is checked here; its children are resolved
      // by the nested binding.
      View empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }
      // Wraps the included view in its own binding so its children are reached through
      // binding.empty rather than through this class.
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

      id = R.id.rv_history;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.txt_search;
      EditText txtSearch = ViewBindings.findChildViewById(rootView, id);
      if (txtSearch == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; rootView must be a LinearLayout or the cast
      // throws ClassCastException.
      return new ActivityChathistorysearchBinding((LinearLayout) rootView, appBack, btnSearch,
          container, binding_empty, imgClear, imgSearch, noEmpty, rvHistory, txtSearch);
    }
    // Gives names like "com.briravel.zgt:id/txt_search" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the first missing ID, even if later ones are also absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
