/*
 * Binds the five child views of layout activity_preview, whose root is a RelativeLayout, to typed
 * final fields. inflate builds the layout and hands it to bind, which finds close, number,
 * photoview, view and viewPager2 in that order. It builds the binding only if every one exists;
 * otherwise it throws a NullPointerException that names the first missing id.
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
import androidx.viewpager2.widget.ViewPager2;

import com.github.chrisbanes.photoview.PhotoView;
import com.briravel.zgt.R;

/**
 * A view binding for the layout file "activity_preview.xml".
 */
public final class ActivityPreviewBinding implements ViewBinding {
  /**
   * The "content view" for this binding. This is the outermost View instance defined in the layout
   * file.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView number;

  /**
   * PhotoView comes from the imported photoview library; a view of another class under
   * R.id.photoview fails the assignment in bind with ClassCastException.
   */
  @NonNull
  public final PhotoView photoview;

  /**
   * Typed as plain View, so any kind of view under R.id.view satisfies bind; only its absence
   * fails.
   */
  @NonNull
  public final View view;

  @NonNull
  public final ViewPager2 viewPager2;

  private ActivityPreviewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView close,
      @NonNull TextView number, @NonNull PhotoView photoview, @NonNull View view,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.close = close;
    this.number = number;
    this.photoview = photoview;
    this.view = view;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root; a non-null parent is
    // needed when attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.activity_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.photoview;
      PhotoView photoview = ViewBindings.findChildViewById(rootView, id);
      if (photoview == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The root cast to RelativeLayout runs only after all five lookups pass.
      return new ActivityPreviewBinding((RelativeLayout) rootView, close, number, photoview, view,
          viewPager2);
    }
    // For example, with viewPager2 absent the first four lookups succeed, id is R.id.viewPager2,
    // and the message ends with ":id/viewPager2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
