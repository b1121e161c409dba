/*
 * Exposes the views of the activity_service_authorize_detail layout as typed final fields under a
 * LinearLayout root. inflate builds the tree and hands it to bind. bind fetches fourteen required
 * child ids in a fixed order and stops at the first absent one, reporting it as a
 * NullPointerException; otherwise it passes every view to the private constructor. getRoot then
 * gives callers the root for placing in a view tree.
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
 * Every public field is final and non-null once an instance exists, since bind is the only route
 * to the constructor.
 */
public final class ActivityServiceAuthorizeDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView authorizeTime;

  @NonNull
  public final RelativeLayout backLayout;

  @NonNull
  public final TextView button;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageView img;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ImageView serviceImg;

  @NonNull
  public final RelativeLayout serviceLayout;

  @NonNull
  public final TextView serviceTitle;

  /**
   * Declared as View, so any view class at R.id.status_view passes; only its absence makes bind
   * fail.
   */
  @NonNull
  public final View statusView;

  @NonNull
  public final TextView time;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView titleTv;

  /**
   * Reached only from bind, so no argument is null by the time it is stored.
   */
  private ActivityServiceAuthorizeDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView authorizeTime, @NonNull RelativeLayout backLayout, @NonNull TextView button,
      @NonNull RelativeLayout content, @NonNull RelativeLayout contentLayout,
      @NonNull ImageView img, @NonNull RecyclerView recycler, @NonNull ImageView serviceImg,
      @NonNull RelativeLayout serviceLayout, @NonNull TextView serviceTitle,
      @NonNull View statusView, @NonNull TextView time, @NonNull RelativeLayout titleLayout,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.authorizeTime = authorizeTime;
    this.backLayout = backLayout;
    this.button = button;
    this.content = content;
    this.contentLayout = contentLayout;
    this.img = img;
    this.recycler = recycler;
    this.serviceImg = serviceImg;
    this.serviceLayout = serviceLayout;
    this.serviceTitle = serviceTitle;
    this.statusView = statusView;
    this.time = time;
    this.titleLayout = titleLayout;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument form with no parent and false, returning a detached root.
   */
  @NonNull
  public static ActivityServiceAuthorizeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, since addView is called on it; with false
   * it may be null.
   */
  @NonNull
  public static ActivityServiceAuthorizeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while giving parent lets the inflater derive the root's layout params from
    // parent without adding it. Only the explicit addView below attaches the root.
    View root = inflater.inflate(R.layout.activity_service_authorize_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With, for instance, only title_tv missing, the thirteen earlier lookups pass, id ends as
   * R.id.title_tv, and the exception names title_tv.
   */
  @NonNull
  public static ActivityServiceAuthorizeDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A break from inside leaves the block early, skipping the return so control falls to the
    // error lines with id unchanged.
    missingId: {
      id = R.id.authorize_time;
      TextView authorizeTime = ViewBindings.findChildViewById(rootView, id);
      if (authorizeTime == null) {
        break missingId;
      }

      id = R.id.back_layout;
      RelativeLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.button;
      // The generic lookup takes its class from the variable, so a non-TextView under R.id.button
      // fails with ClassCastException, not as a missing view.
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.service_img;
      ImageView serviceImg = ViewBindings.findChildViewById(rootView, id);
      if (serviceImg == null) {
        break missingId;
      }

      id = R.id.service_layout;
      RelativeLayout serviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (serviceLayout == null) {
        break missingId;
      }

      id = R.id.service_title;
      TextView serviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceTitle == null) {
        break missingId;
      }

      id = R.id.status_view;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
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

      // Only reached when none of the fourteen checks broke out. Casting rootView demands a
      // LinearLayout root and throws ClassCastException for any other class.
      return new ActivityServiceAuthorizeDetailBinding((LinearLayout) rootView, authorizeTime,
          backLayout, button, content, contentLayout, img, recycler, serviceImg, serviceLayout,
          serviceTitle, statusView, time, titleLayout, titleTv);
    }
    // getResourceName maps the int id back to its full resource name, so the message shows the
    // layout's id name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
