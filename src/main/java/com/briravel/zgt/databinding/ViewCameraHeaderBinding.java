/*
 * Binds the view_camera_header layout, whose root view is itself the CameraView. inflate builds
 * the tree and passes it to bind, which casts the root and stores it both in getRoot's field and
 * in vCameraViewKit. No child lookups happen, so beyond a null argument the only failure is a root
 * that is not a CameraView, which raises ClassCastException.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.otaliastudios.cameraview.CameraView;
import com.briravel.zgt.R;

public final class ViewCameraHeaderBinding implements ViewBinding {
    @NonNull
    private final CameraView rootView;

    @NonNull
    public final CameraView vCameraViewKit;

    private ViewCameraHeaderBinding(@NonNull CameraView rootView,
            @NonNull CameraView vCameraViewKit) {
        this.rootView = rootView;
        this.vCameraViewKit = vCameraViewKit;
    }

    @Override
    @NonNull
    public CameraView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCameraHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCameraHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates detached; when attachToParent is true the root is added to parent
        // afterwards, so parent must then be non-null.
        View root = inflater.inflate(R.layout.view_camera_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCameraHeaderBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // 使用强制类型转换
        CameraView cameraView = (CameraView) rootView;

        return new ViewCameraHeaderBinding(cameraView, cameraView);
    }
}
