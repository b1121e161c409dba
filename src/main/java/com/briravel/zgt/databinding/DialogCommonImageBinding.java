/*
 * Binds the dialog_common_image layout, a RelativeLayout root with a bigImg image, a
 * BLRelativeLayout panel and two spacer views, to typed fields. inflate builds the tree
 * unattached, adds it to the parent only on request, and calls bind. bind looks the four views up
 * in order and builds the binding only when all exist.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.scmpframebase.background.view.BLRelativeLayout;
import com.briravel.zgt.R;

public final class DialogCommonImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bigImg;

  @NonNull
  public final BLRelativeLayout dialogLayout;

  @NonNull
  public final View dialogSpaceView1;

  @NonNull
  public final View dialogSpaceView2;

  private DialogCommonImageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bigImg,
      @NonNull BLRelativeLayout dialogLayout, @NonNull View dialogSpaceView1,
      @NonNull View dialogSpaceView2) {
    this.rootView = rootView;
    this.bigImg = bigImg;
    this.dialogLayout = dialogLayout;
    this.dialogSpaceView1 = dialogSpaceView1;
    this.dialogSpaceView2 = dialogSpaceView2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root; a true attachToParent needs a non-null parent
    // for the addView below.
    View root = inflater.inflate(R.layout.dialog_common_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonImageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first missing view breaks out here with id naming it, so the later lookups do not run.
    missingId: {
      id = R.id.bigImg;
      ImageView bigImg = ViewBindings.findChildViewById(rootView, id);
      if (bigImg == null) {
        break missingId;
      }

      id = R.id.dialog_layout;
      BLRelativeLayout dialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayout == null) {
        break missingId;
      }

      id = R.id.dialog_spaceView1;
      View dialogSpaceView1 = ViewBindings.findChildViewById(rootView, id);
      if (dialogSpaceView1 == null) {
        break missingId;
      }

      id = R.id.dialog_spaceView2;
      View dialogSpaceView2 = ViewBindings.findChildViewById(rootView, id);
      if (dialogSpaceView2 == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root, or it throws ClassCastException.
      return new DialogCommonImageBinding((RelativeLayout) rootView, bigImg, dialogLayout,
          dialogSpaceView1, dialogSpaceView2);
    }
    // Example: with bigImg present but dialog_layout absent, id is R.id.dialog_layout, so the
    // message ends with package:id/dialog_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
