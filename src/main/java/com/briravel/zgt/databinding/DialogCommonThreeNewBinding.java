/*
 * Wraps the dialog_common_three_new layout, a LinearLayout root with a title, content text, and
 * three button groups, each holding OK, cancel, and other text views plus divider lines. inflate
 * creates the tree, optionally adds it to a parent, then calls bind. bind fetches twelve child ids
 * in a fixed order, failing on the first one that is absent. The private constructor runs only
 * after every lookup succeeds, so all twelve public fields of a returned binding are set.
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

import com.briravel.zgt.R;

public final class DialogCommonThreeNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView button1;

  @NonNull
  public final LinearLayout button2;

  @NonNull
  public final View button2Line;

  /**
   * Like button2, a LinearLayout, so the layout must declare this id on that type.
   */
  @NonNull
  public final LinearLayout button3;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvCancel;

  /**
   * tvCancelThree and tvOkThree are separate views from tvCancel and tvOk, with their own ids, so
   * each pair must be set up on its own.
   */
  @NonNull
  public final TextView tvCancelThree;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvOkThree;

  @NonNull
  public final View tvOtherLine;

  @NonNull
  public final TextView tvOtherThree;

  private DialogCommonThreeNewBinding(@NonNull LinearLayout rootView, @NonNull TextView button1,
      @NonNull LinearLayout button2, @NonNull View button2Line, @NonNull LinearLayout button3,
      @NonNull TextView contentTv, @NonNull TextView titleTv, @NonNull TextView tvCancel,
      @NonNull TextView tvCancelThree, @NonNull TextView tvOk, @NonNull TextView tvOkThree,
      @NonNull View tvOtherLine, @NonNull TextView tvOtherThree) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.button2Line = button2Line;
    this.button3 = button3;
    this.contentTv = contentTv;
    this.titleTv = titleTv;
    this.tvCancel = tvCancel;
    this.tvCancelThree = tvCancelThree;
    this.tvOk = tvOk;
    this.tvOkThree = tvOkThree;
    this.tvOtherLine = tvOtherLine;
    this.tvOtherThree = tvOtherThree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonThreeNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root is returned loose for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonThreeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater. parent only provides layout params, and a true
    // attachToParent leads to the addView below, which throws if parent is null.
    View root = inflater.inflate(R.layout.dialog_common_three_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Called after any attach, so a failure here leaves the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static DialogCommonThreeNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each of the twelve lookups, so a break leaves it naming the first
    // missing view; for example, if only tv_other_three is absent, all eleven earlier lookups
    // succeed and that last id is reported.
    missingId: {
      id = R.id.button1;
      TextView button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      LinearLayout button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.button2_line;
      View button2Line = ViewBindings.findChildViewById(rootView, id);
      if (button2Line == null) {
        break missingId;
      }

      id = R.id.button3;
      // The result is assigned to LinearLayout without an explicit check, so a view of another
      // type with this id throws ClassCastException here.
      LinearLayout button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_cancel_three;
      TextView tvCancelThree = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelThree == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_ok_three;
      TextView tvOkThree = ViewBindings.findChildViewById(rootView, id);
      if (tvOkThree == null) {
        break missingId;
      }

      id = R.id.tv_other_line;
      View tvOtherLine = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherLine == null) {
        break missingId;
      }

      // Last of the twelve checks; passing it means every required view was found.
      id = R.id.tv_other_three;
      TextView tvOtherThree = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherThree == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so this throws for any other root type even though all
      // children were found.
      return new DialogCommonThreeNewBinding((LinearLayout) rootView, button1, button2, button2Line,
          button3, contentTv, titleTv, tvCancel, tvCancelThree, tvOk, tvOkThree, tvOtherLine,
          tvOtherThree);
    }
    // Resolves the failed id to its full resource name and throws it as a NullPointerException, so
    // the report names the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
