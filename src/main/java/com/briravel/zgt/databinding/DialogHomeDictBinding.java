/*
 * Gives typed access to the dialog_home_dict layout: a LinearLayout root, close and location
 * image/container pairs, several TextViews, an outProvince container, out_window and
 * refresh_layout views, and the rv_list RecyclerView. inflate builds the tree and passes its root
 * to bind, which resolves thirteen children by id in a fixed order and calls the private
 * constructor. Unlike the other fields, bg is not looked up: it is the root itself, so bg and
 * getRoot() return the same object.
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

public final class DialogHomeDictBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView. bind takes it from the cast root instead of an id lookup, so it can
   * never be reported missing.
   */
  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final RelativeLayout closeLayout;

  @NonNull
  public final ImageView locationImg;

  @NonNull
  public final RelativeLayout locationLayout;

  @NonNull
  public final TextView locationTv;

  @NonNull
  public final TextView nowCityTv;

  @NonNull
  public final LinearLayout outProvince;

  @NonNull
  public final TextView outProvinceClick;

  /**
   * Typed as plain View, so any widget carrying out_window satisfies the lookup.
   */
  @NonNull
  public final View outWindow;

  @NonNull
  public final RelativeLayout refreshLayout;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView selectCityTv;

  @NonNull
  public final TextView title;

  private DialogHomeDictBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bg,
      @NonNull ImageView closeImg, @NonNull RelativeLayout closeLayout,
      @NonNull ImageView locationImg, @NonNull RelativeLayout locationLayout,
      @NonNull TextView locationTv, @NonNull TextView nowCityTv, @NonNull LinearLayout outProvince,
      @NonNull TextView outProvinceClick, @NonNull View outWindow,
      @NonNull RelativeLayout refreshLayout, @NonNull RecyclerView rvList,
      @NonNull TextView selectCityTv, @NonNull TextView title) {
    this.rootView = rootView;
    this.bg = bg;
    this.closeImg = closeImg;
    this.closeLayout = closeLayout;
    this.locationImg = locationImg;
    this.locationLayout = locationLayout;
    this.locationTv = locationTv;
    this.nowCityTv = nowCityTv;
    this.outProvince = outProvince;
    this.outProvinceClick = outProvinceClick;
    this.outWindow = outWindow;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
    this.selectCityTv = selectCityTv;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeDictBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_* attributes unresolved until the view is placed in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeDictBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view the layout root that bind casts to LinearLayout.
    // Attaching is done by hand below and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_home_dict, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeDictBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block and is reported by its resource name.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException here, even when every child is present.
      LinearLayout bg = (LinearLayout) rootView;

      id = R.id.close_img;
      ImageView closeImg = ViewBindings.findChildViewById(rootView, id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.close_layout;
      RelativeLayout closeLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeLayout == null) {
        break missingId;
      }

      id = R.id.location_img;
      ImageView locationImg = ViewBindings.findChildViewById(rootView, id);
      if (locationImg == null) {
        break missingId;
      }

      id = R.id.location_layout;
      RelativeLayout locationLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationLayout == null) {
        break missingId;
      }

      id = R.id.location_tv;
      TextView locationTv = ViewBindings.findChildViewById(rootView, id);
      if (locationTv == null) {
        break missingId;
      }

      id = R.id.now_city_tv;
      TextView nowCityTv = ViewBindings.findChildViewById(rootView, id);
      if (nowCityTv == null) {
        break missingId;
      }

      id = R.id.outProvince;
      LinearLayout outProvince = ViewBindings.findChildViewById(rootView, id);
      if (outProvince == null) {
        break missingId;
      }

      id = R.id.out_province_click;
      TextView outProvinceClick = ViewBindings.findChildViewById(rootView, id);
      if (outProvinceClick == null) {
        break missingId;
      }

      id = R.id.out_window;
      View outWindow = ViewBindings.findChildViewById(rootView, id);
      if (outWindow == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      RelativeLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The generic lookup casts on assignment, so a view with rv_list that is not a RecyclerView
      // raises ClassCastException instead of the missing-view message.
      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.select_city_tv;
      TextView selectCityTv = ViewBindings.findChildViewById(rootView, id);
      if (selectCityTv == null) {
        break missingId;
      }

      // R.id.title is the same constant the alarm dialog binding looks up. The search is confined
      // to this rootView's subtree, so the two layouts sharing the id do not clash.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is cast again for the root field; bg already holds the same reference.
      return new DialogHomeDictBinding((LinearLayout) rootView, bg, closeImg, closeLayout,
          locationImg, locationLayout, locationTv, nowCityTv, outProvince, outProvinceClick,
          outWindow, refreshLayout, rvList, selectCityTv, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
