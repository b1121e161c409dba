/*
 * Binds the adapter_otherlist layout, a LinearLayout root holding three text views. inflate
 * creates the tree from the resource and passes the root to bind, which looks up address_apart,
 * address_job and address_work in that order. A binding is built only when all three are found.
 * The first absent one makes bind throw a NullPointerException naming it.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briravel.zgt.R;

/** A view binding for {@link R.layout#adapter_otherlist} layout resources, allowing to access {@link android.view.View}s in a type safe way. */
public final class AdapterOtherlistBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView addressApart;

    @NonNull
    public final TextView addressJob;

    @NonNull
    public final TextView addressWork;

    private AdapterOtherlistBinding(@NonNull LinearLayout rootView,
            @NonNull TextView addressApart, @NonNull TextView addressJob,
            @NonNull TextView addressWork) {
        this.rootView = rootView;
        this.addressApart = addressApart;
        this.addressJob = addressJob;
        this.addressWork = addressWork;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterOtherlistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterOtherlistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only shapes layout parameters during inflation. Attachment happens
        // solely in addView below, which throws a NullPointerException for a null parent.
        View root = inflater.inflate(R.layout.adapter_otherlist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterOtherlistBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set right before each search so that, on a break, it identifies the lookup
            // that returned null.
            id = R.id.address_apart;
            TextView addressApart = ViewBindings.findChildViewById(rootView, id);
            if (addressApart == null) {
                break missingId;
            }

            id = R.id.address_job;
            TextView addressJob = ViewBindings.findChildViewById(rootView, id);
            if (addressJob == null) {
                break missingId;
            }

            id = R.id.address_work;
            TextView addressWork = ViewBindings.findChildViewById(rootView, id);
            if (addressWork == null) {
                break missingId;
            }

            // A root that is not a LinearLayout passes all three lookups and then fails this cast
            // with ClassCastException.
            return new AdapterOtherlistBinding((LinearLayout) rootView, addressApart, addressJob,
                addressWork);
        }
        // Example: with address_job missing, the block breaks at the second check, address_work is
        // skipped, and the message carries the full name of address_job.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
