/*
 * Binds layout_home_message, exposing the root LinearLayout as notice and six TextViews that pair
 * up as three time labels and three text labels, numbered 1 to 3. bind casts the root first, then
 * looks the six views up in a fixed order and stops at the first absent one. Both inflate
 * overloads end in bind, so a layout missing any of the six views never yields a holder.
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

import com.briravel.zgt.R;

/** ViewBinding for layout_home_message.xml */
public final class LayoutHomeMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout notice;

  @NonNull
  public final TextView noticeTime1;

  @NonNull
  public final TextView noticeTime2;

  @NonNull
  public final TextView noticeTime3;

  @NonNull
  public final TextView noticeTv1;

  @NonNull
  public final TextView noticeTv2;

  @NonNull
  public final TextView noticeTv3;

  private LayoutHomeMessageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout notice,
      @NonNull TextView noticeTime1, @NonNull TextView noticeTime2, @NonNull TextView noticeTime3,
      @NonNull TextView noticeTv1, @NonNull TextView noticeTv2, @NonNull TextView noticeTv3) {
    this.rootView = rootView;
    this.notice = notice;
    this.noticeTime1 = noticeTime1;
    this.noticeTime2 = noticeTime2;
    this.noticeTime3 = noticeTime3;
    this.noticeTv1 = noticeTv1;
    this.noticeTv2 = noticeTv2;
    this.noticeTv3 = noticeTv3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_home_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeMessageBinding bind(@NonNull View rootView) {
    // Aliasing the root as notice happens before the lookups, so a root that is not a LinearLayout
    // throws ClassCastException here.
    LinearLayout notice = (LinearLayout) rootView;

    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run time1, time2, time3, then tv1, tv2, tv3. If only notice_tv2 is missing, the
      // first four succeed and the exception names notice_tv2.
      id = R.id.notice_time1;
      TextView noticeTime1 = ViewBindings.findChildViewById(rootView, id);
      if (noticeTime1 == null) {
        break missingId;
      }

      id = R.id.notice_time2;
      TextView noticeTime2 = ViewBindings.findChildViewById(rootView, id);
      if (noticeTime2 == null) {
        break missingId;
      }

      id = R.id.notice_time3;
      TextView noticeTime3 = ViewBindings.findChildViewById(rootView, id);
      if (noticeTime3 == null) {
        break missingId;
      }

      id = R.id.notice_tv1;
      TextView noticeTv1 = ViewBindings.findChildViewById(rootView, id);
      if (noticeTv1 == null) {
        break missingId;
      }

      id = R.id.notice_tv2;
      TextView noticeTv2 = ViewBindings.findChildViewById(rootView, id);
      if (noticeTv2 == null) {
        break missingId;
      }

      id = R.id.notice_tv3;
      TextView noticeTv3 = ViewBindings.findChildViewById(rootView, id);
      if (noticeTv3 == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null, which is what backs the @NonNull on
      // each TextView field.
      return new LayoutHomeMessageBinding((LinearLayout) rootView, notice, noticeTime1, noticeTime2,
          noticeTime3, noticeTv1, noticeTv2, noticeTv3);
    }
    // Converts the id left by the last attempted lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
