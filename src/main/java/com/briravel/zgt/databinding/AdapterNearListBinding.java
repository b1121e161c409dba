/*
 * Binds the adapter_near_list layout, a LinearLayout root with a button, a round head image and a
 * user name text. inflate turns the resource into a view tree, and bind locates img_name,
 * user_head and user_name beneath the root in that order. Only when all three are found does bind
 * build the binding. Otherwise it throws a NullPointerException carrying the resource name of the
 * first missing ID.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briravel.zgt.R;
import com.briravel.zgt.customview.RoundImageView;

/** A view binding for {@link R.layout#adapter_near_list} layout resources, allowing to access {@link android.view.View}s in a type safe way. */
public final class AdapterNearListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button imgName;

    @NonNull
    public final RoundImageView userHead;

    @NonNull
    public final TextView userName;

    private AdapterNearListBinding(@NonNull LinearLayout rootView, @NonNull Button imgName,
            @NonNull RoundImageView userHead, @NonNull TextView userName) {
        this.rootView = rootView;
        this.imgName = imgName;
        this.userHead = userHead;
        this.userName = userName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterNearListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterNearListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false and attaching through addView means the flag alone decides attachment, and
        // a true flag requires a non-null parent.
        View root = inflater.inflate(R.layout.adapter_near_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterNearListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Because id is updated before every search, the value left after a break always
            // matches the failed lookup.
            id = R.id.img_name;
            Button imgName = ViewBindings.findChildViewById(rootView, id);
            if (imgName == null) {
                break missingId;
            }

            id = R.id.user_head;
            // A user_head view of a type other than RoundImageView throws ClassCastException when
            // assigned here.
            RoundImageView userHead = ViewBindings.findChildViewById(rootView, id);
            if (userHead == null) {
                break missingId;
            }

            id = R.id.user_name;
            TextView userName = ViewBindings.findChildViewById(rootView, id);
            if (userName == null) {
                break missingId;
            }

            // The root cast is last, so missing children are reported before a wrong root type.
            return new AdapterNearListBinding((LinearLayout) rootView, imgName, userHead, userName);
        }
        // Example: with img_name present but user_head missing, id equals R.id.user_head here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
