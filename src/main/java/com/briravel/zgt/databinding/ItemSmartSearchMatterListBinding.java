/*
 * Holds typed references to the views of the item_smart_search_matter_list layout: five TextView
 * fields and three BLTextView fields, named bszn through zxfs, plus the root LinearLayout. inflate
 * creates the tree and calls bind. bind looks up the eight children in alphabetical order of their
 * names and fails fast on the first one that is absent.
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

import com.iflytek.scmpframebase.background.view.BLTextView;
import com.briravel.zgt.R;

public final class ItemSmartSearchMatterListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BLTextView bszn;

  @NonNull
  public final TextView clbj;

  @NonNull
  public final TextView fdbj;

  @NonNull
  public final TextView sszt;

  @NonNull
  public final TextView title;

  @NonNull
  public final BLTextView wyyy;

  @NonNull
  public final BLTextView zxbl;

  @NonNull
  public final TextView zxfs;

  private ItemSmartSearchMatterListBinding(@NonNull LinearLayout rootView,
      @NonNull BLTextView bszn, @NonNull TextView clbj, @NonNull TextView fdbj,
      @NonNull TextView sszt, @NonNull TextView title, @NonNull BLTextView wyyy,
      @NonNull BLTextView zxbl, @NonNull TextView zxfs) {
    this.rootView = rootView;
    this.bszn = bszn;
    this.clbj = clbj;
    this.fdbj = fdbj;
    this.sszt = sszt;
    this.title = title;
    this.wyyy = wyyy;
    this.zxbl = zxbl;
    this.zxfs = zxfs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSmartSearchMatterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSmartSearchMatterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created with parent only as a source of layout params; whether it joins parent
    // is decided by the branch below.
    View root = inflater.inflate(R.layout.item_smart_search_matter_list, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSmartSearchMatterListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id'.
    int id;
    // Eight lookups run in sequence. With bszn present and clbj and fdbj both absent, the block is
    // left at clbj, so the fdbj gap goes unreported until clbj exists.
    missingId: {
      id = R.id.bszn;
      BLTextView bszn = ViewBindings.findChildViewById(rootView, id);
      if (bszn == null) {
        break missingId;
      }

      id = R.id.clbj;
      TextView clbj = ViewBindings.findChildViewById(rootView, id);
      if (clbj == null) {
        break missingId;
      }

      id = R.id.fdbj;
      TextView fdbj = ViewBindings.findChildViewById(rootView, id);
      if (fdbj == null) {
        break missingId;
      }

      id = R.id.sszt;
      TextView sszt = ViewBindings.findChildViewById(rootView, id);
      if (sszt == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // wyyy and zxbl, like bszn, must be BLTextView instances in the layout; another view class
      // under these ids throws ClassCastException on assignment.
      id = R.id.wyyy;
      BLTextView wyyy = ViewBindings.findChildViewById(rootView, id);
      if (wyyy == null) {
        break missingId;
      }

      id = R.id.zxbl;
      BLTextView zxbl = ViewBindings.findChildViewById(rootView, id);
      if (zxbl == null) {
        break missingId;
      }

      id = R.id.zxfs;
      TextView zxfs = ViewBindings.findChildViewById(rootView, id);
      if (zxfs == null) {
        break missingId;
      }

      // The cast to LinearLayout comes last, so a root of the wrong type is detected only after
      // all children were found.
      return new ItemSmartSearchMatterListBinding((LinearLayout) rootView, bszn, clbj, fdbj, sszt,
          title, wyyy, zxbl, zxfs);
    }
    // The message carries the full resource name, for example "com.briravel.zgt:id/bszn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
