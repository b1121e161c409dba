/*
 * Wraps an inflated layout_home_search view tree and exposes fourteen of its descendant views as
 * typed final fields next to the root. Callers either inflate the layout through an inflate
 * overload, which ends in bind, or call bind on a tree they already hold. bind looks each required
 * id up under the root once, so later use of the fields needs no further search. If any id is
 * absent, binding fails with a NullPointerException naming that id, and no partial binding is
 * returned.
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

import com.iflytek.scmpframebase.background.view.BLLinearLayout;
import com.briravel.zgt.R;

public final class LayoutHomeSearchBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BLLinearLayout bllRoot;

  @NonNull
  public final LinearLayout homeArea;

  @NonNull
  public final ImageView homeAreaImg;

  @NonNull
  public final TextView homeAreaTxt;

  @NonNull
  public final ImageView iconHomeSearch;

  @NonNull
  public final ImageView ivRoleChange;

  @NonNull
  public final ImageView ivShortcut;

  @NonNull
  public final RelativeLayout roleBg;

  @NonNull
  public final BLLinearLayout roleChange;

  @NonNull
  public final ImageView roleOnly;

  @NonNull
  public final ImageView scan;

  @NonNull
  public final TextView searchContent;

  @NonNull
  public final TextView tvRole;

  @NonNull
  public final TextView weather;

  private LayoutHomeSearchBinding(@NonNull LinearLayout rootView,
      @NonNull BLLinearLayout bllRoot, @NonNull LinearLayout homeArea,
      @NonNull ImageView homeAreaImg, @NonNull TextView homeAreaTxt,
      @NonNull ImageView iconHomeSearch, @NonNull ImageView ivRoleChange,
      @NonNull ImageView ivShortcut, @NonNull RelativeLayout roleBg,
      @NonNull BLLinearLayout roleChange, @NonNull ImageView roleOnly, @NonNull ImageView scan,
      @NonNull TextView searchContent, @NonNull TextView tvRole, @NonNull TextView weather) {
    this.rootView = rootView;
    this.bllRoot = bllRoot;
    this.homeArea = homeArea;
    this.homeAreaImg = homeAreaImg;
    this.homeAreaTxt = homeAreaTxt;
    this.iconHomeSearch = iconHomeSearch;
    this.ivRoleChange = ivRoleChange;
    this.ivShortcut = ivShortcut;
    this.roleBg = roleBg;
    this.roleChange = roleChange;
    this.roleOnly = roleOnly;
    this.scan = scan;
    this.searchContent = searchContent;
    this.tvRole = tvRole;
    this.weather = weather;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_* attributes have no container to be resolved
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params for parent's type;
    // attaching happens through addView, which throws if attachToParent is true and parent is
    // null.
    View root = inflater.inflate(R.layout.layout_home_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeSearchBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    // Lookups run in field order and stop at the first miss: if home_area_img is absent, bll_root
    // and home_area were found, id holds R.id.home_area_img at the break, and the remaining eleven
    // ids are never searched.
    missingId: {
      id = R.id.bll_root;
      // findChildViewById returns null rather than throwing when the id is absent under rootView;
      // a view of another class under this id instead throws ClassCastException at this
      // assignment.
      BLLinearLayout bllRoot = ViewBindings.findChildViewById(rootView, id);
      if (bllRoot == null) {
        break missingId;
      }

      id = R.id.home_area;
      LinearLayout homeArea = ViewBindings.findChildViewById(rootView, id);
      if (homeArea == null) {
        break missingId;
      }

      id = R.id.home_area_img;
      ImageView homeAreaImg = ViewBindings.findChildViewById(rootView, id);
      if (homeAreaImg == null) {
        break missingId;
      }

      id = R.id.home_area_txt;
      TextView homeAreaTxt = ViewBindings.findChildViewById(rootView, id);
      if (homeAreaTxt == null) {
        break missingId;
      }

      id = R.id.icon_home_search;
      ImageView iconHomeSearch = ViewBindings.findChildViewById(rootView, id);
      if (iconHomeSearch == null) {
        break missingId;
      }

      id = R.id.iv_role_change;
      ImageView ivRoleChange = ViewBindings.findChildViewById(rootView, id);
      if (ivRoleChange == null) {
        break missingId;
      }

      id = R.id.iv_shortcut;
      ImageView ivShortcut = ViewBindings.findChildViewById(rootView, id);
      if (ivShortcut == null) {
        break missingId;
      }

      id = R.id.roleBg;
      RelativeLayout roleBg = ViewBindings.findChildViewById(rootView, id);
      if (roleBg == null) {
        break missingId;
      }

      id = R.id.roleChange;
      BLLinearLayout roleChange = ViewBindings.findChildViewById(rootView, id);
      if (roleChange == null) {
        break missingId;
      }

      id = R.id.roleOnly;
      ImageView roleOnly = ViewBindings.findChildViewById(rootView, id);
      if (roleOnly == null) {
        break missingId;
      }

      id = R.id.scan;
      ImageView scan = ViewBindings.findChildViewById(rootView, id);
      if (scan == null) {
        break missingId;
      }

      id = R.id.search_content;
      TextView searchContent = ViewBindings.findChildViewById(rootView, id);
      if (searchContent == null) {
        break missingId;
      }

      id = R.id.tv_role;
      TextView tvRole = ViewBindings.findChildViewById(rootView, id);
      if (tvRole == null) {
        break missingId;
      }

      id = R.id.weather;
      TextView weather = ViewBindings.findChildViewById(rootView, id);
      if (weather == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed; the cast then requires the layout's root
      // to be a LinearLayout.
      return new LayoutHomeSearchBinding((LinearLayout) rootView, bllRoot, homeArea, homeAreaImg,
          homeAreaTxt, iconHomeSearch, ivRoleChange, ivShortcut, roleBg, roleChange, roleOnly, scan,
          searchContent, tvRole, weather);
    }
    // Runs only after a break, so id is the one that failed; getResourceName yields a
    // package:id/entry name for the message and throws Resources.NotFoundException if the id has
    // none.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
