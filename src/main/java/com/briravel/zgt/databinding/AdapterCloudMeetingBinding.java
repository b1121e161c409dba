/*
 * Holds the views of one adapter_cloud_meeting row, whose root is a BLLinearLayout, with seven
 * text, image and layout children plus a plain View named line. Both inflate overloads lead to
 * bind, the only caller of the private constructor. bind checks eight ids in a fixed order and
 * either returns the holder or throws, naming the first missing one. getRoot returns the root
 * typed as BLLinearLayout.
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

import com.iflytek.scmpframebase.background.view.BLLinearLayout;
import com.briravel.zgt.R;

public final class AdapterCloudMeetingBinding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final TextView day;

  @NonNull
  public final TextView endTime;

  /**
   * Typed only as View, so any view class carrying this id satisfies bind.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final ImageView status;

  @NonNull
  public final TextView time;

  @NonNull
  public final RelativeLayout timeBg;

  @NonNull
  public final TextView title;

  private AdapterCloudMeetingBinding(@NonNull BLLinearLayout rootView, @NonNull TextView day,
      @NonNull TextView endTime, @NonNull View line, @NonNull TextView startTime,
      @NonNull ImageView status, @NonNull TextView time, @NonNull RelativeLayout timeBg,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.day = day;
    this.endTime = endTime;
    this.line = line;
    this.startTime = startTime;
    this.status = status;
    this.time = time;
    this.timeBg = timeBg;
    this.title = title;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCloudMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params from the row's root attributes are not applied; prefer the
    // three-argument form when a container exists.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCloudMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the row; parent only lends layout params, and addView
    // below needs it to be non-null.
    View root = inflater.inflate(R.layout.adapter_cloud_meeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCloudMeetingBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up so a missing one can be named in the exception.
    int id;
    // Ids run day, endTime, line, startTime, status, time, timeBg, title; the first null lookup
    // breaks out with id left on that view.
    missingId: {
      id = R.id.day;
      TextView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.endTime;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.startTime;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.status;
      ImageView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.timeBg;
      RelativeLayout timeBg = ViewBindings.findChildViewById(rootView, id);
      if (timeBg == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a BLLinearLayout; a plain LinearLayout or any other root throws
      // ClassCastException here.
      return new AdapterCloudMeetingBinding((BLLinearLayout) rootView, day, endTime, line,
          startTime, status, time, timeBg, title);
    }
    // Example: if day and endTime are found but line is absent, id is R.id.line and the message
    // reports that id even when later ids are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
