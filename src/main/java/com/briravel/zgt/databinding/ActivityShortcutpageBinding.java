/*
 * Binds the activity_shortcutpage layout, a RelativeLayout root with twenty-one required child
 * views: image views, linear layouts, two RecyclerViews and text views. inflate builds the tree
 * and defers to bind, which resolves every id in a fixed sequence and stops at the first absent
 * one. Because each lookup breaks out of one labeled block, a single exception path after the
 * block serves all twenty-one checks and reports whichever id failed. The resulting instance holds
 * final references, so callers reuse the same views for the binding's lifetime instead of
 * searching the tree again.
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

/**
 * A view binding class for the layout <code>{@code activity_shortcutpage}</code>.
 */
public final class ActivityShortcutpageBinding implements ViewBinding {
  /**
   * Returned by getRoot as a RelativeLayout; this is the view to set as content or add to a
   * container.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The five image views are plain ImageView fields, so callers set click handlers or drawables on
   * them directly.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLogin;

  @NonNull
  public final ImageView ivNotify;

  @NonNull
  public final ImageView ivRole;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llAi;

  @NonNull
  public final LinearLayout llCollect;

  @NonNull
  public final LinearLayout llCollectMore;

  @NonNull
  public final LinearLayout llCommonUse;

  @NonNull
  public final LinearLayout llCommonUseMore;

  @NonNull
  public final LinearLayout llLogin;

  @NonNull
  public final LinearLayout llMainContent;

  @NonNull
  public final LinearLayout llQrcode;

  @NonNull
  public final LinearLayout llRoleChange;

  /**
   * Typed as RecyclerView despite its prefix, so adapter and layout manager setup goes straight
   * through this field.
   */
  @NonNull
  public final RecyclerView rlCollect;

  /**
   * The second RecyclerView; it is bound independently of rlCollect, and either one missing aborts
   * the whole bind.
   */
  @NonNull
  public final RecyclerView rlCommonUser;

  @NonNull
  public final TextView tvChangeRole;

  @NonNull
  public final TextView tvLogin;

  /**
   * Typed as LinearLayout, not TextView, so callers can toggle its visibility or add children but
   * cannot set text on it directly; tvNoData2 is the same.
   */
  @NonNull
  public final LinearLayout tvNoData1;

  @NonNull
  public final LinearLayout tvNoData2;

  @NonNull
  public final TextView tvRole;

