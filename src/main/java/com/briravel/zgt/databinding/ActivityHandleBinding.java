/*
 * Connects the activity_handle layout, whose root is a RelativeLayout, to typed view references.
 * inflate produces the view tree and passes its root to bind. bind runs sixteen id lookups in a
 * fixed order and stops at the first that returns null, naming that id in a NullPointerException.
 * When all sixteen succeed it builds an instance whose public final fields hold the views,
 * including a calendar pair from the calendarview library, a NestedScrollView and a RecyclerView.
 * Callers read these fields after a single inflate or bind call instead of searching the tree
 * again.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.iflytek.scmpframebase.background.view.BLTextView;
import com.briravel.zgt.R;

public final class ActivityHandleBinding implements ViewBinding {
  /**
   * Root of the bound tree. Unlike the LinearLayout roots of the other layouts here, it is a
   * RelativeLayout, and getRoot returns that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addProgram;

  @NonNull
  public final LinearLayout back;

  /**
   * The calendar container and the calendar view are found under separate ids and kept as two
   * fields; bind does not relate them to each other.
   */
  @NonNull
  public final CalendarLayout calendarLayout;

  @NonNull
  public final CalendarView calendarView;

  /**
   * Found as a BLTextView, so calls specific to that class need no cast.
   */
  @NonNull
  public final BLTextView dbTip;

  /**
   * Two separate containers found under the ids emptyMeeting and emptyProgram; bind requires both
   * to be present.
   */
  @NonNull
  public final LinearLayout emptyMeeting;

  @NonNull
  public final LinearLayout emptyProgram;

  @NonNull
  public final RelativeLayout head;

  @NonNull
  public final RelativeLayout item;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView set;

  @NonNull
  public final LinearLayout time;

  /**
   * Field names follow the layout ids in camelCase, so tv_month_day becomes tvMonthDay and tv_year
   * becomes tvYear.
   */
  @NonNull
  public final TextView tvMonthDay;

  @NonNull
  public final TextView tvYear;

  /**
   * Typed only as View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View view;

  /**
   * Private so that instances come only from bind, after all sixteen views have been found
   * non-null.
   */
  private ActivityHandleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView addProgram,
      @NonNull LinearLayout back, @NonNull CalendarLayout calendarLayout,
      @NonNull CalendarView calendarView, @NonNull BLTextView dbTip,
      @NonNull LinearLayout emptyMeeting, @NonNull LinearLayout emptyProgram,
      @NonNull RelativeLayout head, @NonNull RelativeLayout item,
      @NonNull RecyclerView recyclerView, @NonNull NestedScrollView scrollView,
      @NonNull ImageView set, @NonNull LinearLayout time, @NonNull TextView tvMonthDay,
      @NonNull TextView tvYear, @NonNull View view) {
    this.rootView = rootView;
    this.addProgram = addProgram;
    this.back = back;
    this.calendarLayout = calendarLayout;
    this.calendarView = calendarView;
    this.dbTip = dbTip;
    this.emptyMeeting = emptyMeeting;
    this.emptyProgram = emptyProgram;
    this.head = head;
    this.item = item;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.set = set;
    this.time = time;
    this.tvMonthDay = tvMonthDay;
    this.tvYear = tvYear;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHandleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, so no container layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHandleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the result is the RelativeLayout root itself, not
    // the parent, which bind and the cast inside it require.
    View root = inflater.inflate(R.layout.activity_handle, parent, false);
    // Attaches by hand only on request. parent must be non-null in that case, or addView is called
    // on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout, or the cast at construction throws, and it must contain
   * every id checked below.
   */
  @NonNull
  public static ActivityHandleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The checks run in field order, which decides the reported id when several are missing. For
    // example, with both head and time absent, the message names head because it is checked first.
    missingId: {
      id = R.id.add_program;
      ImageView addProgram = ViewBindings.findChildViewById(rootView, id);
      if (addProgram == null) {
        break missingId;
      }

      id = R.id.back;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.calendarLayout;
      CalendarLayout calendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarLayout == null) {
        break missingId;
      }

      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.dbTip;
      BLTextView dbTip = ViewBindings.findChildViewById(rootView, id);
      if (dbTip == null) {
        break missingId;
      }

      id = R.id.emptyMeeting;
      LinearLayout emptyMeeting = ViewBindings.findChildViewById(rootView, id);
      if (emptyMeeting == null) {
        break missingId;
      }

      id = R.id.emptyProgram;
      LinearLayout emptyProgram = ViewBindings.findChildViewById(rootView, id);
      if (emptyProgram == null) {
        break missingId;
      }

      id = R.id.head;
      RelativeLayout head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.item;
      RelativeLayout item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.set;
      ImageView set = ViewBindings.findChildViewById(rootView, id);
      if (set == null) {
        break missingId;
      }

      id = R.id.time;
      LinearLayout time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tv_month_day;
      TextView tvMonthDay = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthDay == null) {
        break missingId;
      }

      id = R.id.tv_year;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed, so every field of the new instance is
      // non-null.
      return new ActivityHandleBinding((RelativeLayout) rootView, addProgram, back, calendarLayout,
          calendarView, dbTip, emptyMeeting, emptyProgram, head, item, recyclerView, scrollView,
          set, time, tvMonthDay, tvYear, view);
    }
    // Maps the failing numeric id to its resource name, in the form package:id/entry, so the
    // exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
