/*
 * Binds the item_history_meeting layout, whose root is a BLLinearLayout, to four typed child
 * views: three text views and an image. Inflation goes through the two inflate overloads into
 * bind, which resolves each child by id in a fixed order. bind fails with a NullPointerException
 * naming the first id it cannot find.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.scmpframebase.background.view.BLLinearLayout;
import com.briravel.zgt.R;

public final class ItemHistoryMeetingBinding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final ImageView status;

  @NonNull
  public final TextView title;

  private ItemHistoryMeetingBinding(@NonNull BLLinearLayout rootView, @NonNull TextView endTime,
      @NonNull TextView startTime, @NonNull ImageView status, @NonNull TextView title) {
    this.rootView = rootView;
    this.endTime = endTime;
    this.startTime = startTime;
    this.status = status;
    this.title = title;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is kept detached during inflation. Only a true attachToParent, together with a
    // non-null parent, adds it through addView.
    View root = inflater.inflate(R.layout.item_history_meeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryMeetingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups run in the order endTime, startTime, status, title, and the first null stops the
      // rest. So only one missing id is reported, even when several are absent.
      id = R.id.endTime;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.startTime;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.status;
      ImageView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This cast requires the inflated root to be a BLLinearLayout; any other root type throws
      // ClassCastException.
      return new ItemHistoryMeetingBinding((BLLinearLayout) rootView, endTime, startTime, status,
          title);
    }
    // getResourceName turns the stored id into a full name, such as com.briravel.zgt:id/status,
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
