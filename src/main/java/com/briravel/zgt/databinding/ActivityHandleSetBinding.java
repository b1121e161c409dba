/*
 * Connects the activity_handle_set layout to typed view references. inflate builds the view tree
 * and passes its root to bind. bind finds a text view, three SwitchCompat toggles, a plain View
 * and the title section by id. It either returns an instance holding them in public final fields
 * or throws for the first id not found. The title child is wrapped in a nested LayoutTitleBinding.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briravel.zgt.R;

public final class ActivityHandleSetBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned as a LinearLayout by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView db1;

  /**
   * The three SwitchCompat fields, dbCheck, yjjCheck and yqxCheck, are found separately and are
   * independent of one another as far as this binding is concerned.
   */
  @NonNull
  public final SwitchCompat dbCheck;

  @NonNull
  public final LayoutTitleBinding title;

  /**
   * Typed only as View, so anything beyond View methods needs a cast by the caller.
   */
  @NonNull
  public final View view;

  @NonNull
  public final SwitchCompat yjjCheck;

  @NonNull
  public final SwitchCompat yqxCheck;

  private ActivityHandleSetBinding(@NonNull LinearLayout rootView, @NonNull TextView db1,
      @NonNull SwitchCompat dbCheck, @NonNull LayoutTitleBinding title, @NonNull View view,
      @NonNull SwitchCompat yjjCheck, @NonNull SwitchCompat yqxCheck) {
    this.rootView = rootView;
    this.db1 = db1;
    this.dbCheck = dbCheck;
    this.title = title;
    this.view = view;
    this.yjjCheck = yjjCheck;
    this.yqxCheck = yqxCheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHandleSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHandleSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot so the returned view is the layout root that bind
    // needs.
    View root = inflater.inflate(R.layout.activity_handle_set, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout containing every id below, or the cast or a
   * NullPointerException stops the call.
   */
  @NonNull
  public static ActivityHandleSetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.db1;
      TextView db1 = ViewBindings.findChildViewById(rootView, id);
      if (db1 == null) {
        break missingId;
      }

      id = R.id.dbCheck;
      SwitchCompat dbCheck = ViewBindings.findChildViewById(rootView, id);
      if (dbCheck == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The nested binding is built once the title view exists. Any later missing id still
      // discards the whole result.
      LayoutTitleBinding binding_title = LayoutTitleBinding.bind(title);

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.yjjCheck;
      SwitchCompat yjjCheck = ViewBindings.findChildViewById(rootView, id);
      if (yjjCheck == null) {
        break missingId;
      }

      id = R.id.yqxCheck;
      SwitchCompat yqxCheck = ViewBindings.findChildViewById(rootView, id);
      if (yqxCheck == null) {
        break missingId;
      }

      return new ActivityHandleSetBinding((LinearLayout) rootView, db1, dbCheck, binding_title,
          view, yjjCheck, yqxCheck);
    }
    // Maps the failing id to its resource name for the message. With both db1 and view missing,
    // db1 is named because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
