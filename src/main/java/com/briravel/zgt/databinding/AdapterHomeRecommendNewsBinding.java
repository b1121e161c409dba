/*
 * Wraps the adapter_home_recommend_news layout, a FrameLayout holding an image and a text, in a
 * typed binding. The one-argument inflate delegates to the three-argument form with no parent.
 * That form inflates the layout, optionally adds it to the parent, and hands the root to bind.
 * bind looks up middle_img and then middle_txt and builds the binding only when both are found.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briravel.zgt.R;

/** A view binding for {@link R.layout#adapter_home_recommend_news} layout resources, allowing to access {@link android.view.View}s in a type safe way. */
public final class AdapterHomeRecommendNewsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView middleImg;

    @NonNull
    public final TextView middleTxt;

    private AdapterHomeRecommendNewsBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView middleImg, @NonNull TextView middleTxt) {
        this.rootView = rootView;
        this.middleImg = middleImg;
        this.middleTxt = middleTxt;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterHomeRecommendNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterHomeRecommendNewsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and calling addView separately keeps inflation the same whether or
        // not the caller wants attachment. attachToParent true with a null parent throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.adapter_home_recommend_news, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterHomeRecommendNewsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in a fixed order and stop at the first miss, so when both children are
            // absent the exception reports middle_img.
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

            // The root is cast only here, after both lookups succeed. A root that is not a
            // FrameLayout but has both children throws ClassCastException.
            return new AdapterHomeRecommendNewsBinding((FrameLayout) rootView, middleImg,
                middleTxt);
        }
        // Reached only through a break, at which point id holds the ID whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
