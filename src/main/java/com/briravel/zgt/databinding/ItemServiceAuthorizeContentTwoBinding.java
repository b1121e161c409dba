/*
 * Holds the content and hint text views of a layout whose root is a RelativeLayout. The inflate
 * overloads inflate the layout and pass its root to bind, which finds content_tv and then hint_tv.
 * A missing view ends the search with a NullPointerException carrying its resource name, so
 * hint_tv is not checked if content_tv is absent.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briravel.zgt.R;

public final class ItemServiceAuthorizeContentTwoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView hintTv;

  private ItemServiceAuthorizeContentTwoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView contentTv, @NonNull TextView hintTv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.hintTv = hintTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceAuthorizeContentTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServiceAuthorizeContentTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_service_authorize_content_two, parent, false);
    // This is the only place the view is attached; a null parent with the flag set throws at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceAuthorizeContentTwoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.hint_tv;
      TextView hintTv = ViewBindings.findChildViewById(rootView, id);
      if (hintTv == null) {
        break missingId;
      }

      // The RelativeLayout cast follows both lookups, so a root of another type yields
      // ClassCastException.
      return new ItemServiceAuthorizeContentTwoBinding((RelativeLayout) rootView, contentTv,
          hintTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
