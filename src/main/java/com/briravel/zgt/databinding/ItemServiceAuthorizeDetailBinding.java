/*
 * Keeps final references to the authorize_time and content_tv text views and the img image of a
 * layout with a RelativeLayout root. Both inflate overloads end in bind, which looks these up in
 * that order. The first that is missing stops the search and is named in a NullPointerException,
 * so the constructor runs only when all three are present.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briravel.zgt.R;

public final class ItemServiceAuthorizeDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView authorizeTime;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final ImageView img;

  private ItemServiceAuthorizeDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView authorizeTime, @NonNull TextView contentTv, @NonNull ImageView img) {
    this.rootView = rootView;
    this.authorizeTime = authorizeTime;
    this.contentTv = contentTv;
    this.img = img;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceAuthorizeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root is returned detached, with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServiceAuthorizeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that attaching is left to the flag below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_service_authorize_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceAuthorizeDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.authorize_time;
      TextView authorizeTime = ViewBindings.findChildViewById(rootView, id);
      if (authorizeTime == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // The root cast runs last, so a root that is not a RelativeLayout gives ClassCastException
      // only after all three lookups pass.
      return new ItemServiceAuthorizeDetailBinding((RelativeLayout) rootView, authorizeTime,
          contentTv, img);
    }
    // With authorize_time and content_tv found and img missing, for example, id is R.id.img and
    // the message ends with id/img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
