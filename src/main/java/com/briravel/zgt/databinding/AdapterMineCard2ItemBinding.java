/*
 * Binds the adapter_mine_card2_item layout, which exposes no child views, only its
 * ConstraintLayout root. inflate builds the tree and passes the root to bind, which checks it for
 * null and casts it.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.briravel.zgt.R;

/** A view binding for {@link R.layout#adapter_mine_card2_item} layout resources, allowing to access {@link android.view.View}s in a type safe way. */
public final class AdapterMineCard2ItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private AdapterMineCard2ItemBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterMineCard2ItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterMineCard2ItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is left to addView below, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.adapter_mine_card2_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterMineCard2ItemBinding bind(@NonNull View rootView) {
        // With no child lookups to fail, this null check and the cast are the only failure paths.
        // The message is the bare parameter name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a ConstraintLayout throws ClassCastException here.
        return new AdapterMineCard2ItemBinding((ConstraintLayout) rootView);
    }
}
