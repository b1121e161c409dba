/*
 * Connects the activity_gwy_select_bm layout to typed view references. inflate turns the layout
 * into a view tree and hands its root to bind. bind finds nine required children by id, in a fixed
 * order, and either returns an instance holding them or throws for the first one that is absent.
 * Once built, an instance only exposes these references: the root through getRoot and the children
 * through public final fields. The layout holds two separate RecyclerViews, addressList and
 * rvTips, which callers fill independently.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briravel.zgt.R;

public final class ActivityGwySelectBmBinding implements ViewBinding {
    /**
     * Root of the bound tree, kept private and exposed as a LinearLayout through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * First of the two RecyclerViews; it is found under the id addressList, while rvTips comes
     * from its own id.
     */
    @NonNull
    public final RecyclerView addressList;

    /**
     * Field names are camelCase forms of the layout ids, so app_back is stored here as appBack,
     * and app_title_name as appTitleName.
     */
    @NonNull
    public final RelativeLayout appBack;

    @NonNull
    public final RelativeLayout appRight;

    @NonNull
    public final TextView appTitleName;

    @NonNull
    public final LinearLayout detailTip;

    @NonNull
    public final RecyclerView rvTips;

    /**
     * Text input found under the id search. The two image views that follow come from searchCancel
     * and search_icon.
     */
    @NonNull
    public final EditText search;

    @NonNull
    public final ImageView searchCancel;

    @NonNull
    public final ImageView searchIcon;

    /**
     * Private so that an instance exists only after bind has confirmed all nine views are present.
     */
    private ActivityGwySelectBmBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView addressList, @NonNull RelativeLayout appBack,
            @NonNull RelativeLayout appRight, @NonNull TextView appTitleName,
            @NonNull LinearLayout detailTip, @NonNull RecyclerView rvTips, @NonNull EditText search,
            @NonNull ImageView searchCancel, @NonNull ImageView searchIcon) {
        this.rootView = rootView;
        this.addressList = addressList;
        this.appBack = appBack;
        this.appRight = appRight;
        this.appTitleName = appTitleName;
        this.detailTip = detailTip;
        this.rvTips = rvTips;
        this.search = search;
        this.searchCancel = searchCancel;
        this.searchIcon = searchIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGwySelectBmBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached tree with no parent, so its root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGwySelectBmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false for attachToRoot so the returned view is the layout root rather than
        // the parent, which bind requires.
        View root = inflater.inflate(R.layout.activity_gwy_select_bm, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Expects the root of activity_gwy_select_bm. A root that is not a LinearLayout fails at the
     * cast, and a missing id ends in a NullPointerException.
     */
    @NonNull
    public static ActivityGwySelectBmBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Lookups run in the same order as the fields. That order decides which id is
            // reported: if addressList and search are both missing, addressList is named.
            id = R.id.addressList;
            RecyclerView addressList = ViewBindings.findChildViewById(rootView, id);
            if (addressList == null) {
                break missingId;
            }

            id = R.id.app_back;
            RelativeLayout appBack = ViewBindings.findChildViewById(rootView, id);
            if (appBack == null) {
                break missingId;
            }

            id = R.id.app_right;
            RelativeLayout appRight = ViewBindings.findChildViewById(rootView, id);
            if (appRight == null) {
                break missingId;
            }

            id = R.id.app_title_name;
            TextView appTitleName = ViewBindings.findChildViewById(rootView, id);
            if (appTitleName == null) {
                break missingId;
            }

            id = R.id.detail_tip;
            LinearLayout detailTip = ViewBindings.findChildViewById(rootView, id);
            if (detailTip == null) {
                break missingId;
            }

            id = R.id.rvTips;
            RecyclerView rvTips = ViewBindings.findChildViewById(rootView, id);
            if (rvTips == null) {
                break missingId;
            }

            id = R.id.search;
            EditText search = ViewBindings.findChildViewById(rootView, id);
            if (search == null) {
                break missingId;
            }

            id = R.id.searchCancel;
            ImageView searchCancel = ViewBindings.findChildViewById(rootView, id);
            if (searchCancel == null) {
                break missingId;
            }

            id = R.id.search_icon;
            ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
            if (searchIcon == null) {
                break missingId;
            }

            // Reached only when every lookup above returned a view, so each constructor argument
            // is non-null.
            return new ActivityGwySelectBmBinding((LinearLayout) rootView, addressList, appBack,
                    appRight, appTitleName, detailTip, rvTips, search, searchCancel, searchIcon);
        }
        // Converts the failing id into a readable resource name for the exception message, instead
        // of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
