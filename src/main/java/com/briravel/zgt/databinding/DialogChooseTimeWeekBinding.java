/*
 * Binds the dialog_choose_time_week layout, a LinearLayout root with three WheelView pickers, two
 * title texts, a time container and an outDialog view. inflate produces the view tree and passes
 * its root to bind. bind resolves the seven children in a fixed order and constructs the binding
 * only when none is missing. Otherwise it throws with the missing id's resource name.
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

public final class DialogChooseTimeWeekBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View outDialog;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final TextView titleTv1;

  @NonNull
  public final TextView titleTv2;

  /**
   * The three wheels are bound from the numbered ids wheelView1 to wheelView3; nothing here ties a
   * number to a meaning, so callers decide what each wheel shows.
   */
  @NonNull
  public final WheelView wheelView1;

  @NonNull
  public final WheelView wheelView2;

  @NonNull
  public final WheelView wheelView3;

  private DialogChooseTimeWeekBinding(@NonNull LinearLayout rootView, @NonNull View outDialog,
      @NonNull LinearLayout timeLayout, @NonNull TextView titleTv1, @NonNull TextView titleTv2,
      @NonNull WheelView wheelView1, @NonNull WheelView wheelView2, @NonNull WheelView wheelView3) {
    this.rootView = rootView;
    this.outDialog = outDialog;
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
  public static DialogChooseTimeWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseTimeWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the addView below does that only when attachToParent is
    // true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_choose_time_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseTimeWeekBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookup order is out_dialog, time_layout, the two titles, then the three wheels; when two
    // views are missing, only the earlier one is named in the exception.
    missingId: {
      id = R.id.out_dialog;
      View outDialog = ViewBindings.findChildViewById(rootView, id);
      if (outDialog == null) {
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

      // The cast requires the layout root to be a LinearLayout, or it throws ClassCastException.
      return new DialogChooseTimeWeekBinding((LinearLayout) rootView, outDialog, timeLayout,
          titleTv1, titleTv2, wheelView1, wheelView2, wheelView3);
    }
    // Example: if wheelView1 exists but wheelView2 does not, id holds R.id.wheelView2 here and the
    // message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
