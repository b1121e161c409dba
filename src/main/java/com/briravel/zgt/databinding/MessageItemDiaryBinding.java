/*
 * Wraps one entry of the message_item_diary layout: title, content, person, status and time text
 * views, an icon image, and the icon_bg LinearLayout, under a LinearLayout root. The inflate
 * overloads build the tree and pass its root to bind. bind looks up the seven children in a fixed
 * order and returns an object only when all are present; otherwise it throws, naming the first
 * missing id.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briravel.zgt.R;

public final class MessageItemDiaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  /**
   * iconBg is a LinearLayout found by its own id; it is separate from the root, which is also a
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout iconBg;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView person;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  /**
   * This constructor is private, and bind is its only caller, after every lookup has returned a
   * view.
   */
  private MessageItemDiaryBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull LinearLayout iconBg, @NonNull ImageView imgIcon, @NonNull TextView person,
      @NonNull TextView status, @NonNull TextView time, @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.iconBg = iconBg;
    this.imgIcon = imgIcon;
    this.person = person;
    this.status = status;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageItemDiaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageItemDiaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here. addView below does the
    // attaching, so the value passed to bind is always the layout root.
    View root = inflater.inflate(R.layout.message_item_diary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageItemDiaryBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      // Ids such as content and title also appear in the meeting and share item layouts. They do
      // not clash, because each bind searches only the tree under its own rootView.
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.icon_bg;
      LinearLayout iconBg = ViewBindings.findChildViewById(rootView, id);
      if (iconBg == null) {
        break missingId;
      }

      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.person;
      TextView person = ViewBindings.findChildViewById(rootView, id);
      if (person == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast comes after all seven lookups, so a root that is not a LinearLayout throws
      // ClassCastException here.
      return new MessageItemDiaryBinding((LinearLayout) rootView, content, iconBg, imgIcon, person,
          status, time, title);
    }
    // For example, with status missing, content, icon_bg, img_icon and person pass first, id holds
    // R.id.status, and the message ends with package:id/status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
