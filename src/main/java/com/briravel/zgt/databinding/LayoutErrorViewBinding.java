/*
 * Binds the error view layout. The RelativeLayout root serves as both getRoot and errorView, and
 * bind finds one required child below it, the BLTextView error_refresh. inflate builds the tree
 * and hands the root to bind. A missing error_refresh makes bind throw rather than return a
 * binding.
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

public final class LayoutErrorViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BLTextView errorRefresh;

  @NonNull
  public final RelativeLayout errorView;

  private LayoutErrorViewBinding(@NonNull RelativeLayout rootView,
      @NonNull BLTextView errorRefresh, @NonNull RelativeLayout errorView) {
    this.rootView = rootView;
    this.errorRefresh = errorRefresh;
    this.errorView = errorView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so this yields the new root. The manual addView below
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutErrorViewBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.error_refresh;
      // The search covers the root's children and their descendants, so an error_refresh id set on
      // the root itself would not be found.
      BLTextView errorRefresh = ViewBindings.findChildViewById(rootView, id);
      if (errorRefresh == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds. A non-RelativeLayout root then fails with
      // a ClassCastException.
      RelativeLayout errorView = (RelativeLayout) rootView;

      return new LayoutErrorViewBinding((RelativeLayout) rootView, errorRefresh, errorView);
    }
    // error_refresh is the only lookup, so id always holds it here, and the message names its full
    // package:id/error_refresh resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
