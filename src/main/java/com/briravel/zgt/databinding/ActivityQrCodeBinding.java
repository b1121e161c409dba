/*
 * Binds the five child views of the activity_qr_code layout, a CheckBox, two ImageViews, a
 * CameraPreview and a ScanView, to typed fields on a FrameLayout root. inflate builds the layout
 * and passes its root to bind. bind looks each view up by id and constructs the binding only if
 * all of them are present, otherwise throwing with the name of the first missing id.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.mobile.scmpframe.qr.CameraPreview;
import com.iflytek.mobile.scmpframe.qr.view.ScanView;
import com.briravel.zgt.R;

public final class ActivityQrCodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView appBack;

  @NonNull
  public final CameraPreview cameraPreview;

  @NonNull
  public final CheckBox qrLight;

  @NonNull
  public final ImageView qrPhoto;

  @NonNull
  public final ScanView scanView;

  private ActivityQrCodeBinding(@NonNull FrameLayout rootView, @NonNull ImageView appBack,
      @NonNull CameraPreview cameraPreview, @NonNull CheckBox qrLight, @NonNull ImageView qrPhoto,
      @NonNull ScanView scanView) {
    this.rootView = rootView;
    this.appBack = appBack;
    this.cameraPreview = cameraPreview;
    this.qrLight = qrLight;
    this.qrPhoto = qrPhoto;
    this.scanView = scanView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attaching is requested it is done by addView below, which
    // throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.activity_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Stops at the first absent view, with id still holding that view's id; for example, if
    // appBack and camera_preview are found but qr_light is not, the exception names R.id.qr_light
    // and scan_view is never searched.
    missingId: {
      id = R.id.appBack;
      ImageView appBack = ViewBindings.findChildViewById(rootView, id);
      if (appBack == null) {
        break missingId;
      }

      id = R.id.camera_preview;
      CameraPreview cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.qr_light;
      CheckBox qrLight = ViewBindings.findChildViewById(rootView, id);
      if (qrLight == null) {
        break missingId;
      }

      id = R.id.qr_photo;
      ImageView qrPhoto = ViewBindings.findChildViewById(rootView, id);
      if (qrPhoto == null) {
        break missingId;
      }

      id = R.id.scan_view;
      ScanView scanView = ViewBindings.findChildViewById(rootView, id);
      if (scanView == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException, even though all
      // five child lookups succeeded.
      return new ActivityQrCodeBinding((FrameLayout) rootView, appBack, cameraPreview, qrLight,
          qrPhoto, scanView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
