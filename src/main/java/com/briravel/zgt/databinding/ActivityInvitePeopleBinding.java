/*
 * Binds the activity_invite_people layout: a back area, a title text, a done text and a
 * RecyclerView under a LinearLayout root. inflate produces the tree and passes its root to bind,
 * which resolves the four views by id in a fixed order and builds the binding only when all of
 * them are present.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briravel.zgt.R;

public final class ActivityInvitePeopleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appBack;

  @NonNull
  public final TextView appTitleName;

  @NonNull
  public final TextView done;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityInvitePeopleBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appBack, @NonNull TextView appTitleName, @NonNull TextView done,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.appBack = appBack;
    this.appTitleName = appTitleName;
    this.done = done;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInvitePeopleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvitePeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; with attachToRoot false the inflater returns
    // the new root, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_invite_people, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInvitePeopleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The checks run app_back, app_title_name, done, recyclerView; if both done and recyclerView
    // are missing, the message names only done, because the first failure breaks out of the block.
    missingId: {
      id = R.id.app_back;
      RelativeLayout appBack = ViewBindings.findChildViewById(rootView, id);
      if (appBack == null) {
        break missingId;
      }

      id = R.id.app_title_name;
      TextView appTitleName = ViewBindings.findChildViewById(rootView, id);
      if (appTitleName == null) {
        break missingId;
      }

      id = R.id.done;
      TextView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityInvitePeopleBinding((LinearLayout) rootView, appBack, appTitleName, done,
          recyclerView);
    }
    // getResourceName turns the numeric id into its resource name, so the message shows the id's
    // name rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
