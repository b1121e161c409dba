/*
 * Binds the activity_delete_account layout's five required children to typed fields; title is an
 * included layout, so it is wrapped in its own binding class. inflate builds the tree and passes
 * the root to bind. bind checks agree_rl, checked, ok, title and txt_agree in that order and
 * throws on the first one missing, so an instance exists only when all five were found.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briravel.zgt.R;

public final class ActivityDeleteAccountBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; bind casts it to LinearLayout, so the layout root must be
   * one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout agreeRl;

  @NonNull
  public final ImageView checked;

  @NonNull
  public final TextView ok;

  @NonNull
  public final LayoutTitleBinding title;

  @NonNull
  public final TextView txtAgree;

  private ActivityDeleteAccountBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout agreeRl, @NonNull ImageView checked, @NonNull TextView ok,
      @NonNull LayoutTitleBinding title, @NonNull TextView txtAgree) {
    this.rootView = rootView;
    this.agreeRl = agreeRl;
    this.checked = checked;
    this.ok = ok;
    this.title = title;
    this.txtAgree = txtAgree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root carries no container layout params until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent still supplies layout params while the returned view is
    // the layout root itself.
    View root = inflater.inflate(R.layout.activity_delete_account, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeleteAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // A miss leaves this block with id holding that view's id. For example, if checked is absent
    // the search stops there, and ok, title and txt_agree are never looked up.
    missingId: {
      id = R.id.agree_rl;
      RelativeLayout agreeRl = ViewBindings.findChildViewById(rootView, id);
      if (agreeRl == null) {
        break missingId;
      }

      id = R.id.checked;
      ImageView checked = ViewBindings.findChildViewById(rootView, id);
      if (checked == null) {
        break missingId;
      }

      id = R.id.ok;
      TextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The title field stores the included layout's binding, not the raw view.
      LayoutTitleBinding binding_title = LayoutTitleBinding.bind(title);

      id = R.id.txt_agree;
      TextView txtAgree = ViewBindings.findChildViewById(rootView, id);
      if (txtAgree == null) {
        break missingId;
      }

      // ok and txtAgree are both TextViews, so swapping them here would still compile; the order
      // must match the constructor.
      return new ActivityDeleteAccountBinding((LinearLayout) rootView, agreeRl, checked, ok,
          binding_title, txtAgree);
    }
    // Converts the missing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
