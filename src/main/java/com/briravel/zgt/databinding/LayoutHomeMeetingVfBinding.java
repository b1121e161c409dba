/*
 * Binds layout_home_meeting_vf, whose root LinearLayout is exposed both as the root and as notice.
 * Its one child TextView, notice_tv, is looked up by id. The inflate overloads build the tree and
 * delegate to bind.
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

/** ViewBinding for layout_home_meeting_vf.xml */
public final class LayoutHomeMeetingVfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout notice;

  @NonNull
  public final TextView noticeTv;

  private LayoutHomeMeetingVfBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout notice,
      @NonNull TextView noticeTv) {
    this.rootView = rootView;
    this.notice = notice;
    this.noticeTv = noticeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeMeetingVfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeMeetingVfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_home_meeting_vf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeMeetingVfBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException before the missing-view check. notice and getRoot() are the same object.
    LinearLayout notice = (LinearLayout) rootView;

    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.notice_tv;
      TextView noticeTv = ViewBindings.findChildViewById(rootView, id);
      if (noticeTv == null) {
        break missingId;
      }

      // notice_tv is the only child checked, so whenever this binding fails on a missing view, the
      // exception names notice_tv.
      return new LayoutHomeMeetingVfBinding((LinearLayout) rootView, notice, noticeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
