/*
 * Binds the views of the adapter_home_people_service_tab layout. inflate turns the layout resource
 * into a view tree, and bind checks that tree for the service name text and the choice view before
 * wrapping them with the RelativeLayout root. Both inflate overloads end in bind, so every
 * instance holds non-null references. A layout lacking either child makes bind throw instead of
 * returning a partial binding.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briravel.zgt.R;

/** A view binding for {@link R.layout#adapter_home_people_service_tab} layout resources, allowing to access {@link android.view.View}s in a type safe way. */
public final class AdapterHomePeopleServiceTabBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Same object as rootView. It is taken by casting the root rather than by a lookup, because
     * the child search only looks below the root.
     */
    @NonNull
    public final RelativeLayout itemLayout;

    @NonNull
    public final TextView serviceName;

    @NonNull
    public final View viewChoice;

    private AdapterHomePeopleServiceTabBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout itemLayout, @NonNull TextView serviceName,
            @NonNull View viewChoice) {
        this.rootView = rootView;
        this.itemLayout = itemLayout;
        this.serviceName = serviceName;
        this.viewChoice = viewChoice;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterHomePeopleServiceTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterHomePeopleServiceTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false still lets the parent supply layout parameters.
        // Attachment is done by hand afterwards, so a true flag with a null parent fails at
        // addView with a NullPointerException.
        View root = inflater.inflate(R.layout.adapter_home_people_service_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterHomePeopleServiceTabBinding bind(@NonNull View rootView) {
        // The cast runs before any lookup, so a root that is not a RelativeLayout fails with
        // ClassCastException even if both children exist.
        RelativeLayout itemLayout = (RelativeLayout) rootView;
        int id;
        missingId: {
            // id is set before each lookup so that, after a break, it still holds the ID that was
            // not found. With service_name missing, the message names service_name and view_choice
            // is never searched.
            id = R.id.service_name;
            TextView serviceName = ViewBindings.findChildViewById(rootView, id);
            if (serviceName == null) {
                break missingId;
            }

            id = R.id.view_choice;
            View viewChoice = ViewBindings.findChildViewById(rootView, id);
            if (viewChoice == null) {
                break missingId;
            }

            return new AdapterHomePeopleServiceTabBinding((RelativeLayout) rootView, itemLayout,
                serviceName, viewChoice);
        }
        // getResourceName gives the full package:type/entry name of the missing ID for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
