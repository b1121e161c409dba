/*
 * Gives typed access to the views of the message detail layout, whose root is a RelativeLayout.
 * bind finds thirteen required children by ID, in field order. Three of them are the roots of
 * included layouts, and each is wrapped in its own binding before the constructor runs, so callers
 * reach their inner views through emptyView, errorView and exceptionView. The first missing child
 * ends the lookup with a NullPointerException naming its ID. inflate only inflates the layout and
 * delegates to bind.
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

import com.iflytek.scmpframebase.background.view.BLRelativeLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.briravel.zgt.R;

public final class ActivityMessageDetailBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so the layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout backLayout;

  /**
   * Holds the binding of the included layout found at empty_view, not a view. The same holds for
   * errorView and exceptionView; their root views are reached through those bindings' getRoot.
   */
  @NonNull
  public final LayoutEmptyViewBinding emptyView;

  @NonNull
  public final LayoutErrorViewBinding errorView;

  @NonNull
  public final LayoutExceptionViewBinding exceptionView;

  @NonNull
  public final RecyclerView itemRecycler;

  @NonNull
  public final SmartRefreshLayout messageRefreshLayout;

  @NonNull
  public final TextView search;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final BLRelativeLayout searchLayout;

  @NonNull
  public final RelativeLayout settingLayout;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View statusView;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView titleTv;

  /**
   * Takes the three nested bindings instead of their raw views. Every argument is stored
   * unchecked, because bind rejects nulls first.
   */
  private ActivityMessageDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout backLayout, @NonNull LayoutEmptyViewBinding emptyView,
      @NonNull LayoutErrorViewBinding errorView, @NonNull LayoutExceptionViewBinding exceptionView,
      @NonNull RecyclerView itemRecycler, @NonNull SmartRefreshLayout messageRefreshLayout,
      @NonNull TextView search, @NonNull ImageView searchIcon,
      @NonNull BLRelativeLayout searchLayout, @NonNull RelativeLayout settingLayout,
      @NonNull View statusView, @NonNull RelativeLayout titleLayout, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.exceptionView = exceptionView;
    this.itemRecycler = itemRecycler;
    this.messageRefreshLayout = messageRefreshLayout;
    this.search = search;
    this.searchIcon = searchIcon;
    this.searchLayout = searchLayout;
    this.settingLayout = settingLayout;
    this.statusView = statusView;
    this.titleLayout = titleLayout;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching is done separately, so bind
    // receives the layout root. Attaching with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_message_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.back_layout;
      LinearLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.empty_view;
      // The include's root is fetched as a plain View and null-checked first, so a missing include
      // is reported by its own ID like any other child.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // Wraps the include's root in its own binding before the later lookups run. The constructor
      // receives this wrapper, not the raw view.
      LayoutEmptyViewBinding binding_emptyView = LayoutEmptyViewBinding.bind(emptyView);

      id = R.id.error_view;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      LayoutErrorViewBinding binding_errorView = LayoutErrorViewBinding.bind(errorView);

      id = R.id.exception_view;
      View exceptionView = ViewBindings.findChildViewById(rootView, id);
      if (exceptionView == null) {
        break missingId;
      }
      LayoutExceptionViewBinding binding_exceptionView = LayoutExceptionViewBinding.bind(exceptionView);

      id = R.id.item_recycler;
      RecyclerView itemRecycler = ViewBindings.findChildViewById(rootView, id);
      if (itemRecycler == null) {
        break missingId;
      }

      id = R.id.message_refreshLayout;
      // The view under message_refreshLayout must be a SmartRefreshLayout, from the refresh
      // library imported above, or this assignment throws ClassCastException.
      SmartRefreshLayout messageRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageRefreshLayout == null) {
        break missingId;
      }

      id = R.id.search;
      TextView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.search_layout;
      BLRelativeLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.setting_layout;
      RelativeLayout settingLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingLayout == null) {
        break missingId;
      }

      id = R.id.status_view;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Passes the wrapper bindings in the constructor's parameter order. The cast requires the
      // root to be a RelativeLayout, or it throws ClassCastException.
      return new ActivityMessageDetailBinding((RelativeLayout) rootView, backLayout,
          binding_emptyView, binding_errorView, binding_exceptionView, itemRecycler,
          messageRefreshLayout, search, searchIcon, searchLayout, settingLayout, statusView,
          titleLayout, titleTv);
    }
    // id still holds whichever lookup failed. For example, if error_view is missing, back_layout
    // and empty_view resolve, the empty binding is built, and the message names error_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
