/*
 * Binds the item_certify_more row layout, a RelativeLayout holding one TextView, to typed fields;
 * inflate loads the layout and delegates to bind, which checks that the one child exists before
 * building the binding.
 */
package com.iflytek.oshall.biometric.wst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.iflytek.oshall.biometric.wst.R;

public final class ItemCertifyMoreBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView itemListTv;

    public ItemCertifyMoreBinding(@NonNull RelativeLayout rootView, @NonNull TextView itemListTv) {
        this.rootView = rootView;
        this.itemListTv = itemListTv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCertifyMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCertifyMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params; when attachToParent is true it must be
        // non-null for the addView call.
        View root = inflater.inflate(R.layout.item_certify_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCertifyMoreBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Only one id is checked, so any failure below names item_list_tv.
            id = R.id.item_list_tv;
            TextView itemListTv = rootView.findViewById(id);
            if (itemListTv == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout fails this cast with ClassCastException rather
            // than the missing-view error below.
            return new ItemCertifyMoreBinding((RelativeLayout) rootView, itemListTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
