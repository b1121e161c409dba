/*
 * Binds the dialog_choose_time layout, a LinearLayout root with six WheelView pickers for year,
 * month, day, hour, min and second, plus a title, a close image, a BLTextView button, a time
 * container and an outDialog view. inflate builds the view tree and hands its root to bind. bind
 * resolves the eleven children in the alphabetical order of their ids and constructs the binding
 * only when every one is present. Otherwise it throws with the resource name of the first absent
 * id.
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

import com.contrarywind.view.WheelView;
import com.iflytek.scmpframebase.background.view.BLTextView;
import com.briravel.zgt.R;

public final class DialogChooseTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as BLTextView, so the view with id button must be that class; a plain TextView there
   * makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final BLTextView button;

  @NonNull
  public final ImageView closeImg;

  /**
   * Each of the six wheels is checked on its own in bind, so a layout lacking any one wheel fails
   * the whole bind, even if a caller never touches that wheel.
   */
  @NonNull
  public final WheelView day;

  @NonNull
  public final WheelView hour;

  @NonNull
  public final WheelView min;

  @NonNull
  public final WheelView month;

  @NonNull
  public final View outDialog;

  @NonNull
  public final WheelView second;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final WheelView year;

  private DialogChooseTimeBinding(@NonNull LinearLayout rootView, @NonNull BLTextView button,
      @NonNull ImageView closeImg, @NonNull WheelView day, @NonNull WheelView hour,
      @NonNull WheelView min, @NonNull WheelView month, @NonNull View outDialog,
      @NonNull WheelView second, @NonNull LinearLayout timeLayout, @NonNull TextView titleTv,
      @NonNull WheelView year) {
    this.rootView = rootView;
    this.button = button;
    this.closeImg = closeImg;
    this.day = day;
    this.hour = hour;
    this.min = min;
    this.month = month;
    this.outDialog = outDialog;
    this.second = second;
    this.timeLayout = timeLayout;
    this.titleTv = titleTv;
    this.year = year;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; the manual addView below attaches the root only
    // when asked, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_choose_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseTimeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labelled block gives all eleven lookups a single failure exit; the first null stops the
    // search, so views later in the order are never looked up.
    missingId: {
      id = R.id.button;
      BLTextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.close_img;
      ImageView closeImg = ViewBindings.findChildViewById(rootView, id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.day;
      WheelView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.hour;
      WheelView hour = ViewBindings.findChildViewById(rootView, id);
      if (hour == null) {
        break missingId;
      }

      id = R.id.min;
      WheelView min = ViewBindings.findChildViewById(rootView, id);
      if (min == null) {
        break missingId;
      }

      id = R.id.month;
      WheelView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.out_dialog;
      View outDialog = ViewBindings.findChildViewById(rootView, id);
      if (outDialog == null) {
        break missingId;
      }

      id = R.id.second;
      WheelView second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      id = R.id.time_layout;
      LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.year;
      WheelView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, otherwise it throws ClassCastException.
      return new DialogChooseTimeBinding((LinearLayout) rootView, button, closeImg, day, hour, min,
          month, outDialog, second, timeLayout, titleTv, year);
    }
    // Example: with every view but year present, the ten earlier lookups all succeed and id ends
    // as R.id.year, so the message names year.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
