/*
 * Binds the adapter_mine_card6_item layout, a LinearLayout root holding an image and a text. Both
 * inflate overloads create the view tree and pass its root to bind. bind finds middle_img and then
 * middle_txt beneath the root and builds the binding only if both exist. Otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briravel.zgt.R;

/** A view binding for {@link R.layout#adapter_mine_card6_item} layout resources, allowing to access {@link android.view.View}s in a type safe way. */
public final class AdapterMineCard6ItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView middleImg;

    @NonNull
    public final TextView middleTxt;

    private AdapterMineCard6ItemBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView middleImg, @NonNull TextView middleTxt) {
        this.rootView = rootView;
        this.middleImg = middleImg;
        this.middleTxt = middleTxt;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterMineCard6ItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterMineCard6ItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching the view itself, so the manual addView below is
        // the only attachment.
        View root = inflater.inflate(R.layout.adapter_mine_card6_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterMineCard6ItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // findChildViewById searches below the root only, so these IDs must belong to
            // descendants, not to the root view itself.
            id = R.id.middle_img;
            ImageView middleImg = ViewBindings.findChildViewById(rootView, id);
            if (middleImg == null) {
                break missingId;
            }

            id = R.id.middle_txt;
            TextView middleTxt = ViewBindings.findChildViewById(rootView, id);
            if (middleTxt == null) {
                break missingId;
            }

            // The LinearLayout cast comes after the lookups, so a missing child is reported before
            // a wrong root type would be.
            return new AdapterMineCard6ItemBinding((LinearLayout) rootView, middleImg, middleTxt);
        }
        // id still holds whichever lookup failed, because each check breaks right after its own
        // assignment.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
