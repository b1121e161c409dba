/*
 * Exposes the views of the activity_service_book layout as typed final fields under a FrameLayout
 * root. Both inflate methods lead to bind, which fetches seven required child ids in a fixed order
 * and builds the instance only when all are found. The first absent id becomes a
 * NullPointerException naming it.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briravel.zgt.R;

public final class ActivityServiceBookBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout cancelLayout;

  @NonNull
  public final RelativeLayout editLayout;

  @NonNull
  public final TextView mineServiceHint;

  @NonNull
  public final RecyclerView recyclerViewMy;

  @NonNull
  public final RecyclerView recyclerViewUsed;

  /**
   * Typed as the AndroidX NestedScrollView, so a view of another class under R.id.scroll_view
   * makes bind throw ClassCastException.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView title;

  private ActivityServiceBookBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout cancelLayout, @NonNull RelativeLayout editLayout,
      @NonNull TextView mineServiceHint, @NonNull RecyclerView recyclerViewMy,
      @NonNull RecyclerView recyclerViewUsed, @NonNull NestedScrollView scrollView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelLayout = cancelLayout;
    this.editLayout = editLayout;
    this.mineServiceHint = mineServiceHint;
    this.recyclerViewMy = recyclerViewMy;
    this.recyclerViewUsed = recyclerViewUsed;
    this.scrollView = scrollView;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is returned with no parent.
   */
  @NonNull
  public static ActivityServiceBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because addView is invoked on it
   * otherwise.
   */
  @NonNull
  public static ActivityServiceBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching while parent still shapes the root's layout params.
    // The addView below is the only attaching step.
    View root = inflater.inflate(R.layout.activity_service_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in the order written, so with recyclerViewMy and title both absent the message
   * names recyclerViewMy.
   */
  @NonNull
  public static ActivityServiceBookBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cancel_layout;
      RelativeLayout cancelLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancelLayout == null) {
        break missingId;
      }

      id = R.id.edit_layout;
      RelativeLayout editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.mine_service_hint;
      TextView mineServiceHint = ViewBindings.findChildViewById(rootView, id);
      if (mineServiceHint == null) {
        break missingId;
      }

      id = R.id.recyclerViewMy;
      RecyclerView recyclerViewMy = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMy == null) {
        break missingId;
      }

      id = R.id.recyclerViewUsed;
      RecyclerView recyclerViewUsed = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewUsed == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only once all seven lookups succeeded. The cast requires the inflated root to be a
      // FrameLayout and throws ClassCastException otherwise.
      return new ActivityServiceBookBinding((FrameLayout) rootView, cancelLayout, editLayout,
          mineServiceHint, recyclerViewMy, recyclerViewUsed, scrollView, title);
    }
    // Turns the int id into its full resource name before it is appended to the message, e.g. one
    // ending in id/scroll_view when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
