/*
 * Binds the adapter_life_affairs layout, a FrameLayout root with a subtitle text, an image and a
 * main text. inflate creates the view tree from the resource and passes its root to bind. bind
 * fetches the three children in order and constructs the binding only after all are found. A
 * failed lookup leaves the labeled block and raises a NullPointerException naming the missing
 * resource, so callers never get a binding with null fields.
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

/** A view binding for {@link R.layout#adapter_life_affairs} layout resources, allowing to access {@link android.view.View}s in a type safe way. */
public final class AdapterLifeAffairsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView affairsSubTitle;

    @NonNull
    public final ImageView middleImg;

    @NonNull
    public final TextView middleTxt;

    private AdapterLifeAffairsBinding(@NonNull FrameLayout rootView,
            @NonNull TextView affairsSubTitle, @NonNull ImageView middleImg,
            @NonNull TextView middleTxt) {
        this.rootView = rootView;
        this.affairsSubTitle = affairsSubTitle;
        this.middleImg = middleImg;
        this.middleTxt = middleTxt;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterLifeAffairsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterLifeAffairsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only informs layout parameters here. The view joins it solely
        // through the addView call below.
        View root = inflater.inflate(R.layout.adapter_life_affairs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterLifeAffairsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in the order affairs_sub_title, middle_img, middle_txt. The first absent
            // one is the one reported, because id is overwritten just before each search.
            id = R.id.affairs_sub_title;
            TextView affairsSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (affairsSubTitle == null) {
                break missingId;
            }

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

            // A root of another type passes every lookup but fails this cast with
            // ClassCastException.
            return new AdapterLifeAffairsBinding((FrameLayout) rootView, affairsSubTitle, middleImg,
                middleTxt);
        }
        // Example: if only middle_txt is missing, the block exits at the third check and id still
        // equals R.id.middle_txt, whose full resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
