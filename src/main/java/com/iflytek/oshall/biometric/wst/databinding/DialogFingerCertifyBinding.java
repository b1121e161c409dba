/*
 * Binds the dialog_finger_certify layout to typed fields: a RelativeLayout root with a button
 * TextView, an icon ImageView, two hint TextViews and a divider View. The inflate overloads load
 * the layout and hand it to bind, which resolves all five children by id in a fixed order and
 * throws on the first one absent. Callers therefore get either a binding with every field non-null
 * or an exception, never a partly filled binding.
 */
package com.iflytek.oshall.biometric.wst.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.iflytek.oshall.biometric.wst.R;

public final class DialogFingerCertifyBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView btnTv;

    @NonNull
    public final ImageView fingerIcon;

    @NonNull
    public final TextView hintTv;

    @NonNull
    public final TextView hintTwoTv;

    @NonNull
    public final View line;

    public DialogFingerCertifyBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnTv,
            @NonNull ImageView fingerIcon, @NonNull TextView hintTv, @NonNull TextView hintTwoTv,
            @NonNull View line) {
        this.rootView = rootView;
        this.btnTv = btnTv;
        this.fingerIcon = fingerIcon;
        this.hintTv = hintTv;
        this.hintTwoTv = hintTwoTv;
        this.line = line;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFingerCertifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFingerCertifyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so parent only supplies layout params; attachment happens
        // through addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_finger_certify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFingerCertifyBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order btn_tv, finger_icon, hint_tv, hint_two_tv, line, and id holds
        // the current one, so if hint_tv is missing the exception names hint_tv even when later
        // views are also absent.
        missingId: {
            id = R.id.btn_tv;
            TextView btnTv = rootView.findViewById(id);
            if (btnTv == null) {
                break missingId;
            }

            id = R.id.finger_icon;
            ImageView fingerIcon = rootView.findViewById(id);
            if (fingerIcon == null) {
                break missingId;
            }

            id = R.id.hint_tv;
            TextView hintTv = rootView.findViewById(id);
            if (hintTv == null) {
                break missingId;
            }

            id = R.id.hint_two_tv;
            TextView hintTwoTv = rootView.findViewById(id);
            if (hintTwoTv == null) {
                break missingId;
            }

            id = R.id.line;
            View line = rootView.findViewById(id);
            if (line == null) {
                break missingId;
            }

            return new DialogFingerCertifyBinding((RelativeLayout) rootView, btnTv, fingerIcon,
                    hintTv, hintTwoTv, line);
        }
        // Reaching here means one lookup above returned null; getResourceName turns its numeric id
        // into the resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
