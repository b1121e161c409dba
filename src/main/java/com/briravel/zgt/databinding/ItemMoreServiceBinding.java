/*
 * Keeps final references to the image and title views of a layout whose root is a
 * BLRelativeLayout. Either inflate overload produces the root and hands it to bind. bind looks up
 * service_img and then service_title, and if one is absent it throws a NullPointerException naming
 * that id, so a returned binding always has both views.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.scmpframebase.background.view.BLRelativeLayout;
import com.briravel.zgt.R;

public final class ItemMoreServiceBinding implements ViewBinding {
    /**
     * The inflated root, typed as BLRelativeLayout; getRoot returns this exact instance.
     */
    @NonNull
    private final BLRelativeLayout rootView;

    @NonNull
    public final ImageView serviceImg;

    @NonNull
    public final TextView serviceTitle;

    private ItemMoreServiceBinding(@NonNull BLRelativeLayout rootView, @NonNull ImageView serviceImg, @NonNull TextView serviceTitle) {
        this.rootView = rootView;
        this.serviceImg = serviceImg;
        this.serviceTitle = serviceTitle;
    }

    @Override
    @NonNull
    public BLRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMoreServiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMoreServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching lets the parent supply layout params
        // while the caller decides whether addView runs; a null parent with attachToParent true
        // fails at addView.
        View root = inflater.inflate(R.layout.item_more_service, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMoreServiceBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error below.
        int id;
        missingId:
        {
            id = R.id.service_img;
            ImageView serviceImg = ViewBindings.findChildViewById(rootView, id);
            if (serviceImg == null) {
                break missingId;
            }

            id = R.id.service_title;
            TextView serviceTitle = ViewBindings.findChildViewById(rootView, id);
            if (serviceTitle == null) {
                break missingId;
            }

            return new ItemMoreServiceBinding((BLRelativeLayout) rootView, serviceImg, serviceTitle);
        }
        // Reached only by a break, with id set to the first missing view; getResourceName turns it
        // into a package:type/entry string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
