/*
 * Binds the adapter_mine_shixiang_item layout, a RelativeLayout root with an arrow image and a
 * text. inflate produces the tree from the resource, and bind resolves arrow_image, then
 * middle_txt, under the root. The binding is created only when both exist. A miss makes bind throw
 * a NullPointerException whose message holds the full resource name of the absent ID.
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

/** A view binding for {@link R.layout#adapter_mine_shixiang_item} layout resources, allowing to access {@link android.view.View}s in a type safe way. */
public final class AdapterMineShixiangItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView arrowImage;

    @NonNull
    public final TextView middleTxt;

    private AdapterMineShixiangItemBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView arrowImage, @NonNull TextView middleTxt) {
        this.rootView = rootView;
        this.arrowImage = arrowImage;
        this.middleTxt = middleTxt;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterMineShixiangItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterMineShixiangItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true with a null parent ends in a NullPointerException at addView, since
        // inflation itself never attaches.
        View root = inflater.inflate(R.layout.adapter_mine_shixiang_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterMineShixiangItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // With both children absent, the break happens here and the error names arrow_image;
            // middle_txt is then never looked up.
            id = R.id.arrow_image;
            ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
            if (arrowImage == null) {
                break missingId;
            }

            id = R.id.middle_txt;
            TextView middleTxt = ViewBindings.findChildViewById(rootView, id);
            if (middleTxt == null) {
                break missingId;
            }

            // ClassCastException results here if the root is not a RelativeLayout.
            return new AdapterMineShixiangItemBinding((RelativeLayout) rootView, arrowImage,
                middleTxt);
        }
        // getResourceName yields the package:type/entry form of the failed ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
