/*
 * Holds typed references into the adapter_smart_meeting layout, whose root is a BLRelativeLayout
 * containing a BLCheckBox with id date and an ImageView with id ok. inflate builds the views and
 * delegates to bind. bind can also wrap a root inflated elsewhere, as long as it is a
 * BLRelativeLayout with both children present.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.scmpframebase.background.view.BLCheckBox;
import com.iflytek.scmpframebase.background.view.BLRelativeLayout;
import com.briravel.zgt.R;

public final class AdapterSmartMeetingBinding implements ViewBinding {
  @NonNull
  private final BLRelativeLayout rootView;

  @NonNull
  public final BLCheckBox date;

  @NonNull
  public final ImageView ok;

  private AdapterSmartMeetingBinding(@NonNull BLRelativeLayout rootView, @NonNull BLCheckBox date,
      @NonNull ImageView ok) {
    this.rootView = rootView;
    this.date = date;
    this.ok = ok;
  }

  @Override
  @NonNull
  public BLRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSmartMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSmartMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is not left to the inflater. The explicit addView below runs only when asked, and
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.adapter_smart_meeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSmartMeetingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // date is checked before ok. With both present the block returns; otherwise it exits holding
    // the missing id.
    missingId: {
      BLCheckBox date = ViewBindings.findChildViewById(rootView, R.id.date);
      if (date == null) {
        id = R.id.date;
        break missingId;
      }
      ImageView ok = ViewBindings.findChildViewById(rootView, R.id.ok);
      if (ok == null) {
        id = R.id.ok;
        break missingId;
      }
      // Casting to BLRelativeLayout throws ClassCastException if bind receives a root of another
      // type.
      return new AdapterSmartMeetingBinding((BLRelativeLayout) rootView, date, ok);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
