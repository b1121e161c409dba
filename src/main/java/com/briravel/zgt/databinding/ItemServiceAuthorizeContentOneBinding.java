/*
 * Binds a layout with a RelativeLayout root that holds a LinearLayout named content and a text
 * view, contentTv. Inflating through either overload ends in bind, which looks up content and then
 * content_tv and throws a NullPointerException naming the first absent id.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briravel.zgt.R;

public final class ItemServiceAuthorizeContentOneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A LinearLayout inside the root; contentTv is looked up from the root, not from content, so
   * bind does not require it to sit within content.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView contentTv;

  private ItemServiceAuthorizeContentOneBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout content, @NonNull TextView contentTv) {
    this.rootView = rootView;
    this.content = content;
    this.contentTv = contentTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceAuthorizeContentOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServiceAuthorizeContentOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent for layout params but never lets the inflater attach; addView below runs
    // only for a true flag and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_service_authorize_content_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceAuthorizeContentOneBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      return new ItemServiceAuthorizeContentOneBinding((RelativeLayout) rootView, content,
          contentTv);
    }
    // If content is present but content_tv is not, id is R.id.content_tv here and the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
