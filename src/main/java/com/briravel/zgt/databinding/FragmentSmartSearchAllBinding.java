/*
 * Wraps an inflated fragment_smart_search_all layout and exposes each of its required child views
 * as a final, typed field. Both inflate overloads delegate to bind, the only caller of the private
 * constructor. bind looks up the views in declaration order and throws at the first one it cannot
 * find. Unlike the service binding, every child here is stored as a plain view, with no nested
 * bindings.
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
import com.youth.banner.Banner;

/**
 * Implements ViewBinding; getRoot returns the LinearLayout at the top of the tree, and the public
 * fields hold its children.
 */
public final class FragmentSmartSearchAllBinding implements ViewBinding {
  /**
   * Private top view, typed LinearLayout because bind casts the root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout correct;

  @NonNull
  public final TextView correctTxt;

  @NonNull
  public final RelativeLayout empty;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView iconAll;

  @NonNull
  public final ImageView iconLike;

  @NonNull
  public final ImageView iconUnlike;

  @NonNull
  public final LinearLayout layoutRelated;

  @NonNull
  public final RelativeLayout layoutSatis;

  @NonNull
  public final TextView line;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RecyclerView rvRelateList;

  @NonNull
  public final BLRelativeLayout satisfied;

  /**
   * Banner view from the com.youth.banner library, looked up like any other child.
   */
  @NonNull
  public final Banner searchBanner;

  @NonNull
  public final TextView searchTxt;

  @NonNull
  public final TextView styleTxt;

  @NonNull
  public final TextView txt1;

  @NonNull
  public final TextView txt2;

  @NonNull
  public final TextView txt3;

  @NonNull
  public final TextView txtAll;

  @NonNull
  public final TextView txtSatisfied;

  @NonNull
  public final BLRelativeLayout unsatisfied;

  @NonNull
  public final TextView wrongTxt;

