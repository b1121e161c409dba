/*
 * Binds the user_info_header layout to typed view references. inflate creates the view tree and
 * hands its root to bind, which looks up each required child by ID and builds an immutable holder
 * of the results. Every field is final and set once in the private constructor, so a binding never
 * changes after creation. The root must be a LinearLayout, and it appears twice: as the value
 * returned by getRoot and as the userInfoContainer field. If any child ID is absent, bind throws
 * instead of returning a partial binding.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briravel.zgt.R;

public final class UserInfoHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout editButtonContainer;

  @NonNull
  public final FrameLayout firstLevelContainer;

  @NonNull
  public final ImageView firstLevelImage;

  @NonNull
  public final LinearLayout llLevel;

  @NonNull
  public final LinearLayout llLogin;

  @NonNull
  public final ImageView outfitAvatar;

  @NonNull
  public final ImageView outfitWidget;

  @NonNull
  public final FrameLayout secondLevelContainer;

  @NonNull
  public final ImageView secondLevelImage;

  @NonNull
  public final ImageView userAvatar;

  @NonNull
  public final LinearLayout userInfoContainer;

  @NonNull
  public final TextView userName;

  /**
   * Private, so bind is the only way to create an instance, and bind calls it only after every
   * argument was found non-null.
   */
  private UserInfoHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout editButtonContainer, @NonNull FrameLayout firstLevelContainer,
      @NonNull ImageView firstLevelImage, @NonNull LinearLayout llLevel,
      @NonNull LinearLayout llLogin, @NonNull ImageView outfitAvatar,
      @NonNull ImageView outfitWidget, @NonNull FrameLayout secondLevelContainer,
      @NonNull ImageView secondLevelImage, @NonNull ImageView userAvatar,
      @NonNull LinearLayout userInfoContainer, @NonNull TextView userName) {
    this.rootView = rootView;
    this.editButtonContainer = editButtonContainer;
    this.firstLevelContainer = firstLevelContainer;
    this.firstLevelImage = firstLevelImage;
    this.llLevel = llLevel;
    this.llLogin = llLogin;
    this.outfitAvatar = outfitAvatar;
    this.outfitWidget = outfitWidget;
    this.secondLevelContainer = secondLevelContainer;
    this.secondLevelImage = secondLevelImage;
    this.userAvatar = userAvatar;
    this.userInfoContainer = userInfoContainer;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInfoHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is not attached to any view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInfoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, because attaching is done separately below. When
    // attachToParent is true, parent must be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.user_info_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInfoHeaderBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up; after a break it still names the view that was
    // missing, which the error message reports.
    int id;
    // Each lookup runs in order, and the first null result breaks out of the labelled block,
    // skipping the constructor. For example, if first_level_container is absent, id still equals
    // R.id.first_level_container and the later lookups never run.
    missingId: {
      id = R.id.edit_button_container;
      LinearLayout editButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (editButtonContainer == null) {
        break missingId;
      }

      id = R.id.first_level_container;
      FrameLayout firstLevelContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstLevelContainer == null) {
        break missingId;
      }

      id = R.id.first_level_image;
      ImageView firstLevelImage = ViewBindings.findChildViewById(rootView, id);
      if (firstLevelImage == null) {
        break missingId;
      }

      id = R.id.ll_level;
      LinearLayout llLevel = ViewBindings.findChildViewById(rootView, id);
      if (llLevel == null) {
        break missingId;
      }

      id = R.id.ll_login;
      LinearLayout llLogin = ViewBindings.findChildViewById(rootView, id);
      if (llLogin == null) {
        break missingId;
      }

      id = R.id.outfit_avatar;
      ImageView outfitAvatar = ViewBindings.findChildViewById(rootView, id);
      if (outfitAvatar == null) {
        break missingId;
      }

      id = R.id.outfit_widget;
      ImageView outfitWidget = ViewBindings.findChildViewById(rootView, id);
      if (outfitWidget == null) {
        break missingId;
      }

      id = R.id.second_level_container;
      FrameLayout secondLevelContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondLevelContainer == null) {
        break missingId;
      }

      id = R.id.second_level_image;
      ImageView secondLevelImage = ViewBindings.findChildViewById(rootView, id);
      if (secondLevelImage == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      ImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      // No lookup here: the container is the root itself, so the cast throws ClassCastException if
      // the root is not a LinearLayout.
      LinearLayout userInfoContainer = (LinearLayout) rootView;

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      return new UserInfoHeaderBinding((LinearLayout) rootView, editButtonContainer,
          firstLevelContainer, firstLevelImage, llLevel, llLogin, outfitAvatar, outfitWidget,
          secondLevelContainer, secondLevelImage, userAvatar, userInfoContainer, userName);
    }
    // Reached only through a break; getResourceName turns the integer ID back into its resource
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
