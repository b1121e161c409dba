/*
 * Wraps the activity_suremember layout, whose root is a LinearLayout, and holds a RecyclerView, a
 * confirm TextView, a name EditText, a RadiuImageView, an ImageView and the binding of a nested
 * title layout. inflate builds the tree and hands it to bind, and bind can also run on an existing
 * tree. bind finds six children in order and turns the title view into a LayoutTitleBinding. Only
 * then does it build the binding.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briravel.zgt.R;
import com.briravel.zgt.customview.RadiuImageView;

public final class ActivitySurememberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView addList;

  @NonNull
  public final TextView btnSure;

  @NonNull
  public final EditText etName;

  /**
   * Declared as RadiuImageView, so a view under img_grouphead of another type fails with
   * ClassCastException in bind, not with the missing-view error.
   */
  @NonNull
  public final RadiuImageView imgGrouphead;

  @NonNull
  public final ImageView imgSel;

  /**
   * Holds a nested binding, not a view; its own children are reached through this object.
   */
  @NonNull
  public final LayoutTitleBinding title;

  private ActivitySurememberBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView addList, @NonNull TextView btnSure, @NonNull EditText etName,
      @NonNull RadiuImageView imgGrouphead, @NonNull ImageView imgSel,
      @NonNull LayoutTitleBinding title) {
    this.rootView = rootView;
    this.addList = addList;
    this.btnSure = btnSure;
    this.etName = etName;
    this.imgGrouphead = imgGrouphead;
    this.imgSel = imgSel;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySurememberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySurememberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the parent only shapes the layout params, and a null parent is
    // allowed.
    View root = inflater.inflate(R.layout.activity_suremember, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySurememberBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    // Order is add_list, btn_sure, et_name, img_grouphead, img_sel, title, and the first absent id
    // stops the search.
    missingId: {
      id = R.id.add_list;
      RecyclerView addList = ViewBindings.findChildViewById(rootView, id);
      if (addList == null) {
        break missingId;
      }

      id = R.id.btn_sure;
      TextView btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.img_grouphead;
      RadiuImageView imgGrouphead = ViewBindings.findChildViewById(rootView, id);
      if (imgGrouphead == null) {
        break missingId;
      }

      id = R.id.img_sel;
      ImageView imgSel = ViewBindings.findChildViewById(rootView, id);
      if (imgSel == null) {
        break missingId;
      }

      id = R.id.title;
      // Kept as a plain View because it is the root of an included layout that LayoutTitleBinding
      // binds next.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The nested bind can throw its own missing-view error for children of the title layout
      // after the title view itself was found.
      LayoutTitleBinding binding_title = LayoutTitleBinding.bind(title);

      return new ActivitySurememberBinding((LinearLayout) rootView, addList, btnSure, etName,
          imgGrouphead, imgSel, binding_title);
    }
    // If et_name is absent, the message ends with "com.briravel.zgt:id/et_name" because id was set
    // just before that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
