/*
 * Gives typed access to the dialog_face_verify layout under a LinearLayout root: a close text
 * view, the LinearLayouts face_type1 and face_type2, two more text views, and a plain line2 view.
 * Each inflate overload builds the tree and hands it to bind. bind resolves all six children and
 * either returns a full binding or throws naming the first missing id.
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

public final class DialogFaceVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView close;

  /**
   * faceType1 and faceType2 are bound as LinearLayout, so the layout must use that class or a
   * subclass for face_type1 and face_type2.
   */
  @NonNull
  public final LinearLayout faceType1;

  @NonNull
  public final LinearLayout faceType2;

  /**
   * DialogDownShowBinding uses the same id name, but R.id.line2 is searched only under this root,
   * so the two bindings never share the view.
   */
  @NonNull
  public final View line2;

  @NonNull
  public final TextView tvFaceType1;

  @NonNull
  public final TextView tvFaceType2;

  private DialogFaceVerifyBinding(@NonNull LinearLayout rootView, @NonNull TextView close,
      @NonNull LinearLayout faceType1, @NonNull LinearLayout faceType2, @NonNull View line2,
      @NonNull TextView tvFaceType1, @NonNull TextView tvFaceType2) {
    this.rootView = rootView;
    this.close = close;
    this.faceType1 = faceType1;
    this.faceType2 = faceType2;
    this.line2 = line2;
    this.tvFaceType1 = tvFaceType1;
    this.tvFaceType2 = tvFaceType2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFaceVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFaceVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate itself never attaches the tree. When attachToParent is true, the tree is added
    // afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_face_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFaceVerifyBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one breaks out with its id.
    int id;
    // Six lookups run in sequence, so tv_face_type2, the last one, is checked only after the five
    // before it succeed.
    missingId: {
      id = R.id.close;
      TextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.face_type1;
      LinearLayout faceType1 = ViewBindings.findChildViewById(rootView, id);
      if (faceType1 == null) {
        break missingId;
      }

      id = R.id.face_type2;
      LinearLayout faceType2 = ViewBindings.findChildViewById(rootView, id);
      if (faceType2 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.tv_face_type1;
      TextView tvFaceType1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFaceType1 == null) {
        break missingId;
      }

      id = R.id.tv_face_type2;
      TextView tvFaceType2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFaceType2 == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, which matches the lookups, so each found view
      // goes to the field of the same name.
      return new DialogFaceVerifyBinding((LinearLayout) rootView, close, faceType1, faceType2,
          line2, tvFaceType1, tvFaceType2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
