/*
 * Gives typed access to the dialog_handle_choose_time_week layout: a LinearLayout root, start and
 * end groups (each a line View, a time TextView and a background LinearLayout), an out_dialog
 * View, a time_layout container, two title TextViews and three WheelViews. inflate creates the
 * layout and passes its root to bind, which resolves all thirteen children by id in a fixed order
 * and then calls the private constructor. If the layout lacks any of them, bind throws, so a
 * constructed binding never holds a null child.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;
import com.briravel.zgt.R;

public final class DialogHandleChooseTimeWeekBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View endLine;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final LinearLayout endTimeBg;

  /**
   * Typed as plain View, like endLine and startLine, so the lookup accepts whatever widget carries
   * this id.
   */
  @NonNull
  public final View outDialog;

  @NonNull
  public final View startLine;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final LinearLayout startTimeBg;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final TextView titleTv1;

  @NonNull
  public final TextView titleTv2;

  @NonNull
  public final WheelView wheelView1;

  @NonNull
  public final WheelView wheelView2;

  @NonNull
  public final WheelView wheelView3;

  /**
   * Private, so bind is the only way to build an instance, and every reference it receives has
   * already been checked for null.
   */
  private DialogHandleChooseTimeWeekBinding(@NonNull LinearLayout rootView, @NonNull View endLine,
      @NonNull TextView endTime, @NonNull LinearLayout endTimeBg, @NonNull View outDialog,
      @NonNull View startLine, @NonNull TextView startTime, @NonNull LinearLayout startTimeBg,
      @NonNull LinearLayout timeLayout, @NonNull TextView titleTv1, @NonNull TextView titleTv2,
      @NonNull WheelView wheelView1, @NonNull WheelView wheelView2, @NonNull WheelView wheelView3) {
    this.rootView = rootView;
    this.endLine = endLine;
    this.endTime = endTime;
    this.endTimeBg = endTimeBg;
    this.outDialog = outDialog;
    this.startLine = startLine;
    this.startTime = startTime;
    this.startTimeBg = startTimeBg;
    this.timeLayout = timeLayout;
    this.titleTv1 = titleTv1;
    this.titleTv2 = titleTv2;
    this.wheelView1 = wheelView1;
    this.wheelView2 = wheelView2;
    this.wheelView3 = wheelView3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHandleChooseTimeWeekBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes from the XML are not turned into layout
    // params at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHandleChooseTimeWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind receives the layout's root rather than the parent. Attaching
    // happens below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_handle_choose_time_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHandleChooseTimeWeekBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block and is reported by its resource name.
    int id;
    // id always holds the id of the child being checked, so after a break it names the one that
    // was missing. For example, if endLine and endTime are found but endTimeBg is not, the break
    // leaves id equal to R.id.endTimeBg, the message ends with that resource's name, and the
    // children after it are never looked up.
    missingId: {
      id = R.id.endLine;
      View endLine = ViewBindings.findChildViewById(rootView, id);
      if (endLine == null) {
        break missingId;
      }

      id = R.id.endTime;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.endTimeBg;
      LinearLayout endTimeBg = ViewBindings.findChildViewById(rootView, id);
      if (endTimeBg == null) {
        break missingId;
      }

      id = R.id.out_dialog;
      View outDialog = ViewBindings.findChildViewById(rootView, id);
      if (outDialog == null) {
        break missingId;
      }

      id = R.id.startLine;
      View startLine = ViewBindings.findChildViewById(rootView, id);
      if (startLine == null) {
        break missingId;
      }

      id = R.id.startTime;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.startTimeBg;
      LinearLayout startTimeBg = ViewBindings.findChildViewById(rootView, id);
      if (startTimeBg == null) {
        break missingId;
      }

      id = R.id.time_layout;
      LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.title_tv1;
      TextView titleTv1 = ViewBindings.findChildViewById(rootView, id);
      if (titleTv1 == null) {
        break missingId;
      }

      id = R.id.title_tv2;
      TextView titleTv2 = ViewBindings.findChildViewById(rootView, id);
      if (titleTv2 == null) {
        break missingId;
      }

      id = R.id.wheelView1;
      // findChildViewById is generic, so the cast to WheelView happens on this assignment. A view
      // with this id but of another class raises ClassCastException instead of the missing-view
      // message.
      WheelView wheelView1 = ViewBindings.findChildViewById(rootView, id);
      if (wheelView1 == null) {
        break missingId;
      }

      id = R.id.wheelView2;
      WheelView wheelView2 = ViewBindings.findChildViewById(rootView, id);
      if (wheelView2 == null) {
        break missingId;
      }

      id = R.id.wheelView3;
      WheelView wheelView3 = ViewBindings.findChildViewById(rootView, id);
      if (wheelView3 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout whose root is another type fails here after all
      // children were found.
      return new DialogHandleChooseTimeWeekBinding((LinearLayout) rootView, endLine, endTime,
          endTimeBg, outDialog, startLine, startTime, startTimeBg, timeLayout, titleTv1, titleTv2,
          wheelView1, wheelView2, wheelView3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
