/*
 * Holds typed references to the views of the fragment_new_msg_list layout so callers can reach
 * them without repeated lookups. The inflate overloads turn the layout into a view tree and pass
 * its root to bind. bind finds each required child by id in a fixed order and then either builds
 * the holder or throws, naming the first absent id. The root must be a RelativeLayout, and after
 * construction every public field refers to a view inside that same tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.iflytek.scmpframebase.background.view.BLTextView;
import com.briravel.zgt.R;

public final class FragmentNewMsgListBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as RelativeLayout rather than
   * a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout appBack;

  @NonNull
  public final ImageView dotHot;

  @NonNull
  public final ImageView dotSystem;

  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final BLTextView removeUnread;

  @NonNull
  public final RelativeLayout rlAll;

  @NonNull
  public final RelativeLayout rlHot;

  @NonNull
  public final RelativeLayout rlSystem;

  @NonNull
  public final TextView textAll;

  @NonNull
  public final TextView textHot;

  @NonNull
  public final TextView textSystem;

  @NonNull
  public final RelativeLayout titleLayout;

  /**
   * Bound from the id view; the lookup is typed as plain View, so any view class at that id
   * satisfies it.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View viewLineAll;

  @NonNull
  public final View viewLineHot;

  @NonNull
  public final View viewLineSystem;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Private, so bind is the only path that creates an instance; it receives views already checked
   * for null and only stores them.
   */
  private FragmentNewMsgListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout appBack, @NonNull ImageView dotHot, @NonNull ImageView dotSystem,
      @NonNull LinearLayout llTab, @NonNull BLTextView removeUnread, @NonNull RelativeLayout rlAll,
      @NonNull RelativeLayout rlHot, @NonNull RelativeLayout rlSystem, @NonNull TextView textAll,
      @NonNull TextView textHot, @NonNull TextView textSystem,
      @NonNull RelativeLayout titleLayout, @NonNull View view, @NonNull View viewLineAll,
      @NonNull View viewLineHot, @NonNull View viewLineSystem, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.appBack = appBack;
    this.dotHot = dotHot;
    this.dotSystem = dotSystem;
    this.llTab = llTab;
    this.removeUnread = removeUnread;
    this.rlAll = rlAll;
    this.rlHot = rlHot;
    this.rlSystem = rlSystem;
    this.textAll = textAll;
    this.textHot = textHot;
    this.textSystem = textSystem;
    this.titleLayout = titleLayout;
    this.view = view;
    this.viewLineAll = viewLineAll;
    this.viewLineHot = viewLineHot;
    this.viewLineSystem = viewLineSystem;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout params are not resolved against a container and the
   * returned root is left detached for the caller to place.
   */
  @NonNull
  public static FragmentNewMsgListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because addView is called on it with
   * no check.
   */
  @NonNull
  public static FragmentNewMsgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. With true, the inflater would return parent instead of the
    // inflated root, and bind would then search and cast the wrong view. parent only supplies
    // layout params here, and the addView below does any attaching.
    View root = inflater.inflate(R.layout.fragment_new_msg_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree that contains these ids, not only one produced by inflate.
   */
  @NonNull
  public static FragmentNewMsgListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in this order, so when several ids are absent the error names only the first.
      // If dot_hot and view_pager2 were both missing, the message would cite dot_hot.
      id = R.id.app_back;
      RelativeLayout appBack = ViewBindings.findChildViewById(rootView, id);
      if (appBack == null) {
        break missingId;
      }

      id = R.id.dot_hot;
      ImageView dotHot = ViewBindings.findChildViewById(rootView, id);
      if (dotHot == null) {
        break missingId;
      }

      id = R.id.dot_system;
      ImageView dotSystem = ViewBindings.findChildViewById(rootView, id);
      if (dotSystem == null) {
        break missingId;
      }

      id = R.id.ll_tab;
      LinearLayout llTab = ViewBindings.findChildViewById(rootView, id);
      if (llTab == null) {
        break missingId;
      }

      id = R.id.remove_unread;
      BLTextView removeUnread = ViewBindings.findChildViewById(rootView, id);
      if (removeUnread == null) {
        break missingId;
      }

      id = R.id.rl_all;
      RelativeLayout rlAll = ViewBindings.findChildViewById(rootView, id);
      if (rlAll == null) {
        break missingId;
      }

      id = R.id.rl_hot;
      RelativeLayout rlHot = ViewBindings.findChildViewById(rootView, id);
      if (rlHot == null) {
        break missingId;
      }

      id = R.id.rl_system;
      RelativeLayout rlSystem = ViewBindings.findChildViewById(rootView, id);
      if (rlSystem == null) {
        break missingId;
      }

      id = R.id.text_all;
      TextView textAll = ViewBindings.findChildViewById(rootView, id);
      if (textAll == null) {
        break missingId;
      }

      id = R.id.text_hot;
      TextView textHot = ViewBindings.findChildViewById(rootView, id);
      if (textHot == null) {
        break missingId;
      }

      id = R.id.text_system;
      TextView textSystem = ViewBindings.findChildViewById(rootView, id);
      if (textSystem == null) {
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

      id = R.id.view_line_all;
      View viewLineAll = ViewBindings.findChildViewById(rootView, id);
      if (viewLineAll == null) {
        break missingId;
      }

      id = R.id.view_line_hot;
      View viewLineHot = ViewBindings.findChildViewById(rootView, id);
      if (viewLineHot == null) {
        break missingId;
      }

      id = R.id.view_line_system;
      View viewLineSystem = ViewBindings.findChildViewById(rootView, id);
      if (viewLineSystem == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeded, so a root of another type throws
      // ClassCastException here rather than the missing-view error.
      return new FragmentNewMsgListBinding((RelativeLayout) rootView, appBack, dotHot, dotSystem,
          llTab, removeUnread, rlAll, rlHot, rlSystem, textAll, textHot, textSystem, titleLayout,
          view, viewLineAll, viewLineHot, viewLineSystem, viewPager2);
    }
    // id still holds the value assigned just before the failed lookup, so getResourceName turns it
    // into its readable package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
