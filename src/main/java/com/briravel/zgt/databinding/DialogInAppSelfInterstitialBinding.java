/*
 * Inflates the dialog_in_app_self_interstitial layout, or wraps a view tree that is already
 * inflated, and keeps direct references to its two images, its content row and its root frame.
 * Both inflate overloads end in bind. bind resolves every child by id before it calls the private
 * constructor, so each child a returned binding looks up is non-null. Instances share no state;
 * each one holds only the views of the tree it was bound to.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briravel.zgt.R;

public final class DialogInAppSelfInterstitialBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView inAppSelfInterstitialClose;

  @NonNull
  public final LinearLayout inAppSelfInterstitialContent;

  @NonNull
  public final ImageView inAppSelfInterstitialImage;

  /**
   * Holds the same object as rootView. bind casts the root itself into this field instead of
   * searching for a child with this id.
   */
  @NonNull
  public final FrameLayout inAppSelfInterstitialRoot;

  private DialogInAppSelfInterstitialBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView inAppSelfInterstitialClose,
      @NonNull LinearLayout inAppSelfInterstitialContent,
      @NonNull ImageView inAppSelfInterstitialImage, @NonNull FrameLayout inAppSelfInterstitialRoot) {
    this.rootView = rootView;
    this.inAppSelfInterstitialClose = inAppSelfInterstitialClose;
    this.inAppSelfInterstitialContent = inAppSelfInterstitialContent;
    this.inAppSelfInterstitialImage = inAppSelfInterstitialImage;
    this.inAppSelfInterstitialRoot = inAppSelfInterstitialRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInAppSelfInterstitialBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached, and the root gets no layout params from any parent;
    // the caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInAppSelfInterstitialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with false, so the inflater can still build layout params
    // from it. Attaching is a separate step below, so a true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.dialog_in_app_self_interstitial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInAppSelfInterstitialBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id for the error below.
    int id;
    missingId: {
      // Ids are checked in field order. If several are missing, only the first is reported, so
      // correcting one can expose the next on a later run.
      id = R.id.in_app_self_interstitial_close;
      ImageView inAppSelfInterstitialClose = ViewBindings.findChildViewById(rootView, id);
      if (inAppSelfInterstitialClose == null) {
        break missingId;
      }

      id = R.id.in_app_self_interstitial_content;
      LinearLayout inAppSelfInterstitialContent = ViewBindings.findChildViewById(rootView, id);
      if (inAppSelfInterstitialContent == null) {
        break missingId;
      }

      id = R.id.in_app_self_interstitial_image;
      ImageView inAppSelfInterstitialImage = ViewBindings.findChildViewById(rootView, id);
      if (inAppSelfInterstitialImage == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with ClassCastException, and only after all
      // three children were found.
      FrameLayout inAppSelfInterstitialRoot = (FrameLayout) rootView;

      return new DialogInAppSelfInterstitialBinding((FrameLayout) rootView,
          inAppSelfInterstitialClose, inAppSelfInterstitialContent, inAppSelfInterstitialImage,
          inAppSelfInterstitialRoot);
    }
    // The name has the form "com.briravel.zgt:id/in_app_self_interstitial_image", giving the first id
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
