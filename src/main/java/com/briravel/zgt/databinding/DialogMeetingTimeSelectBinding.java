/*
 * Binds the dialog_meeting_time_select layout. Its LinearLayout root must contain a CalendarView
 * and a plain View under fixed ids. inflate produces the root and hands it to bind. bind finds
 * both children, casts the root, and builds the binding through the private constructor.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.haibin.calendarview.CalendarView;
import com.briravel.zgt.R;

public final class DialogMeetingTimeSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CalendarView calendarView;

  /**
   * This field is typed as plain View, so any view class under out_window is accepted.
   */
  @NonNull
  public final View outWindow;

  private DialogMeetingTimeSelectBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarView calendarView, @NonNull View outWindow) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.outWindow = outWindow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMeetingTimeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMeetingTimeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only reads the parent; the addView below attaches, so true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_meeting_time_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMeetingTimeSelectBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id for the error below.
    int id;
    missingId: {
      // calendarView is checked before out_window, so if both are missing only calendarView is
      // reported.
      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.out_window;
      View outWindow = ViewBindings.findChildViewById(rootView, id);
      if (outWindow == null) {
        break missingId;
      }

      // The root cast runs last and throws ClassCastException if the root is not a LinearLayout.
      return new DialogMeetingTimeSelectBinding((LinearLayout) rootView, calendarView, outWindow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
