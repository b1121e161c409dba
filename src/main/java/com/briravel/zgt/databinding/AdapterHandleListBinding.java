/*
 * Binds the adapter_handle_list layout: six TextViews and two ImageViews, handle_list_tip and
 * status, under a RelativeLayout root. inflate builds the tree and delegates to bind. bind
 * searches for each child in a fixed order and returns a binding only when all eight exist;
 * otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briravel.zgt.R;

/**
 * Each field name follows its layout ID, so handle_list_tip becomes handleListTip while endTime
 * and startTime match their IDs exactly. Renaming an ID in the layout changes the lookup in bind.
 */
public final class AdapterHandleListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final ImageView handleListTip;

  @NonNull
  public final TextView line;

  @NonNull
  public final TextView ly;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView source;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final ImageView status;

  private AdapterHandleListBinding(@NonNull RelativeLayout rootView, @NonNull TextView endTime,
      @NonNull ImageView handleListTip, @NonNull TextView line, @NonNull TextView ly,
      @NonNull TextView name, @NonNull TextView source, @NonNull TextView startTime,
      @NonNull ImageView status) {
    this.rootView = rootView;
    this.endTime = endTime;
    this.handleListTip = handleListTip;
    this.line = line;
    this.ly = ly;
    this.name = name;
    this.source = source;
    this.startTime = startTime;
    this.status = status;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHandleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHandleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent for layout parameters but never attaches at this step. The attachment
    // happens below only for attachToParent true, so a null parent is allowed only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.adapter_handle_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHandleListBinding bind(@NonNull View rootView) {
    int id;
    // The order is endTime, handle_list_tip, line, ly, name, source, startTime, status. id is
    // reassigned just before each search, so the value left when a break happens is the ID that
    // came back null.
    missingId: {
      id = R.id.endTime;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.handle_list_tip;
      ImageView handleListTip = ViewBindings.findChildViewById(rootView, id);
      if (handleListTip == null) {
        break missingId;
      }

      id = R.id.line;
      TextView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ly;
      TextView ly = ViewBindings.findChildViewById(rootView, id);
      if (ly == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.source;
      TextView source = ViewBindings.findChildViewById(rootView, id);
      if (source == null) {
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

      // All eight views are non-null here. The root cast fixes getRoot()'s return type, and a root
      // of another type throws ClassCastException.
      return new AdapterHandleListBinding((RelativeLayout) rootView, endTime, handleListTip, line,
          ly, name, source, startTime, status);
    }
    // Only a break reaches this line. For example, a layout lacking source leaves id as
    // R.id.source, and the message ends in id/source.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
