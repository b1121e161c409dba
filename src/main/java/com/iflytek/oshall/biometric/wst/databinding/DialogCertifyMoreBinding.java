/*
 * Binds the dialog_certify_more layout, a LinearLayout root holding a cancel TextView and a
 * RecyclerView, to typed fields. Callers either inflate the layout through inflate, which then
 * runs bind, or pass an already inflated view to bind directly. bind looks each child up by id and
 * throws as soon as one is absent.
 */
package com.iflytek.oshall.biometric.wst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.iflytek.oshall.biometric.wst.R;

public final class DialogCertifyMoreBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView cancelTv;

    @NonNull
    public final RecyclerView moreRecycler;

    public DialogCertifyMoreBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTv,
            @NonNull RecyclerView moreRecycler) {
        this.rootView = rootView;
        this.cancelTv = cancelTv;
        this.moreRecycler = moreRecycler;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCertifyMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCertifyMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here, so parent only supplies layout params and attachment is
        // done by addView below; parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_certify_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCertifyMoreBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup so that, on break, it names the view that was missing.
        missingId: {
            id = R.id.cancel_tv;
            TextView cancelTv = rootView.findViewById(id);
            if (cancelTv == null) {
                break missingId;
            }

            id = R.id.more_recycler;
            RecyclerView moreRecycler = rootView.findViewById(id);
            if (moreRecycler == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a layout with another root type throws
            // ClassCastException here instead of the missing-view error.
            return new DialogCertifyMoreBinding((LinearLayout) rootView, cancelTv, moreRecycler);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
