/*
 * Gives typed access to the views of the dialog_smart_search_dict layout: close controls, location
 * and current-city labels, a title, a refresh area, an outer view and a RecyclerView list. Either
 * inflate overload builds the tree and passes it to bind, which fetches thirteen children by id in
 * a fixed order and treats the root itself as bg. A single absent child makes bind throw a
 * NullPointerException naming that child's resource, so the layout and this class must keep the
 * same ids.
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

public final class DialogSmartSearchDictBinding implements ViewBinding {
  /**
   * rootView and bg refer to the same LinearLayout object, so changes made through bg, such as a
   * background or padding, affect the root returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final RelativeLayout closeLayout;

  /**
   * Typed only as View, so just View methods are available here without a cast, whatever widget
   * the layout uses.
   */
  @NonNull
  public final View line;

  @NonNull
  public final RelativeLayout locationNow;

  @NonNull
  public final TextView locationNowTxt;

  @NonNull
  public final TextView nowCityShow;

  @NonNull
  public final TextView nowCityTv;

  /**
   * Like line, this is a plain View reference; the binding makes no assumption about its subclass.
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

  @NonNull
  public final TextView tvLocation;

  private DialogSmartSearchDictBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bg,
      @NonNull ImageView closeImg, @NonNull RelativeLayout closeLayout, @NonNull View line,
      @NonNull RelativeLayout locationNow, @NonNull TextView locationNowTxt,
      @NonNull TextView nowCityShow, @NonNull TextView nowCityTv, @NonNull View outWindow,
      @NonNull RelativeLayout refreshLayout, @NonNull RecyclerView rvList,
      @NonNull TextView selectCityTv, @NonNull TextView title, @NonNull TextView tvLocation) {
    this.rootView = rootView;
    this.bg = bg;
    this.closeImg = closeImg;
    this.closeLayout = closeLayout;
    this.line = line;
    this.locationNow = locationNow;
    this.locationNowTxt = locationNowTxt;
    this.nowCityShow = nowCityShow;
    this.nowCityTv = nowCityTv;
    this.outWindow = outWindow;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
    this.selectCityTv = selectCityTv;
    this.title = title;
    this.tvLocation = tvLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSmartSearchDictBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSmartSearchDictBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout params without attaching
    // the view yet. The view is added below only on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_smart_search_dict, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSmartSearchDictBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // No lookup happens for bg. A root that is not a LinearLayout throws ClassCastException
      // here, before any id is checked.
      LinearLayout bg = (LinearLayout) rootView;

      // Each assignment to id comes before its search, so a break always leaves id naming the view
      // that was not found. If refresh_layout is absent, the ten searches before it succeed, the
      // search for it fails, and id is R.id.refresh_layout.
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

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.location_now;
      RelativeLayout locationNow = ViewBindings.findChildViewById(rootView, id);
      if (locationNow == null) {
        break missingId;
      }

      id = R.id.location_now_txt;
      TextView locationNowTxt = ViewBindings.findChildViewById(rootView, id);
      if (locationNowTxt == null) {
        break missingId;
      }

      id = R.id.now_city_show;
      TextView nowCityShow = ViewBindings.findChildViewById(rootView, id);
      if (nowCityShow == null) {
        break missingId;
      }

      id = R.id.now_city_tv;
      TextView nowCityTv = ViewBindings.findChildViewById(rootView, id);
      if (nowCityTv == null) {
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      // All thirteen lookups returned non-null views, which is what keeps the @NonNull annotations
      // on the fields true.
      return new DialogSmartSearchDictBinding((LinearLayout) rootView, bg, closeImg, closeLayout,
          line, locationNow, locationNowTxt, nowCityShow, nowCityTv, outWindow, refreshLayout,
          rvList, selectCityTv, title, tvLocation);
    }
    // getResourceName turns the failing numeric id into its readable package:type/entry name, so
    // the exception text points straight at the layout entry to check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
