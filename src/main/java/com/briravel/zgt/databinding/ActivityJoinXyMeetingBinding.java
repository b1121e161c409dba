/*
 * Binds the activity_join_xy_meeting layout under a LinearLayout root: a back area, a history
 * text, a call button, a number EditText, two Switches for audio and video, and a title text.
 * inflate inflates the layout and calls bind, which looks up each view by id in the order listed
 * and only then calls the private constructor. As a result, every public field of a returned
 * binding is non-null. Callers read and write these widgets directly; the binding keeps no state
 * beyond the references.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briravel.zgt.R;

public final class ActivityJoinXyMeetingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appBack;

  @NonNull
  public final TextView history;

  @NonNull
  public final Button makeCall;

  @NonNull
  public final EditText number;

  @NonNull
  public final Switch switchAudio;

  @NonNull
  public final Switch switchVideo;

  @NonNull
  public final TextView tvTitle;

  private ActivityJoinXyMeetingBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appBack, @NonNull TextView history, @NonNull Button makeCall,
      @NonNull EditText number, @NonNull Switch switchAudio, @NonNull Switch switchVideo,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.appBack = appBack;
    this.history = history;
    this.makeCall = makeCall;
    this.number = number;
    this.switchAudio = switchAudio;
    this.switchVideo = switchVideo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJoinXyMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJoinXyMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. The flag is honored by the explicit addView below, so bind
    // receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.activity_join_xy_meeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJoinXyMeetingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.app_back;
      RelativeLayout appBack = ViewBindings.findChildViewById(rootView, id);
      if (appBack == null) {
        break missingId;
      }

      id = R.id.history;
      TextView history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      id = R.id.make_call;
      // The lookup's generic result is cast to Button on assignment. If make_call names a view of
      // another class, a ClassCastException is thrown here instead of the missing-view error.
      Button makeCall = ViewBindings.findChildViewById(rootView, id);
      if (makeCall == null) {
        break missingId;
      }

      id = R.id.number;
      EditText number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.switch_audio;
      Switch switchAudio = ViewBindings.findChildViewById(rootView, id);
      if (switchAudio == null) {
        break missingId;
      }

      id = R.id.switch_video;
      Switch switchVideo = ViewBindings.findChildViewById(rootView, id);
      if (switchVideo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityJoinXyMeetingBinding((LinearLayout) rootView, appBack, history, makeCall,
          number, switchAudio, switchVideo, tvTitle);
    }
    // This line is reached only after a break, and id still holds the last id tried, which is the
    // missing one. For example, a layout without switch_video reports that id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
