/*
 * Binds the activity_delgroupmember layout's four required children to typed fields. None of them
 * is an included layout, so each field is a plain view. inflate builds the tree and passes its
 * root to bind. bind checks app_back, app_right, del_list and name in that order and throws on the
 * first one missing, so an instance exists only when all four were found.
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

public final class ActivityDelgroupmemberBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; bind casts the layout root to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appBack;

  @NonNull
  public final RelativeLayout appRight;

  @NonNull
  public final RecyclerView delList;

  @NonNull
  public final TextView name;

  /**
   * Private; appBack and appRight are both RelativeLayouts, so only argument order keeps them
   * apart.
   */
  private ActivityDelgroupmemberBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appBack, @NonNull RelativeLayout appRight,
      @NonNull RecyclerView delList, @NonNull TextView name) {
    this.rootView = rootView;
    this.appBack = appBack;
    this.appRight = appRight;
    this.delList = delList;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDelgroupmemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDelgroupmemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent, if given, supplies layout params while the returned view
    // is the layout root.
    View root = inflater.inflate(R.layout.activity_delgroupmember, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDelgroupmemberBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The first null lookup breaks out with id set to that view's id. For example, if del_list is
    // missing, name is never searched.
    missingId: {
      id = R.id.app_back;
      RelativeLayout appBack = ViewBindings.findChildViewById(rootView, id);
      if (appBack == null) {
        break missingId;
      }

      id = R.id.app_right;
      RelativeLayout appRight = ViewBindings.findChildViewById(rootView, id);
      if (appRight == null) {
        break missingId;
      }

      id = R.id.del_list;
      RecyclerView delList = ViewBindings.findChildViewById(rootView, id);
      if (delList == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new ActivityDelgroupmemberBinding((LinearLayout) rootView, appBack, appRight, delList,
          name);
    }
    // Turns the missing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
