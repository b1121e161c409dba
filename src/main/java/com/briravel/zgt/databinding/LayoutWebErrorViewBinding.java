/*
 * Holds the error image and the refresh text view of the layout_web_error_view resource, under a
 * RelativeLayout root. Callers get an instance only through the inflate overloads or bind. bind
 * finds both children in that order and throws if either is absent, so neither field is ever null.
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

import com.iflytek.scmpframebase.background.view.BLTextView;
import com.briravel.zgt.R;

public final class LayoutWebErrorViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView errorImg;

  /**
   * The lookup result is typed by the variable it is assigned to. A view with this id that is not
   * a BLTextView therefore fails at the assignment in bind with ClassCastException.
   */
  @NonNull
  public final BLTextView errorRefresh;

  private LayoutWebErrorViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView errorImg,
      @NonNull BLTextView errorRefresh) {
    this.rootView = rootView;
    this.errorImg = errorImg;
    this.errorRefresh = errorRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWebErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWebErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root layout params from the parent
    // while keeping the root as the return value. addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.layout_web_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWebErrorViewBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      id = R.id.error_img;
      ImageView errorImg = ViewBindings.findChildViewById(rootView, id);
      if (errorImg == null) {
        break missingId;
      }

      id = R.id.error_refresh;
      BLTextView errorRefresh = ViewBindings.findChildViewById(rootView, id);
      if (errorRefresh == null) {
        break missingId;
      }

      // The root cast runs only after both children are found, so a root that is not a
      // RelativeLayout fails here.
      return new LayoutWebErrorViewBinding((RelativeLayout) rootView, errorImg, errorRefresh);
    }
    // A break lands here, and id then holds R.id.error_img or R.id.error_refresh, whichever lookup
    // failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
