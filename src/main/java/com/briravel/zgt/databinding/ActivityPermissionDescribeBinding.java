/*
 * Resolves the ten views of the activity_permission_describe layout into final fields and exposes
 * its RelativeLayout root. Both inflate overloads inflate the layout without attaching it through
 * the inflater, add the root to a parent only when asked, and then pass it to bind. bind checks
 * each required child id in a fixed order, from auth_btn through unauth_layout. Only when every id
 * resolves does it hand all the views to the private constructor. Otherwise it throws a
 * NullPointerException carrying the resource name of the first id that was missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.scmpframebase.background.view.BLTextView;
import com.briravel.zgt.R;

public final class ActivityPermissionDescribeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BLTextView authBtn;

  @NonNull
  public final RelativeLayout backLayout;

  @NonNull
  public final TextView permissionContent;

  @NonNull
  public final ImageView permissionImg;

  @NonNull
  public final RelativeLayout permissionLayout;

  @NonNull
  public final TextView permissionTitle;

  @NonNull
  public final TextView permissionTv;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final RelativeLayout unauthLayout;

  /**
   * Only bind calls this, and only with ten views it has already checked for null, so each public
   * field is non-null for the whole life of the binding.
   */
  private ActivityPermissionDescribeBinding(@NonNull RelativeLayout rootView,
      @NonNull BLTextView authBtn, @NonNull RelativeLayout backLayout,
      @NonNull TextView permissionContent, @NonNull ImageView permissionImg,
      @NonNull RelativeLayout permissionLayout, @NonNull TextView permissionTitle,
      @NonNull TextView permissionTv, @NonNull RelativeLayout titleLayout,
      @NonNull TextView titleTv, @NonNull RelativeLayout unauthLayout) {
    this.rootView = rootView;
    this.authBtn = authBtn;
    this.backLayout = backLayout;
    this.permissionContent = permissionContent;
    this.permissionImg = permissionImg;
    this.permissionLayout = permissionLayout;
    this.permissionTitle = permissionTitle;
    this.permissionTv = permissionTv;
    this.titleLayout = titleLayout;
    this.titleTv = titleTv;
    this.unauthLayout = unauthLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionDescribeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent supplies layout params and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionDescribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout params suited to that
    // parent while still returning the layout root itself. That returned root is what bind needs.
    View root = inflater.inflate(R.layout.activity_permission_describe, parent, false);
    if (attachToParent) {
      // A true attachToParent combined with a null parent makes this line throw a
      // NullPointerException, so callers must pair the two.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionDescribeBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing one is reported after the block.
    int id;
    // The ten lookups run in field order and stop at the first miss. If both title_tv and
    // unauth_layout are absent, the break happens at title_tv, and only that name reaches the
    // exception.
    missingId: {
      id = R.id.auth_btn;
      // findChildViewById is generic, so the declared type of this local sets the cast. A view of
      // another class under auth_btn throws ClassCastException rather than being skipped.
      BLTextView authBtn = ViewBindings.findChildViewById(rootView, id);
      if (authBtn == null) {
        break missingId;
      }

      id = R.id.back_layout;
      RelativeLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.permission_content;
      TextView permissionContent = ViewBindings.findChildViewById(rootView, id);
      if (permissionContent == null) {
        break missingId;
      }

      id = R.id.permission_img;
      ImageView permissionImg = ViewBindings.findChildViewById(rootView, id);
      if (permissionImg == null) {
        break missingId;
      }

      id = R.id.permission_layout;
      RelativeLayout permissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (permissionLayout == null) {
        break missingId;
      }

      id = R.id.permission_title;
      TextView permissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (permissionTitle == null) {
        break missingId;
      }

      id = R.id.permission_tv;
      TextView permissionTv = ViewBindings.findChildViewById(rootView, id);
      if (permissionTv == null) {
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

      id = R.id.unauth_layout;
      RelativeLayout unauthLayout = ViewBindings.findChildViewById(rootView, id);
      if (unauthLayout == null) {
        break missingId;
      }

      // Requires the inflated root to be a RelativeLayout; any other root type fails this cast.
      return new ActivityPermissionDescribeBinding((RelativeLayout) rootView, authBtn, backLayout,
          permissionContent, permissionImg, permissionLayout, permissionTitle, permissionTv,
          titleLayout, titleTv, unauthLayout);
    }
    // Reached only by a break, so id always holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