  private ActivityShortcutpageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivLogin, @NonNull ImageView ivNotify, @NonNull ImageView ivRole,
      @NonNull ImageView ivSearch, @NonNull LinearLayout llAi, @NonNull LinearLayout llCollect,
      @NonNull LinearLayout llCollectMore, @NonNull LinearLayout llCommonUse,
      @NonNull LinearLayout llCommonUseMore, @NonNull LinearLayout llLogin,
      @NonNull LinearLayout llMainContent, @NonNull LinearLayout llQrcode,
      @NonNull LinearLayout llRoleChange, @NonNull RecyclerView rlCollect,
      @NonNull RecyclerView rlCommonUser, @NonNull TextView tvChangeRole, @NonNull TextView tvLogin,
      @NonNull LinearLayout tvNoData1, @NonNull LinearLayout tvNoData2, @NonNull TextView tvRole) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivLogin = ivLogin;
    this.ivNotify = ivNotify;
    this.ivRole = ivRole;
    this.ivSearch = ivSearch;
    this.llAi = llAi;
    this.llCollect = llCollect;
    this.llCollectMore = llCollectMore;
    this.llCommonUse = llCommonUse;
    this.llCommonUseMore = llCommonUseMore;
    this.llLogin = llLogin;
    this.llMainContent = llMainContent;
    this.llQrcode = llQrcode;
    this.llRoleChange = llRoleChange;
    this.rlCollect = rlCollect;
    this.rlCommonUser = rlCommonUser;
    this.tvChangeRole = tvChangeRole;
    this.tvLogin = tvLogin;
    this.tvNoData1 = tvNoData1;
    this.tvNoData2 = tvNoData2;
    this.tvRole = tvRole;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShortcutpageBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root is detached and has no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShortcutpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding manually keeps the inflater's layout params from
    // parent while letting this method decide attachment; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_shortcutpage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The returned binding wraps the inflated root, so getRoot gives that root even when it was
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityShortcutpageBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so when a break exits the labeled block it identifies
    // exactly the view that was not found.
    int id;
    missingId: {
      // Lookups run in a fixed order; if both ll_login and tv_role are missing, ll_login is
      // checked first and is the one reported.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_login;
      ImageView ivLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivLogin == null) {
        break missingId;
      }

      id = R.id.iv_notify;
      ImageView ivNotify = ViewBindings.findChildViewById(rootView, id);
      if (ivNotify == null) {
        break missingId;
      }

      id = R.id.iv_role;
      ImageView ivRole = ViewBindings.findChildViewById(rootView, id);
      if (ivRole == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ll_ai;
      LinearLayout llAi = ViewBindings.findChildViewById(rootView, id);
      if (llAi == null) {
        break missingId;
      }

      id = R.id.ll_collect;
      LinearLayout llCollect = ViewBindings.findChildViewById(rootView, id);
      if (llCollect == null) {
        break missingId;
      }

      id = R.id.ll_collect_more;
      LinearLayout llCollectMore = ViewBindings.findChildViewById(rootView, id);
      if (llCollectMore == null) {
        break missingId;
      }

      id = R.id.ll_common_use;
      LinearLayout llCommonUse = ViewBindings.findChildViewById(rootView, id);
      if (llCommonUse == null) {
        break missingId;
      }

      id = R.id.ll_common_use_more;
      LinearLayout llCommonUseMore = ViewBindings.findChildViewById(rootView, id);
      if (llCommonUseMore == null) {
        break missingId;
      }

      id = R.id.ll_login;
      LinearLayout llLogin = ViewBindings.findChildViewById(rootView, id);
      if (llLogin == null) {
        break missingId;
      }

      id = R.id.ll_main_content;
      LinearLayout llMainContent = ViewBindings.findChildViewById(rootView, id);
      if (llMainContent == null) {
        break missingId;
      }

      id = R.id.ll_qrcode;
      LinearLayout llQrcode = ViewBindings.findChildViewById(rootView, id);
      if (llQrcode == null) {
        break missingId;
      }

      id = R.id.ll_role_change;
      LinearLayout llRoleChange = ViewBindings.findChildViewById(rootView, id);
      if (llRoleChange == null) {
        break missingId;
      }

      // A lookup that finds a view of a different class than RecyclerView does not yield null; the
      // failure then comes from the generic cast at this assignment rather than from the
      // missing-id path.
      id = R.id.rl_collect;
      RecyclerView rlCollect = ViewBindings.findChildViewById(rootView, id);
      if (rlCollect == null) {
        break missingId;
      }

      id = R.id.rl_common_user;
      RecyclerView rlCommonUser = ViewBindings.findChildViewById(rootView, id);
      if (rlCommonUser == null) {
        break missingId;
      }

      id = R.id.tv_change_role;
      TextView tvChangeRole = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeRole == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_no_data1;
      LinearLayout tvNoData1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData1 == null) {
        break missingId;
      }

      id = R.id.tv_no_data2;
      LinearLayout tvNoData2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData2 == null) {
        break missingId;
      }

      id = R.id.tv_role;
      TextView tvRole = ViewBindings.findChildViewById(rootView, id);
      if (tvRole == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a RelativeLayout; it is reached only
      // after all twenty-one views resolve.
      return new ActivityShortcutpageBinding((RelativeLayout) rootView, ivClose, ivLogin, ivNotify,
          ivRole, ivSearch, llAi, llCollect, llCollectMore, llCommonUse, llCommonUseMore, llLogin,
          llMainContent, llQrcode, llRoleChange, rlCollect, rlCommonUser, tvChangeRole, tvLogin,
          tvNoData1, tvNoData2, tvRole);
    }
    // Resolves the numeric id back to its resource name so the message is readable, for example
    // ending in id/tv_role when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
