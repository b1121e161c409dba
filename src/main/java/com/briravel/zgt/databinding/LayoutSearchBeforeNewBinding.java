/*
 * Holds typed references to the views of layout_search_before_new under a ScrollView root: a
 * delete icon, a history header with its line and label, a hot-search label and two RecyclerViews.
 * inflate creates the hierarchy and passes its root to bind. bind resolves seven children in a
 * fixed order and either returns a fully populated holder or throws, naming the first id it could
 * not find. Every field is final and set once construction succeeds, so callers need no null
 * checks.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briravel.zgt.R;

public final class LayoutSearchBeforeNewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView deleteImg;

  @NonNull
  public final RelativeLayout historyLayout;

  @NonNull
  public final View historyLine;

  @NonNull
  public final TextView historyTv;

  @NonNull
  public final TextView hotSearchTxt;

  @NonNull
  public final RecyclerView rvHistoryList;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private LayoutSearchBeforeNewBinding(@NonNull ScrollView rootView,
      @NonNull ImageView deleteImg, @NonNull RelativeLayout historyLayout,
      @NonNull View historyLine, @NonNull TextView historyTv, @NonNull TextView hotSearchTxt,
      @NonNull RecyclerView rvHistoryList, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.deleteImg = deleteImg;
    this.historyLayout = historyLayout;
    this.historyLine = historyLine;
    this.historyTv = historyTv;
    this.hotSearchTxt = hotSearchTxt;
    this.rvHistoryList = rvHistoryList;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchBeforeNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout attributes on the XML root have no parent to generate
    // LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchBeforeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching happens afterwards with addView, so the
    // returned root is the layout's own ScrollView, and a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_search_before_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchBeforeNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // id is set before each lookup, so when a break leaves the block it still holds the id of
      // the view just found missing. The checks stop at the first gap: if history_tv and rv_list
      // are both absent, the message names only history_tv.
      id = R.id.delete_img;
      ImageView deleteImg = ViewBindings.findChildViewById(rootView, id);
      if (deleteImg == null) {
        break missingId;
      }

      id = R.id.history_layout;
      RelativeLayout historyLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyLayout == null) {
        break missingId;
      }

      id = R.id.history_line;
      View historyLine = ViewBindings.findChildViewById(rootView, id);
      if (historyLine == null) {
        break missingId;
      }

      id = R.id.history_tv;
      TextView historyTv = ViewBindings.findChildViewById(rootView, id);
      if (historyTv == null) {
        break missingId;
      }

      id = R.id.hot_search_txt;
      TextView hotSearchTxt = ViewBindings.findChildViewById(rootView, id);
      if (hotSearchTxt == null) {
        break missingId;
      }

      id = R.id.rv_history_list;
      RecyclerView rvHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (rvHistoryList == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast throws ClassCastException if the
      // inflated root is not a ScrollView.
      return new LayoutSearchBeforeNewBinding((ScrollView) rootView, deleteImg, historyLayout,
          historyLine, historyTv, hotSearchTxt, rvHistoryList, rvList);
    }
    // Runs only after a break. The message carries the full resource name, for example
    // com.briravel.zgt:id/delete_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
