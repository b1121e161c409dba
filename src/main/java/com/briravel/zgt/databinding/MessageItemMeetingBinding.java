/*
 * Holds the views of one message_item_meeting entry: title, content, person, status and time text
 * views, an icon image, and the icon_bg LinearLayout, with a LinearLayout root returned by
 * getRoot. Its fields and ids match MessageItemDiaryBinding, but it inflates a different layout
 * resource. bind checks the seven children in order and either returns a complete object or
 * throws, naming the first id not found.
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

public final class MessageItemMeetingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  /**
   * This is a child LinearLayout looked up by R.id.icon_bg, distinct from the root LinearLayout
   * returned by getRoot.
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
   * This constructor is private; bind calls it once every lookup has passed, so no argument is
   * null.
   */
  private MessageItemMeetingBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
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
  public static MessageItemMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageItemMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout root rather than the parent. The
    // parent still supplies layout params, and addView attaches the root only when asked.
    View root = inflater.inflate(R.layout.message_item_meeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageItemMeetingBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      // Each lookup searches only under rootView, so the ids this layout shares with the diary and
      // share items match views in this tree alone.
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

      // The cast to LinearLayout runs after all seven lookups succeed; a root of another type
      // throws ClassCastException at this point.
      return new MessageItemMeetingBinding((LinearLayout) rootView, content, iconBg, imgIcon,
          person, status, time, title);
    }
    // For example, with time missing, the five lookups before it pass, id is R.id.time, and the
    // exception message ends with its full resource name, in the form package:id/time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
