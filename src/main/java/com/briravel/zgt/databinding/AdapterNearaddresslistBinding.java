/*
 * Binds the adapter_nearaddresslist layout, a LinearLayout root with call and message images, a
 * round head image, a button and a name text. Both inflate overloads create the tree and delegate
 * to bind, which fetches the five children in a fixed order and constructs the binding only once
 * every one is found. Any null result leaves the labeled block. The code after it turns the
 * current id into a full resource name for the NullPointerException it throws, so no binding with
 * null fields is returned.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briravel.zgt.R;
import com.briravel.zgt.customview.RoundImageView;

/** A view binding for {@link R.layout#adapter_nearaddresslist} layout resources, allowing to access {@link android.view.View}s in a type safe way. */
public final class AdapterNearaddresslistBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgCall;

    @NonNull
    public final RoundImageView imgHead;

    @NonNull
    public final ImageView imgMessage;

    @NonNull
    public final Button imgName;

    @NonNull
    public final TextView txtName;

    private AdapterNearaddresslistBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imgCall, @NonNull RoundImageView imgHead,
            @NonNull ImageView imgMessage, @NonNull Button imgName, @NonNull TextView txtName) {
        this.rootView = rootView;
        this.imgCall = imgCall;
        this.imgHead = imgHead;
        this.imgMessage = imgMessage;
        this.imgName = imgName;
        this.txtName = txtName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterNearaddresslistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterNearaddresslistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view here. addView below does so only when
        // attachToParent is true, and then parent must not be null.
        View root = inflater.inflate(R.layout.adapter_nearaddresslist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterNearaddresslistBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run img_call, img_head, img_message, img_name, txt_name. Only the first
            // missing ID is reported, since the block exits at that check.
            id = R.id.img_call;
            ImageView imgCall = ViewBindings.findChildViewById(rootView, id);
            if (imgCall == null) {
                break missingId;
            }

            id = R.id.img_head;
            // A view with this ID that is not a RoundImageView throws ClassCastException at this
            // assignment rather than returning null.
            RoundImageView imgHead = ViewBindings.findChildViewById(rootView, id);
            if (imgHead == null) {
                break missingId;
            }

            id = R.id.img_message;
            ImageView imgMessage = ViewBindings.findChildViewById(rootView, id);
            if (imgMessage == null) {
                break missingId;
            }

            id = R.id.img_name;
            Button imgName = ViewBindings.findChildViewById(rootView, id);
            if (imgName == null) {
                break missingId;
            }

            id = R.id.txt_name;
            TextView txtName = ViewBindings.findChildViewById(rootView, id);
            if (txtName == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all five lookups succeed; another root
            // type throws ClassCastException here.
            return new AdapterNearaddresslistBinding((LinearLayout) rootView, imgCall, imgHead,
                imgMessage, imgName, txtName);
        }
        // Example: if img_message and txt_name are both absent, id is R.id.img_message here and
        // txt_name is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