  /**
   * Private so that every instance comes from bind, after each view has passed its null check;
   * arguments follow field order.
   */
  private FragmentSmartSearchAllBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout correct, @NonNull TextView correctTxt,
      @NonNull RelativeLayout empty, @NonNull ImageView icon, @NonNull ImageView iconAll,
      @NonNull ImageView iconLike, @NonNull ImageView iconUnlike,
      @NonNull LinearLayout layoutRelated, @NonNull RelativeLayout layoutSatis,
      @NonNull TextView line, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rv,
      @NonNull RecyclerView rvRelateList, @NonNull BLRelativeLayout satisfied,
      @NonNull Banner searchBanner, @NonNull TextView searchTxt, @NonNull TextView styleTxt,
      @NonNull TextView txt1, @NonNull TextView txt2, @NonNull TextView txt3,
      @NonNull TextView txtAll, @NonNull TextView txtSatisfied, @NonNull BLRelativeLayout unsatisfied,
      @NonNull TextView wrongTxt) {
    this.rootView = rootView;
    this.correct = correct;
    this.correctTxt = correctTxt;
    this.empty = empty;
    this.icon = icon;
    this.iconAll = iconAll;
    this.iconLike = iconLike;
    this.iconUnlike = iconUnlike;
    this.layoutRelated = layoutRelated;
    this.layoutSatis = layoutSatis;
    this.line = line;
    this.refreshLayout = refreshLayout;
    this.rv = rv;
    this.rvRelateList = rvRelateList;
    this.satisfied = satisfied;
    this.searchBanner = searchBanner;
    this.searchTxt = searchTxt;
    this.styleTxt = styleTxt;
    this.txt1 = txt1;
    this.txt2 = txt2;
    this.txt3 = txt3;
    this.txtAll = txtAll;
    this.txtSatisfied = txtSatisfied;
    this.unsatisfied = unsatisfied;
    this.wrongTxt = wrongTxt;
  }

  /**
   * Narrowed return type lets callers use LinearLayout methods on the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the caller must attach the returned root itself.
   */
  @NonNull
  public static FragmentSmartSearchAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmartSearchAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root rather than the
    // parent, while a given parent still provides layout params.
    View root = inflater.inflate(R.layout.fragment_smart_search_all, parent, false);
    // A true flag needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups happen after any attach, so a missing view fails with the root already added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSmartSearchAllBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is assigned before each search, so a break leaves it naming the failing view; if both
    // icon and wrongTxt were missing, icon is reported because it is checked earlier.
    missingId: {
      id = R.id.correct;
      // The search covers rootView's descendants only; the generic result is cast at assignment,
      // so a view of a different class under this id throws ClassCastException.
      RelativeLayout correct = ViewBindings.findChildViewById(rootView, id);
      if (correct == null) {
        break missingId;
      }

      id = R.id.correctTxt;
      TextView correctTxt = ViewBindings.findChildViewById(rootView, id);
      if (correctTxt == null) {
        break missingId;
      }

      id = R.id.empty;
      RelativeLayout empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_all;
      ImageView iconAll = ViewBindings.findChildViewById(rootView, id);
      if (iconAll == null) {
        break missingId;
      }

      id = R.id.icon_like;
      ImageView iconLike = ViewBindings.findChildViewById(rootView, id);
      if (iconLike == null) {
        break missingId;
      }

      id = R.id.icon_unlike;
      ImageView iconUnlike = ViewBindings.findChildViewById(rootView, id);
      if (iconUnlike == null) {
        break missingId;
      }

      id = R.id.layout_related;
      LinearLayout layoutRelated = ViewBindings.findChildViewById(rootView, id);
      if (layoutRelated == null) {
        break missingId;
      }

      id = R.id.layout_satis;
      RelativeLayout layoutSatis = ViewBindings.findChildViewById(rootView, id);
      if (layoutSatis == null) {
        break missingId;
      }

      id = R.id.line;
      TextView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.rv_relate_list;
      RecyclerView rvRelateList = ViewBindings.findChildViewById(rootView, id);
      if (rvRelateList == null) {
        break missingId;
      }

      id = R.id.satisfied;
      BLRelativeLayout satisfied = ViewBindings.findChildViewById(rootView, id);
      if (satisfied == null) {
        break missingId;
      }

      id = R.id.search_banner;
      // Banner is found and checked the same way as the platform views; any setup of its adapter
      // or images is left to the caller.
      Banner searchBanner = ViewBindings.findChildViewById(rootView, id);
      if (searchBanner == null) {
        break missingId;
      }

      id = R.id.search_txt;
      TextView searchTxt = ViewBindings.findChildViewById(rootView, id);
      if (searchTxt == null) {
        break missingId;
      }

      id = R.id.style_txt;
      TextView styleTxt = ViewBindings.findChildViewById(rootView, id);
      if (styleTxt == null) {
        break missingId;
      }

      id = R.id.txt1;
      TextView txt1 = ViewBindings.findChildViewById(rootView, id);
      if (txt1 == null) {
        break missingId;
      }

      id = R.id.txt2;
      TextView txt2 = ViewBindings.findChildViewById(rootView, id);
      if (txt2 == null) {
        break missingId;
      }

      id = R.id.txt3;
      TextView txt3 = ViewBindings.findChildViewById(rootView, id);
      if (txt3 == null) {
        break missingId;
      }

      id = R.id.txt_all;
      TextView txtAll = ViewBindings.findChildViewById(rootView, id);
      if (txtAll == null) {
        break missingId;
      }

      id = R.id.txt_satisfied;
      TextView txtSatisfied = ViewBindings.findChildViewById(rootView, id);
      if (txtSatisfied == null) {
        break missingId;
      }

      id = R.id.unsatisfied;
      BLRelativeLayout unsatisfied = ViewBindings.findChildViewById(rootView, id);
      if (unsatisfied == null) {
        break missingId;
      }

      id = R.id.wrongTxt;
      TextView wrongTxt = ViewBindings.findChildViewById(rootView, id);
      if (wrongTxt == null) {
        break missingId;
      }

      // Reached only when all lookups succeed; the cast fails with ClassCastException if the
      // layout root is not a LinearLayout.
      return new FragmentSmartSearchAllBinding((LinearLayout) rootView, correct, correctTxt, empty,
          icon, iconAll, iconLike, iconUnlike, layoutRelated, layoutSatis, line, refreshLayout, rv,
          rvRelateList, satisfied, searchBanner, searchTxt, styleTxt, txt1, txt2, txt3, txtAll,
          txtSatisfied, unsatisfied, wrongTxt);
    }
    // Converts the failing id to its package:type/entry name only when a view is missing; a
    // missing txt2 gives a message ending in id/txt2.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException mirrors the null lookup result and propagates out of bind and inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
