/*
 * Connects the activity_gwy_certify layout to typed view references. inflate turns the layout into
 * a view tree and passes its root to bind. bind looks up each required child by id and either
 * builds an instance or throws an exception naming the first id it could not find. The views it
 * finds are kept in public final fields, so callers read them directly after one inflate or bind
 * call instead of looking them up again. The title child is wrapped in its own LayoutTitleBinding
 * rather than stored as a plain view.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.scmpframebase.background.view.BLButton;
import com.briravel.zgt.R;

public final class ActivityGwyCertifyBinding implements ViewBinding {
    /**
     * Root of the bound tree. It is private, so callers reach it only through getRoot, which
     * returns it typed as a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView bm;

    @NonNull
    public final EditText content;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView phone;

    @NonNull
    public final LinearLayout selectBm;

    @NonNull
    public final BLButton submit;

    /**
     * Nested binding built during bind from the child whose id is title, so the title section's
     * views are reached through this object.
     */
    @NonNull
    public final LayoutTitleBinding title;

    /**
     * Private so that every instance comes from bind, which has already checked that none of these
     * views is null.
     */
    private ActivityGwyCertifyBinding(@NonNull LinearLayout rootView, @NonNull TextView bm,
            @NonNull EditText content, @NonNull TextView name, @NonNull TextView phone,
            @NonNull LinearLayout selectBm, @NonNull BLButton submit,
            @NonNull LayoutTitleBinding title) {
        this.rootView = rootView;
        this.bm = bm;
        this.content = content;
        this.name = name;
        this.phone = phone;
        this.selectBm = selectBm;
        this.submit = submit;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGwyCertifyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGwyCertifyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false for attachToRoot so the call returns the layout's own root rather
        // than the parent, which is what bind needs. The parent, when given, still supplies layout
        // params.
        View root = inflater.inflate(R.layout.activity_gwy_certify, parent, false);
        // Attaching happens by hand after inflation. parent must be non-null whenever
        // attachToParent is true, or addView is called on null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a LinearLayout that contains every required id. Otherwise the cast below
     * fails, or a NullPointerException names the missing id.
     */
    @NonNull
    public static ActivityGwyCertifyBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.bm;
            TextView bm = ViewBindings.findChildViewById(rootView, id);
            if (bm == null) {
                break missingId;
            }

            id = R.id.content;
            EditText content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.phone;
            TextView phone = ViewBindings.findChildViewById(rootView, id);
            if (phone == null) {
                break missingId;
            }

            id = R.id.selectBm;
            LinearLayout selectBm = ViewBindings.findChildViewById(rootView, id);
            if (selectBm == null) {
                break missingId;
            }

            id = R.id.submit;
            BLButton submit = ViewBindings.findChildViewById(rootView, id);
            if (submit == null) {
                break missingId;
            }

            id = R.id.title;
            View title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            // The nested bind runs only after the title view has been found, so a missing title is
            // reported here under this layout's own check.
            LayoutTitleBinding binding_title = LayoutTitleBinding.bind(title);

            return new ActivityGwyCertifyBinding((LinearLayout) rootView, bm, content, name, phone,
                    selectBm, submit, binding_title);
        }
        // Turns the numeric id into its resource name, in the form package:id/entry, so the
        // message names the view. If both name and phone are missing, name is reported because it
        // is checked first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
