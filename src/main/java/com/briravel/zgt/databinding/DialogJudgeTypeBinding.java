/*
 * Binds the dialog_judge_type layout. Its LinearLayout root must contain eight views under fixed
 * ids: five TextViews, the plain View line2, and the LinearLayouts loginCode and loginFace. Either
 * inflate overload inflates the layout and hands the root to bind. bind checks each id in a fixed
 * order and only then builds the binding through the private constructor. Callers read the public
 * final fields directly; no setters or shared state exist.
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

/**
 * The constructor is private and is reached only through bind, so each field below is set once,
 * after its lookup succeeded.
 */
public final class DialogJudgeTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView close;

  @NonNull
  public final TextView item1;

  /**
   * This field is typed as plain View, so any view class found under this id is accepted with no
   * narrower cast.
   */
  @NonNull
  public final View line2;

  @NonNull
  public final LinearLayout loginCode;

  @NonNull
  public final LinearLayout loginFace;

  @NonNull
  public final TextView loginFaceText1;

  @NonNull
  public final TextView loginFaceText2;

  @NonNull
  public final TextView title;

  private DialogJudgeTypeBinding(@NonNull LinearLayout rootView, @NonNull TextView close,
      @NonNull TextView item1, @NonNull View line2, @NonNull LinearLayout loginCode,
      @NonNull LinearLayout loginFace, @NonNull TextView loginFaceText1,
      @NonNull TextView loginFaceText2, @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.item1 = item1;
    this.line2 = line2;
    this.loginCode = loginCode;
    this.loginFace = loginFace;
    this.loginFaceText1 = loginFaceText1;
    this.loginFaceText2 = loginFaceText2;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJudgeTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand that inflates with no parent, so the root stays detached and gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJudgeTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching happens below by hand. Passing true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_judge_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJudgeTypeBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id for the error below.
    int id;
    missingId: {
      // close is checked first and title last. When several ids are missing, only the earliest in
      // this order appears in the message, so one correction can reveal the next failure.
      id = R.id.close;
      TextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.item1;
      TextView item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.loginCode;
      LinearLayout loginCode = ViewBindings.findChildViewById(rootView, id);
      if (loginCode == null) {
        break missingId;
      }

      id = R.id.loginFace;
      LinearLayout loginFace = ViewBindings.findChildViewById(rootView, id);
      if (loginFace == null) {
        break missingId;
      }

      id = R.id.loginFaceText1;
      TextView loginFaceText1 = ViewBindings.findChildViewById(rootView, id);
      if (loginFaceText1 == null) {
        break missingId;
      }

      id = R.id.loginFaceText2;
      TextView loginFaceText2 = ViewBindings.findChildViewById(rootView, id);
      if (loginFaceText2 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast comes last. A root that is not a LinearLayout therefore fails with
      // ClassCastException only after all eight children are found.
      return new DialogJudgeTypeBinding((LinearLayout) rootView, close, item1, line2, loginCode,
          loginFace, loginFaceText1, loginFaceText2, title);
    }
    // The message names the id as "com.briravel.zgt:id/loginFace", for example.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
