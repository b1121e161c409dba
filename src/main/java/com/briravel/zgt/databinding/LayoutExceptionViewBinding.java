/*
 * Binds the exception view layout, which mirrors the error view. The RelativeLayout root is both
 * getRoot and exceptionView, and bind requires a BLTextView with the error_refresh id somewhere
 * below that root. inflate creates the tree and delegates to bind. If the child is absent, bind
 * throws a NullPointerException naming the missing id instead of returning a binding.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.scmpframebase.background.view.BLTextView;
import com.briravel.zgt.R;

public final class LayoutExceptionViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BLTextView errorRefresh;

  @NonNull
  public final RelativeLayout exceptionView;

  private LayoutExceptionViewBinding(@NonNull RelativeLayout rootView,
      @NonNull BLTextView errorRefresh, @NonNull RelativeLayout exceptionView) {
    this.rootView = rootView;
    this.errorRefresh = errorRefresh;
    this.exceptionView = exceptionView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExceptionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExceptionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater so the call returns the layout root. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.layout_exception_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExceptionViewBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.error_refresh;
      // findChildViewById checks only views below the root, and returns null rather than throwing
      // when nothing matches.
      BLTextView errorRefresh = ViewBindings.findChildViewById(rootView, id);
      if (errorRefresh == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with a ClassCastException.
      RelativeLayout exceptionView = (RelativeLayout) rootView;

      return new LayoutExceptionViewBinding((RelativeLayout) rootView, errorRefresh,
          exceptionView);
    }
    // Only one id is looked up, so any failure reports the full package:id/error_refresh resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
