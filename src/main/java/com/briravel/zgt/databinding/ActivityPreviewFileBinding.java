/*
 * Binds the views of layout activity_preview_file, with a LinearLayout root, to eleven typed final
 * fields. Either inflate overload creates the layout and passes its root to bind. bind looks up
 * each child id in a fixed order and calls the private constructor only when all eleven are
 * present; otherwise it throws a NullPointerException naming the first id it could not find.
 * Several ids use underscores, such as img_box and matter_page_up, and their fields take camelCase
 * names, so the exception text shows the resource name rather than the field name.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.briravel.zgt.R;

/**
 * A view binding for the layout file "activity_preview_file.xml".
 */
public final class ActivityPreviewFileBinding implements ViewBinding {
  /**
   * The "content view" for this binding. This is the outermost View instance defined in the layout
   * file.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appBack;

  @NonNull
  public final TextView appTitleName;

  /**
   * imgBox, middleBox and webviewBox are all RelativeLayouts, bound from img_box, middle_box and
   * webview_box.
   */
  @NonNull
  public final RelativeLayout imgBox;

  /**
   * mDownloadBtn is bound from an id that is itself named mDownloadBtn, prefix included.
   */
  @NonNull
  public final TextView mDownloadBtn;

  @NonNull
  public final ImageView matterPageDown;

  @NonNull
  public final ImageView matterPageUp;

  @NonNull
  public final TextView matterTitle;

  @NonNull
  public final RelativeLayout middleBox;

  /**
   * photoView uses the PhotoView class from the imported photoview library; a different view type
   * under R.id.photoView fails in bind with ClassCastException.
   */
  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final TextView preBtn;

  @NonNull
  public final RelativeLayout webviewBox;

  /**
   * Private; only bind calls it, and only after every lookup returned non-null.
   */
  private ActivityPreviewFileBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appBack, @NonNull TextView appTitleName,
      @NonNull RelativeLayout imgBox, @NonNull TextView mDownloadBtn,
      @NonNull ImageView matterPageDown, @NonNull ImageView matterPageUp,
      @NonNull TextView matterTitle, @NonNull RelativeLayout middleBox,
      @NonNull PhotoView photoView, @NonNull TextView preBtn,
      @NonNull RelativeLayout webviewBox) {
    this.rootView = rootView;
    this.appBack = appBack;
    this.appTitleName = appTitleName;
    this.imgBox = imgBox;
    this.mDownloadBtn = mDownloadBtn;
    this.matterPageDown = matterPageDown;
    this.matterPageUp = matterPageUp;
    this.matterTitle = matterTitle;
    this.middleBox = middleBox;
    this.photoView = photoView;
    this.preBtn = preBtn;
    this.webviewBox = webviewBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root; the parent only lends
    // layout params, and a null parent with attachToParent true makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_preview_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewFileBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A failed check breaks out of this block straight to the throw, skipping the constructor;
    // with several views absent, only the earliest in this order is named.
    missingId: {
      id = R.id.app_back;
      RelativeLayout appBack = ViewBindings.findChildViewById(rootView, id);
      if (appBack == null) {
        break missingId;
      }

      id = R.id.app_title_name;
      TextView appTitleName = ViewBindings.findChildViewById(rootView, id);
      if (appTitleName == null) {
        break missingId;
      }

      id = R.id.img_box;
      RelativeLayout imgBox = ViewBindings.findChildViewById(rootView, id);
      if (imgBox == null) {
        break missingId;
      }

      id = R.id.mDownloadBtn;
      TextView mDownloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (mDownloadBtn == null) {
        break missingId;
      }

      id = R.id.matter_page_down;
      ImageView matterPageDown = ViewBindings.findChildViewById(rootView, id);
      if (matterPageDown == null) {
        break missingId;
      }

      id = R.id.matter_page_up;
      ImageView matterPageUp = ViewBindings.findChildViewById(rootView, id);
      if (matterPageUp == null) {
        break missingId;
      }

      id = R.id.matter_title;
      TextView matterTitle = ViewBindings.findChildViewById(rootView, id);
      if (matterTitle == null) {
        break missingId;
      }

      id = R.id.middle_box;
      RelativeLayout middleBox = ViewBindings.findChildViewById(rootView, id);
      if (middleBox == null) {
        break missingId;
      }

      id = R.id.photoView;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.preBtn;
      TextView preBtn = ViewBindings.findChildViewById(rootView, id);
      if (preBtn == null) {
        break missingId;
      }

      id = R.id.webview_box;
      RelativeLayout webviewBox = ViewBindings.findChildViewById(rootView, id);
      if (webviewBox == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException for another root type, and is reached
      // only once all eleven children were found.
      return new ActivityPreviewFileBinding((LinearLayout) rootView, appBack, appTitleName, imgBox,
          mDownloadBtn, matterPageDown, matterPageUp, matterTitle, middleBox, photoView, preBtn,
          webviewBox);
    }
    // If matter_page_up were absent, the five lookups from app_back through matter_page_down
    // succeed, id is R.id.matter_page_up, and the message ends with ":id/matter_page_up" from
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
