/*
 * Binds the activity_privacy_update layout, rooted in a RelativeLayout, to seven typed view
 * fields. inflate builds the view tree and passes its root to bind. bind looks up cancel, hint_tv,
 * html_tv, status_view, sure, title_layout and title_tv in that order. It returns the binding when
 * every view exists, and otherwise throws a NullPointerException carrying the resource name of the
 * first absent id.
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

import com.iflytek.scmpframebase.background.view.BLTextView;
import com.briravel.zgt.R;

/**
 * 隐私协议更新
 */
public final class ActivityPrivacyUpdateBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final BLTextView cancel;

    @NonNull
    public final TextView hintTv;

    @NonNull
    public final TextView htmlTv;

    /**
     * Typed as plain View, so status_view may be any view class in the layout without the
     * assignment in bind failing.
     */
    @NonNull
    public final View statusView;

    @NonNull
    public final BLTextView sure;

    @NonNull
    public final RelativeLayout titleLayout;

    @NonNull
    public final TextView titleTv;

    /**
     * Private; instances come only from bind, after each argument has been checked against null.
     */
    private ActivityPrivacyUpdateBinding(@NonNull RelativeLayout rootView,
            @NonNull BLTextView cancel, @NonNull TextView hintTv, @NonNull TextView htmlTv,
            @NonNull View statusView, @NonNull BLTextView sure, @NonNull RelativeLayout titleLayout,
            @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.hintTv = hintTv;
        this.htmlTv = htmlTv;
        this.statusView = statusView;
        this.sure = sure;
        this.titleLayout = titleLayout;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPrivacyUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPrivacyUpdateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching the root. With attachToParent true, the
        // root is added to parent explicitly, so parent must not be null in that case.
        View root = inflater.inflate(R.layout.activity_privacy_update, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPrivacyUpdateBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        // Each failed check breaks out of this block and skips the constructor call; id still
        // holds the last id assigned, which is the one that was not found. For example, if
        // title_layout is missing, the first five lookups succeed and id equals R.id.title_layout
        // at the throw.
        missingId: {
            id = R.id.cancel;
            BLTextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.hint_tv;
            TextView hintTv = ViewBindings.findChildViewById(rootView, id);
            if (hintTv == null) {
                break missingId;
            }

            id = R.id.html_tv;
            TextView htmlTv = ViewBindings.findChildViewById(rootView, id);
            if (htmlTv == null) {
                break missingId;
            }

            id = R.id.status_view;
            View statusView = ViewBindings.findChildViewById(rootView, id);
            if (statusView == null) {
                break missingId;
            }

            id = R.id.sure;
            BLTextView sure = ViewBindings.findChildViewById(rootView, id);
            if (sure == null) {
                break missingId;
            }

            id = R.id.title_layout;
            RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            return new ActivityPrivacyUpdateBinding((RelativeLayout) rootView, cancel, hintTv,
                    htmlTv, statusView, sure, titleLayout, titleTv);
        }
        // getResourceName gives the package-qualified name, in the form package:id/name, so the
        // message points at the layout's id rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
