/*
 * Binds the activity_smatr_meeting layout, a LinearLayout root holding two BLButtons, a
 * RecyclerView and an included title layout. inflate builds the tree and calls bind, which
 * resolves each id in turn; the include is found as a plain View and bound through
 * LayoutTitleBinding, so its views are reached via the title field. The first missing id stops
 * binding with a NullPointerException that names it.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.scmpframebase.background.view.BLButton;
import com.briravel.zgt.R;

/**
 * A view binding class for the layout <code>{@code activity_smatr_meeting}</code>.
 */
public final class ActivitySmatrMeetingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Shares the resource id cancel with the share layout's Button, but lookups run under each
   * binding's own root, so the two never resolve to each other's view.
   */
  @NonNull
  public final BLButton cancel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final BLButton sure;

  /**
   * A nested binding for the included title layout rather than a view.
   */
  @NonNull
  public final LayoutTitleBinding title;

  private ActivitySmatrMeetingBinding(@NonNull LinearLayout rootView, @NonNull BLButton cancel,
      @NonNull RecyclerView recyclerView, @NonNull BLButton sure,
      @NonNull LayoutTitleBinding title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.recyclerView = recyclerView;
    this.sure = sure;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmatrMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmatrMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; it is added to below on request and must then
    // be non-null.
    View root = inflater.inflate(R.layout.activity_smatr_meeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmatrMeetingBinding bind(@NonNull View rootView) {
    // Holds the id under lookup, so it names the missing view after a break.
    int id;
    missingId: {
      id = R.id.cancel;
      BLButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sure;
      BLButton sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The nested bind runs as soon as the include is found; since title is the last id checked,
      // this binding exists only when every other view here was present.
      LayoutTitleBinding binding_title = LayoutTitleBinding.bind(title);

      // The cast requires a LinearLayout root and runs only after all four lookups succeed.
      return new ActivitySmatrMeetingBinding((LinearLayout) rootView, cancel, recyclerView, sure,
          binding_title);
    }
    // A missing recyclerView, for example, leaves id at R.id.recyclerView, so the message ends in
    // id/recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
