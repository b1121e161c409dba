/*
 * Gives typed access to the views of the activity_cloud_meeting_history layout, which has a search
 * field with a cancel icon, a SmartRefreshLayout wrapping a RecyclerView, a BLLinearLayout and an
 * included title. The inflate methods create the tree and then call bind on its root. bind checks
 * six required IDs in a fixed order and throws on the first one missing. The last of these, title,
 * is wrapped in a LayoutTitleBinding. Once every lookup succeeds, the private constructor stores
 * the results in final fields.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.scmpframebase.background.view.BLEditText;
import com.iflytek.scmpframebase.background.view.BLLinearLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.briravel.zgt.R;

public final class ActivityCloudMeetingHistoryBinding implements ViewBinding {
  /**
   * Layout root, returned only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BLLinearLayout llLeft;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageView searchCancel;

  @NonNull
  public final BLEditText searchEt;

  /**
   * Binding for the included title view; its children are reached through this nested object.
   */
  @NonNull
  public final LayoutTitleBinding title;

  /**
   * Only bind calls this, once all six views are known to exist.
   */
  private ActivityCloudMeetingHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull BLLinearLayout llLeft, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ImageView searchCancel,
      @NonNull BLEditText searchEt, @NonNull LayoutTitleBinding title) {
    this.rootView = rootView;
    this.llLeft = llLeft;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.searchCancel = searchCancel;
    this.searchEt = searchEt;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloudMeetingHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving placement of the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudMeetingHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately so the inflater returns this layout's root rather than the
    // parent; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_cloud_meeting_history, parent, false);
    // When attachToParent is true, parent must be non-null for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if it throws, the root is already in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCloudMeetingHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null lookup breaks out while id still holds the ID being searched, so the message after
    // the block names the first absent view in the order below.
    missingId: {
      id = R.id.ll_left;
      BLLinearLayout llLeft = ViewBindings.findChildViewById(rootView, id);
      if (llLeft == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.search_cancel;
      ImageView searchCancel = ViewBindings.findChildViewById(rootView, id);
      if (searchCancel == null) {
        break missingId;
      }

      id = R.id.search_et;
      BLEditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.title;
      // Found as a plain View because the nested binding resolves its children.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      LayoutTitleBinding binding_title = LayoutTitleBinding.bind(title);

      // Reached only when all six lookups succeed; rootView must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new ActivityCloudMeetingHistoryBinding((LinearLayout) rootView, llLeft, recyclerView,
          refreshLayout, searchCancel, searchEt, binding_title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID is reported, even if later ones are absent too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
