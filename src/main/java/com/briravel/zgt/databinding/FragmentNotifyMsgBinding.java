/*
 * Wraps the fragment_notify_msg layout in an object whose public final fields point at seventeen
 * of its child views, plus the RelativeLayout root. Callers can inflate the layout through either
 * inflate overload, both of which end in bind, or they can pass an already inflated view straight
 * to bind. bind looks up each child by ID in a fixed order and builds the object only when every
 * lookup succeeds. Otherwise it throws, so a returned instance never holds a null field.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.scmpframebase.background.view.BLRelativeLayout;
import com.iflytek.scmpframebase.background.view.BLTextView;
import com.iflytek.scmpframebase.background.view.BLView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.briravel.zgt.R;

public final class FragmentNotifyMsgBinding implements ViewBinding {
  /**
   * The view that bind was called with, cast to RelativeLayout. It is kept private and reached
   * only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout appBack;

  @NonNull
  public final TextView bmfwContentTv;

  @NonNull
  public final ImageView bmfwIcon;

  @NonNull
  public final BLRelativeLayout bmfwLayout;

  @NonNull
  public final TextView bmfwTimeTv;

  @NonNull
  public final TextView bmfwTitleTv;

  @NonNull
  public final RelativeLayout closeLayout;

  @NonNull
  public final BLView dotIcon;

  @NonNull
  public final RelativeLayout hintLayout;

  @NonNull
  public final RecyclerView messageRecycler;

  @NonNull
  public final SmartRefreshLayout messageRefreshLayout;

  @NonNull
  public final BLTextView openInform;

  @NonNull
  public final BLTextView removeUnread;

  @NonNull
  public final ImageView tip;

  @NonNull
  public final TextView tipContent;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final View view;

  /**
   * Private, so bind is the only way to create an instance, and every argument has already passed
   * a null check by the time it arrives here.
   */
  private FragmentNotifyMsgBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout appBack,
      @NonNull TextView bmfwContentTv, @NonNull ImageView bmfwIcon,
      @NonNull BLRelativeLayout bmfwLayout, @NonNull TextView bmfwTimeTv,
      @NonNull TextView bmfwTitleTv, @NonNull RelativeLayout closeLayout, @NonNull BLView dotIcon,
      @NonNull RelativeLayout hintLayout, @NonNull RecyclerView messageRecycler,
      @NonNull SmartRefreshLayout messageRefreshLayout, @NonNull BLTextView openInform,
      @NonNull BLTextView removeUnread, @NonNull ImageView tip, @NonNull TextView tipContent,
      @NonNull RelativeLayout titleLayout, @NonNull View view) {
    this.rootView = rootView;
    this.appBack = appBack;
    this.bmfwContentTv = bmfwContentTv;
    this.bmfwIcon = bmfwIcon;
    this.bmfwLayout = bmfwLayout;
    this.bmfwTimeTv = bmfwTimeTv;
    this.bmfwTitleTv = bmfwTitleTv;
    this.closeLayout = closeLayout;
    this.dotIcon = dotIcon;
    this.hintLayout = hintLayout;
    this.messageRecycler = messageRecycler;
    this.messageRefreshLayout = messageRefreshLayout;
    this.openInform = openInform;
    this.removeUnread = removeUnread;
    this.tip = tip;
    this.tipContent = tipContent;
    this.titleLayout = titleLayout;
    this.view = view;
  }

  /**
   * Returns the same root object on every call. The narrowed RelativeLayout return type spares
   * callers a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout parameters from a
   * container. Use the three-argument overload when those matter.
   */
  @NonNull
  public static FragmentNotifyMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotifyMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater only so the root's layout attributes are resolved
    // against it, and attachment is always left off here. The root is added by hand below, so a
    // true attachToParent needs a non-null parent or addView fails.
    View root = inflater.inflate(R.layout.fragment_notify_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order listed and stop at the first ID that is absent. For example, if
   * close_layout were missing, the six earlier views would be found, id would hold the
   * close_layout ID, and the exception would name that resource, not any later missing one.
   */
  @NonNull
  public static FragmentNotifyMsgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is assigned before each lookup so that after a break it still holds the ID that failed.
      // The code after the labeled block depends on that.
      id = R.id.app_back;
      RelativeLayout appBack = ViewBindings.findChildViewById(rootView, id);
      if (appBack == null) {
        break missingId;
      }

      id = R.id.bmfw_content_tv;
      TextView bmfwContentTv = ViewBindings.findChildViewById(rootView, id);
      if (bmfwContentTv == null) {
        break missingId;
      }

      id = R.id.bmfw_icon;
      ImageView bmfwIcon = ViewBindings.findChildViewById(rootView, id);
      if (bmfwIcon == null) {
        break missingId;
      }

      id = R.id.bmfw_layout;
      BLRelativeLayout bmfwLayout = ViewBindings.findChildViewById(rootView, id);
      if (bmfwLayout == null) {
        break missingId;
      }

      id = R.id.bmfw_time_tv;
      TextView bmfwTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (bmfwTimeTv == null) {
        break missingId;
      }

      id = R.id.bmfw_title_tv;
      TextView bmfwTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (bmfwTitleTv == null) {
        break missingId;
      }

      id = R.id.close_layout;
      RelativeLayout closeLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeLayout == null) {
        break missingId;
      }

      id = R.id.dot_icon;
      BLView dotIcon = ViewBindings.findChildViewById(rootView, id);
      if (dotIcon == null) {
        break missingId;
      }

      id = R.id.hint_layout;
      RelativeLayout hintLayout = ViewBindings.findChildViewById(rootView, id);
      if (hintLayout == null) {
        break missingId;
      }

      id = R.id.message_recycler;
      RecyclerView messageRecycler = ViewBindings.findChildViewById(rootView, id);
      if (messageRecycler == null) {
        break missingId;
      }

      id = R.id.message_refreshLayout;
      SmartRefreshLayout messageRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageRefreshLayout == null) {
        break missingId;
      }

      id = R.id.open_inform;
      BLTextView openInform = ViewBindings.findChildViewById(rootView, id);
      if (openInform == null) {
        break missingId;
      }

      id = R.id.remove_unread;
      BLTextView removeUnread = ViewBindings.findChildViewById(rootView, id);
      if (removeUnread == null) {
        break missingId;
      }

      id = R.id.tip;
      ImageView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.tipContent;
      TextView tipContent = ViewBindings.findChildViewById(rootView, id);
      if (tipContent == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout. Binding a view of another type
      // throws ClassCastException here, after all child lookups have passed.
      return new FragmentNotifyMsgBinding((RelativeLayout) rootView, appBack, bmfwContentTv,
          bmfwIcon, bmfwLayout, bmfwTimeTv, bmfwTitleTv, closeLayout, dotIcon, hintLayout,
          messageRecycler, messageRefreshLayout, openInform, removeUnread, tip, tipContent,
          titleLayout, view);
    }
    // getResourceName turns the numeric ID into its package:type/entry name so the message
    // identifies the view. This runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller gets an exception instead of a partly filled binding. No instance is created when
    // any view is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
