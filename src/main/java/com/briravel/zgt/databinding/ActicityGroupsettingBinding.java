/*
 * Binds the views of the acticity_groupsetting layout to typed fields: a LinearLayout root holding
 * a RelativeLayout, an ImageView and an included title layout. inflate creates the view
 * unattached, attaches it when asked, and passes it to bind. bind finds the three required
 * children in order and throws a NullPointerException naming the first one that is missing.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briravel.zgt.R;

public final class ActicityGroupsettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout groupQuiet;

  @NonNull
  public final ImageView imgQuiet;

  @NonNull
  public final LayoutTitleBinding title;

  private ActicityGroupsettingBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout groupQuiet, @NonNull ImageView imgQuiet,
      @NonNull LayoutTitleBinding title) {
    this.rootView = rootView;
    this.groupQuiet = groupQuiet;
    this.imgQuiet = imgQuiet;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActicityGroupsettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActicityGroupsettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Since the view is inflated without attaching and then added with addView, parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.acticity_groupsetting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActicityGroupsettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.group_quiet;
      RelativeLayout groupQuiet = ViewBindings.findChildViewById(rootView, id);
      if (groupQuiet == null) {
        break missingId;
      }

      id = R.id.img_quiet;
      ImageView imgQuiet = ViewBindings.findChildViewById(rootView, id);
      if (imgQuiet == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The include's root view is wrapped in LayoutTitleBinding instead of being stored as a
      // View.
      LayoutTitleBinding binding_title = LayoutTitleBinding.bind(title);

      // The root must be a LinearLayout, or this cast throws.
      return new ActicityGroupsettingBinding((LinearLayout) rootView, groupQuiet, imgQuiet,
          binding_title);
    }
    // Example: if img_quiet is absent, id holds R.id.img_quiet and its resource name ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
