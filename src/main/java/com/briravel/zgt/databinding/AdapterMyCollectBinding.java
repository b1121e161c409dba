/*
 * Binds the adapter_my_collect layout, whose root is a BLLinearLayout holding a service image and
 * a service title. inflate builds the tree and sends the root to bind. bind looks up service_img
 * and service_title in that order and returns a binding only when both are present. getRoot
 * returns the BLLinearLayout type, so callers reach it without a cast.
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

import com.iflytek.scmpframebase.background.view.BLLinearLayout;
import com.briravel.zgt.R;

/** A view binding for {@link R.layout#adapter_my_collect} layout resources, allowing to access {@link android.view.View}s in a type safe way. */
public final class AdapterMyCollectBinding implements ViewBinding {
    @NonNull
    private final BLLinearLayout rootView;

    @NonNull
    public final ImageView serviceImg;

    @NonNull
    public final TextView serviceTitle;

    private AdapterMyCollectBinding(@NonNull BLLinearLayout rootView,
            @NonNull ImageView serviceImg, @NonNull TextView serviceTitle) {
        this.rootView = rootView;
        this.serviceImg = serviceImg;
        this.serviceTitle = serviceTitle;
    }

    @Override
    @NonNull
    public BLLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterMyCollectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterMyCollectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here; the parent, if any, only supplies layout parameters until
        // addView runs below.
        View root = inflater.inflate(R.layout.adapter_my_collect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterMyCollectBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is reassigned before each search so the error path can report exactly which ID
            // was not found.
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

            // The root must be a BLLinearLayout; any other type fails this cast with
            // ClassCastException after both lookups succeed.
            return new AdapterMyCollectBinding((BLLinearLayout) rootView, serviceImg, serviceTitle);
        }
        // Example: a layout with service_img but no service_title breaks at the second check, and
        // the message names service_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
