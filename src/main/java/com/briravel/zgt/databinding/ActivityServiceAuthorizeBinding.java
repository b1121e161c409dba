/*
 * Exposes the views of the activity_service_authorize layout as typed final fields under a
 * LinearLayout root. Both inflate methods end in bind, which looks up seventeen required child ids
 * in a fixed order and passes them to the private constructor. The first missing id is turned into
 * a NullPointerException that names it. Every child is stored as the found view itself, with no
 * nested bindings, so an instance holds exactly seventeen child references plus the root.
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
 * Instances exist only through bind, so reading any public field never yields null.
 */
public final class ActivityServiceAuthorizeBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView aboutImg;

  @NonNull
  public final TextView authorizeOne;

  @NonNull
  public final TextView authorizeTv;

  @NonNull
  public final RelativeLayout backLayout;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final RelativeLayout imgLayout;

  @NonNull
  public final RecyclerView infoRecycler;

  @NonNull
  public final TextView okTv;

  @NonNull
  public final TextView permissionHint;

  @NonNull
  public final RelativeLayout permissionLayout;

  @NonNull
  public final TextView permissionTv;

  @NonNull
  public final ImageView serviceImg;

  /**
   * Typed as plain View, so bind accepts any view class under R.id.status_view and only the null
   * check can fail for it.
   */
  @NonNull
  public final View statusView;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final RelativeLayout userInfoLayout;

  /**
   * Only bind calls this, after checking every argument, so the stored references are all
   * non-null.
   */
  private ActivityServiceAuthorizeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView aboutImg, @NonNull TextView authorizeOne, @NonNull TextView authorizeTv,
      @NonNull RelativeLayout backLayout, @NonNull TextView cancelTv, @NonNull TextView hintTv,
      @NonNull RelativeLayout imgLayout, @NonNull RecyclerView infoRecycler,
      @NonNull TextView okTv, @NonNull TextView permissionHint,
      @NonNull RelativeLayout permissionLayout, @NonNull TextView permissionTv,
      @NonNull ImageView serviceImg, @NonNull View statusView,
      @NonNull RelativeLayout titleLayout, @NonNull TextView titleTv,
      @NonNull RelativeLayout userInfoLayout) {
    this.rootView = rootView;
    this.aboutImg = aboutImg;
    this.authorizeOne = authorizeOne;
    this.authorizeTv = authorizeTv;
    this.backLayout = backLayout;
    this.cancelTv = cancelTv;
    this.hintTv = hintTv;
    this.imgLayout = imgLayout;
    this.infoRecycler = infoRecycler;
    this.okTv = okTv;
    this.permissionHint = permissionHint;
    this.permissionLayout = permissionLayout;
    this.permissionTv = permissionTv;
    this.serviceImg = serviceImg;
    this.statusView = statusView;
    this.titleLayout = titleLayout;
    this.titleTv = titleTv;
    this.userInfoLayout = userInfoLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false). With no parent, layout_ attributes on the root
   * are not turned into layout params, and the root comes back detached.
   */
  @NonNull
  public static ActivityServiceAuthorizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false; with true it is dereferenced by
   * addView.
   */
  @NonNull
  public static ActivityServiceAuthorizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the inflater from attaching, while still letting it use parent to build the
    // root's layout params. Attachment happens only in the branch below.
    View root = inflater.inflate(R.layout.activity_service_authorize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the LinearLayout root of this layout. With, say, about_img and
   * user_info_layout both absent, the first check fails and the exception names about_img, so
   * restoring one missing view can surface the next.
   */
  @NonNull
  public static ActivityServiceAuthorizeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is assigned before each lookup so that, on break, it already holds the id whose view was
    // missing.
    missingId: {
      id = R.id.about_img;
      // The target class comes from the variable's type through the generic return. A view of
      // another class at about_img therefore throws ClassCastException here rather than being
      // reported as missing.
      ImageView aboutImg = ViewBindings.findChildViewById(rootView, id);
      if (aboutImg == null) {
        break missingId;
      }

      id = R.id.authorize_one;
      TextView authorizeOne = ViewBindings.findChildViewById(rootView, id);
      if (authorizeOne == null) {
        break missingId;
      }

      id = R.id.authorize_tv;
      TextView authorizeTv = ViewBindings.findChildViewById(rootView, id);
      if (authorizeTv == null) {
        break missingId;
      }

      id = R.id.back_layout;
      RelativeLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.hint_tv;
      TextView hintTv = ViewBindings.findChildViewById(rootView, id);
      if (hintTv == null) {
        break missingId;
      }

      id = R.id.img_layout;
      RelativeLayout imgLayout = ViewBindings.findChildViewById(rootView, id);
      if (imgLayout == null) {
        break missingId;
      }

      id = R.id.info_recycler;
      RecyclerView infoRecycler = ViewBindings.findChildViewById(rootView, id);
      if (infoRecycler == null) {
        break missingId;
      }

      id = R.id.ok_tv;
      TextView okTv = ViewBindings.findChildViewById(rootView, id);
      if (okTv == null) {
        break missingId;
      }

      id = R.id.permission_hint;
      TextView permissionHint = ViewBindings.findChildViewById(rootView, id);
      if (permissionHint == null) {
        break missingId;
      }

      id = R.id.permission_layout;
      RelativeLayout permissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (permissionLayout == null) {
        break missingId;
      }

      id = R.id.permission_tv;
      TextView permissionTv = ViewBindings.findChildViewById(rootView, id);
      if (permissionTv == null) {
        break missingId;
      }

      id = R.id.service_img;
      ImageView serviceImg = ViewBindings.findChildViewById(rootView, id);
      if (serviceImg == null) {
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

      id = R.id.user_info_layout;
      RelativeLayout userInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInfoLayout == null) {
        break missingId;
      }

      // Runs only after all seventeen lookups succeeded, and the arguments follow the
      // constructor's parameter order. The cast throws ClassCastException if the inflated root is
      // not a LinearLayout.
      return new ActivityServiceAuthorizeBinding((LinearLayout) rootView, aboutImg, authorizeOne,
          authorizeTv, backLayout, cancelTv, hintTv, imgLayout, infoRecycler, okTv, permissionHint,
          permissionLayout, permissionTv, serviceImg, statusView, titleLayout, titleTv,
          userInfoLayout);
    }
    // Resolves the int id to its full resource name, so a missing info_recycler yields a name
    // ending in id/info_recycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
