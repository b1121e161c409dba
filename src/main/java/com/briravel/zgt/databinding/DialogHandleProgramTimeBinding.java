/*
 * Gives typed access to the dialog_handle_program_time layout: a LinearLayout root, a cancel
 * TextView, a RadioGroup named group, two BLRadioButtons (rbMsg, rbSim) and a RecyclerView named
 * recyclerViewTime. inflate builds the tree and passes its root to bind, which looks up the five
 * children by id and only then constructs the binding. A missing child ends bind with a
 * NullPointerException naming its resource.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.scmpframebase.background.view.BLRadioButton;
import com.briravel.zgt.R;

public final class DialogHandleProgramTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final RadioGroup group;

  @NonNull
  public final BLRadioButton rbMsg;

  @NonNull
  public final BLRadioButton rbSim;

  @NonNull
  public final RecyclerView recyclerViewTime;

  private DialogHandleProgramTimeBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull RadioGroup group, @NonNull BLRadioButton rbMsg, @NonNull BLRadioButton rbSim,
      @NonNull RecyclerView recyclerViewTime) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.group = group;
    this.rbMsg = rbMsg;
    this.rbSim = rbSim;
    this.recyclerViewTime = recyclerViewTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHandleProgramTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout_* attributes on the layout's root are not resolved into layout
    // params during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHandleProgramTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the return value the layout's own root for bind. attachToParent true is
    // handled by addView below and so requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_handle_program_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHandleProgramTimeBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block and is reported by its resource name.
    int id;
    // Each lookup searches the whole subtree under rootView, not just its direct children, so
    // rbMsg and rbSim are found wherever they sit, for instance inside group. The check order is
    // cancel, group, rb_msg, rb_sim, recyclerViewTime.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.group;
      RadioGroup group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.rb_msg;
      // The generic lookup casts on assignment, so a view with rb_msg that is not a BLRadioButton
      // raises ClassCastException rather than the missing-view message.
      BLRadioButton rbMsg = ViewBindings.findChildViewById(rootView, id);
      if (rbMsg == null) {
        break missingId;
      }

      id = R.id.rb_sim;
      BLRadioButton rbSim = ViewBindings.findChildViewById(rootView, id);
      if (rbSim == null) {
        break missingId;
      }

      id = R.id.recyclerViewTime;
      RecyclerView recyclerViewTime = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTime == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only after all five children are found.
      return new DialogHandleProgramTimeBinding((LinearLayout) rootView, cancel, group, rbMsg, rbSim,
          recyclerViewTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
