/*
 * Binds the activity_privacy_agreement layout, whose root is a RelativeLayout, to five typed view
 * fields. inflate creates the tree and delegates to bind. bind looks up exit, html_content,
 * privacy_agreement_content, sure and view_first_bg in that order. It then either builds the
 * binding or throws with the resource name of the first view that is missing.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.scmpframebase.background.view.BLTextView;
import com.briravel.zgt.R;

/**
 * 隐私协议
 */
public final class ActivityPrivacyAgreementBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * exit and sure are both bound as BLTextView, and bind assigns each lookup result to that
     * type, so the layout must declare them with that class or a ClassCastException occurs.
     */
    @NonNull
    public final BLTextView exit;

    @NonNull
    public final TextView htmlContent;

    @NonNull
    public final TextView privacyAgreementContent;

    @NonNull
    public final BLTextView sure;

    @NonNull
    public final LinearLayout viewFirstBg;

    private ActivityPrivacyAgreementBinding(@NonNull RelativeLayout rootView,
            @NonNull BLTextView exit, @NonNull TextView htmlContent,
            @NonNull TextView privacyAgreementContent, @NonNull BLTextView sure,
            @NonNull LinearLayout viewFirstBg) {
        this.rootView = rootView;
        this.exit = exit;
        this.htmlContent = htmlContent;
        this.privacyAgreementContent = privacyAgreementContent;
        this.sure = sure;
        this.viewFirstBg = viewFirstBg;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPrivacyAgreementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPrivacyAgreementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent so the layout params are resolved, but never lets the inflater
        // attach. Attaching happens only through addView when attachToParent is true, and in that
        // case parent must be non-null.
        View root = inflater.inflate(R.layout.activity_privacy_agreement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPrivacyAgreementBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        // Any null lookup breaks here and jumps to the exception below, so only one missing view
        // is reported: the first in lookup order, even when several are absent.
        missingId: {
            id = R.id.exit;
            BLTextView exit = ViewBindings.findChildViewById(rootView, id);
            if (exit == null) {
                break missingId;
            }

            id = R.id.html_content;
            TextView htmlContent = ViewBindings.findChildViewById(rootView, id);
            if (htmlContent == null) {
                break missingId;
            }

            id = R.id.privacy_agreement_content;
            TextView privacyAgreementContent = ViewBindings.findChildViewById(rootView, id);
            if (privacyAgreementContent == null) {
                break missingId;
            }

            id = R.id.sure;
            BLTextView sure = ViewBindings.findChildViewById(rootView, id);
            if (sure == null) {
                break missingId;
            }

            id = R.id.view_first_bg;
            LinearLayout viewFirstBg = ViewBindings.findChildViewById(rootView, id);
            if (viewFirstBg == null) {
                break missingId;
            }

            // Reached only when all five views were found; the root must be a RelativeLayout or
            // this cast throws.
            return new ActivityPrivacyAgreementBinding((RelativeLayout) rootView, exit, htmlContent,
                    privacyAgreementContent, sure, viewFirstBg);
        }
        // If sure is absent, for example, id holds R.id.sure and the message ends with that view's
        // full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
