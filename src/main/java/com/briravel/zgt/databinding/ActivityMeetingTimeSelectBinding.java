/*
 * Gives typed access to the views of the meeting time selection layout, whose root is a
 * FrameLayout. inflate turns the layout into views and calls bind. bind looks up twelve required
 * children by ID, in field order, and passes them to the private constructor. A missing child
 * stops the lookup and raises a NullPointerException naming its ID. Two fields use the app's own
 * MeetingView and My_ScrollView classes, so the layout must declare those types under the matching
 * IDs.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briravel.zgt.R;
import com.briravel.zgt.customview.MeetingView.MeetingView;
import com.briravel.zgt.customview.MeetingView.My_ScrollView;

public final class ActivityMeetingTimeSelectBinding implements ViewBinding {
  /**
   * bind casts the root to FrameLayout, so the layout's top element must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout cancel;

  @NonNull
  public final LinearLayout done;

  @NonNull
  public final RelativeLayout head;

  @NonNull
  public final LinearLayout headBg;

  @NonNull
  public final TextView room;

  @NonNull
  public final TextView roomTip;

  /**
   * Declared as My_ScrollView rather than a platform scroll view. A view of any other class under
   * scrollView makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final My_ScrollView scrollView;

  @NonNull
  public final TextView time;

  @NonNull
  public final LinearLayout timeBg;

  @NonNull
  public final MeetingView timeChooseView;

  @NonNull
  public final ImageView timeIcon;

  @NonNull
  public final LinearLayout tip;

  /**
   * Private, so bind is the only way to build one. It stores the arguments unchecked, because bind
   * has already verified that each one is non-null.
   */
  private ActivityMeetingTimeSelectBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout cancel, @NonNull LinearLayout done, @NonNull RelativeLayout head,
      @NonNull LinearLayout headBg, @NonNull TextView room, @NonNull TextView roomTip,
      @NonNull My_ScrollView scrollView, @NonNull TextView time, @NonNull LinearLayout timeBg,
      @NonNull MeetingView timeChooseView, @NonNull ImageView timeIcon, @NonNull LinearLayout tip) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.done = done;
    this.head = head;
    this.headBg = headBg;
    this.room = room;
    this.roomTip = roomTip;
    this.scrollView = scrollView;
    this.time = time;
    this.timeBg = timeBg;
    this.timeChooseView = timeChooseView;
    this.timeIcon = timeIcon;
    this.tip = tip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeetingTimeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeetingTimeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent but never attaches inside inflate, so bind always gets the layout
    // root and not the parent. Attaching with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_meeting_time_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeetingTimeSelectBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // id is updated before each lookup, so a break leaves it holding the ID of the missing view
    // for the message below.
    missingId: {
      id = R.id.cancel;
      LinearLayout cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.done;
      // R.id.done and R.id.room also appear in the meeting subscribe binding. Since each lookup
      // searches only under rootView, the same ID in two layouts does not clash.
      LinearLayout done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.head;
      RelativeLayout head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.headBg;
      LinearLayout headBg = ViewBindings.findChildViewById(rootView, id);
      if (headBg == null) {
        break missingId;
      }

      id = R.id.room;
      TextView room = ViewBindings.findChildViewById(rootView, id);
      if (room == null) {
        break missingId;
      }

      id = R.id.roomTip;
      TextView roomTip = ViewBindings.findChildViewById(rootView, id);
      if (roomTip == null) {
        break missingId;
      }

      id = R.id.scrollView;
      My_ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.timeBg;
      LinearLayout timeBg = ViewBindings.findChildViewById(rootView, id);
      if (timeBg == null) {
        break missingId;
      }

      id = R.id.timeChooseView;
      MeetingView timeChooseView = ViewBindings.findChildViewById(rootView, id);
      if (timeChooseView == null) {
        break missingId;
      }

      id = R.id.timeIcon;
      ImageView timeIcon = ViewBindings.findChildViewById(rootView, id);
      if (timeIcon == null) {
        break missingId;
      }

      id = R.id.tip;
      LinearLayout tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      // Runs only after all twelve lookups succeed. A root that is not a FrameLayout fails this
      // cast with ClassCastException.
      return new ActivityMeetingTimeSelectBinding((FrameLayout) rootView, cancel, done, head,
          headBg, room, roomTip, scrollView, time, timeBg, timeChooseView, timeIcon, tip);
    }
    // For example, if time is missing, the seven lookups before it succeed and the message names
    // time; timeBg and the IDs after it are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
