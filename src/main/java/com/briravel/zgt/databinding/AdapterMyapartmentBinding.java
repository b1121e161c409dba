/*
 * Binds the adapter_myapartment layout: a RelativeLayout root with call and message images, a
 * round head image, a button, a LinearLayout, and name and job texts. inflate builds the tree and
 * passes the root to bind, which resolves seven children in a fixed order and builds the binding
 * only when all exist. The item field is not looked up: it is the root itself, so the constructor
 * receives the same view twice. A failed lookup jumps to the error path, which throws a
 * NullPointerException with the full name of the first missing ID.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briravel.zgt.R;
import com.briravel.zgt.customview.RoundImageView;

/** A view binding for {@link R.layout#adapter_myapartment} layout resources, allowing to access {@link android.view.View}s in a type safe way. */
public final class AdapterMyapartmentBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgCall;

    @NonNull
    public final RoundImageView imgHead;

    @NonNull
    public final ImageView imgMessage;

    @NonNull
    public final Button imgName;

    /**
     * Holds the same view as rootView. It is filled by casting the root, not by an ID search.
     */
    @NonNull
    public final RelativeLayout item;

    @NonNull
    public final LinearLayout llOne;

    @NonNull
    public final TextView txtJob;

    @NonNull
    public final TextView txtName;

    private AdapterMyapartmentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgCall,
            @NonNull RoundImageView imgHead, @NonNull ImageView imgMessage, @NonNull Button imgName,
            @NonNull RelativeLayout item, @NonNull LinearLayout llOne, @NonNull TextView txtJob,
            @NonNull TextView txtName) {
        this.rootView = rootView;
        this.imgCall = imgCall;
        this.imgHead = imgHead;
        this.imgMessage = imgMessage;
        this.imgName = imgName;
        this.item = item;
        this.llOne = llOne;
        this.txtJob = txtJob;
        this.txtName = txtName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterMyapartmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterMyapartmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, addView below is the only attachment, and a null parent then
        // throws a NullPointerException.
        View root = inflater.inflate(R.layout.adapter_myapartment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterMyapartmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups go img_call, img_head, img_message, img_name, ll_one, txt_job, txt_name. The
            // first null stops the block, so later IDs are not checked.
            id = R.id.img_call;
            ImageView imgCall = ViewBindings.findChildViewById(rootView, id);
            if (imgCall == null) {
                break missingId;
            }

            id = R.id.img_head;
            // The result type is inferred from the variable, so a view with this ID that is not a
            // RoundImageView throws ClassCastException on assignment.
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

            // findChildViewById does not match the root itself, so the root's own view is cast
            // directly. This cast throws ClassCastException for a root that is not a
            // RelativeLayout, but only after the four earlier lookups succeed.
            RelativeLayout item = (RelativeLayout) rootView;

            id = R.id.ll_one;
            LinearLayout llOne = ViewBindings.findChildViewById(rootView, id);
            if (llOne == null) {
                break missingId;
            }

            id = R.id.txt_job;
            TextView txtJob = ViewBindings.findChildViewById(rootView, id);
            if (txtJob == null) {
                break missingId;
            }

            id = R.id.txt_name;
            TextView txtName = ViewBindings.findChildViewById(rootView, id);
            if (txtName == null) {
                break missingId;
            }

            return new AdapterMyapartmentBinding((RelativeLayout) rootView, imgCall, imgHead,
                imgMessage, imgName, item, llOne, txtJob, txtName);
        }
        // Example: if txt_job is absent, id equals R.id.txt_job at the break and the message names
        // it, while txt_name stays unchecked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
