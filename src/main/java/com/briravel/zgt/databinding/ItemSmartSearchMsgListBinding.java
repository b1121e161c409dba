/*
 * Binds the item_smart_search_msg_list layout, whose RelativeLayout root holds an inner
 * LinearLayout and two text views. inflate builds the tree and passes the root to bind. bind finds
 * the three children in turn and returns a binding only when all of them exist.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briravel.zgt.R;

public final class ItemSmartSearchMsgListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llOne;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtTime;

  private ItemSmartSearchMsgListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llOne, @NonNull TextView txtName, @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.llOne = llOne;
    this.txtName = txtName;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSmartSearchMsgListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSmartSearchMsgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is not left to the inflater; the explicit addView below does it, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_smart_search_msg_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSmartSearchMsgListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id'.
    int id;
    // The lookup order ll_one, txt_name, txt_time sets which id the error names. With ll_one and
    // txt_time both missing, only ll_one appears.
    missingId: {
      id = R.id.ll_one;
      LinearLayout llOne = ViewBindings.findChildViewById(rootView, id);
      if (llOne == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout at construction, so a root of another class throws
      // ClassCastException even though all children were found.
      return new ItemSmartSearchMsgListBinding((RelativeLayout) rootView, llOne, txtName, txtTime);
    }
    // Turns the numeric id into its resource name, so the message ends in, for example,
    // id/txt_time rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
