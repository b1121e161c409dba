/*
 * Holds typed references to the views of the activity_primary_certification layout, so callers can
 * reach them without repeating id lookups. inflate builds the view tree from that layout and hands
 * its root to bind. bind finds each of nine required child views by id and then either returns a
 * binding that holds them all or throws, naming the first view it did not find. The root must be a
 * LinearLayout, because bind casts it to one.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briravel.zgt.R;

public final class ActivityPrimaryCertificationBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot; kept private so it is exposed only through the
     * ViewBinding interface.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout appBack;

    @NonNull
    public final EditText idCard;

    @NonNull
    public final TextView nextStep;

    @NonNull
    public final RelativeLayout titleLayout;

    @NonNull
    public final TextView userAccount;

    @NonNull
    public final EditText userName;

    @NonNull
    public final TextView userPhone;

    @NonNull
    public final TextView valuedEnd;

    @NonNull
    public final TextView valuedStart;

    /**
     * Private, so instances come only from bind, which has already checked every argument against
     * null.
     */
    private ActivityPrimaryCertificationBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout appBack, @NonNull EditText idCard,
            @NonNull TextView nextStep, @NonNull RelativeLayout titleLayout,
            @NonNull TextView userAccount, @NonNull EditText userName,
            @NonNull TextView userPhone, @NonNull TextView valuedEnd,
            @NonNull TextView valuedStart) {
        this.rootView = rootView;
        this.appBack = appBack;
        this.idCard = idCard;
        this.nextStep = nextStep;
        this.titleLayout = titleLayout;
        this.userAccount = userAccount;
        this.userName = userName;
        this.userPhone = userPhone;
        this.valuedEnd = valuedEnd;
        this.valuedStart = valuedStart;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPrimaryCertificationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is attached nowhere and its layout_ attributes
        // are not turned into LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPrimaryCertificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root's layout attributes are resolved against it, but the
        // inflater never attaches; attaching happens only through addView below. When
        // attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.activity_primary_certification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPrimaryCertificationBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        // Every failed lookup breaks out of this block, skipping the return and falling through to
        // the exception with id left at the view that was not found. For example, if app_back and
        // id_card are found but next_step is not, id still equals R.id.next_step when the break
        // lands.
        missingId: {
            id = R.id.app_back;
            RelativeLayout appBack = ViewBindings.findChildViewById(rootView, id);
            if (appBack == null) {
                break missingId;
            }

            id = R.id.id_card;
            EditText idCard = ViewBindings.findChildViewById(rootView, id);
            if (idCard == null) {
                break missingId;
            }

            id = R.id.next_step;
            TextView nextStep = ViewBindings.findChildViewById(rootView, id);
            if (nextStep == null) {
                break missingId;
            }

            id = R.id.title_layout;
            RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.user_account;
            TextView userAccount = ViewBindings.findChildViewById(rootView, id);
            if (userAccount == null) {
                break missingId;
            }

            id = R.id.user_name;
            EditText userName = ViewBindings.findChildViewById(rootView, id);
            if (userName == null) {
                break missingId;
            }

            id = R.id.user_phone;
            TextView userPhone = ViewBindings.findChildViewById(rootView, id);
            if (userPhone == null) {
                break missingId;
            }

            id = R.id.valued_end;
            TextView valuedEnd = ViewBindings.findChildViewById(rootView, id);
            if (valuedEnd == null) {
                break missingId;
            }

            id = R.id.valued_start;
            TextView valuedStart = ViewBindings.findChildViewById(rootView, id);
            if (valuedStart == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded; the cast throws ClassCastException if
            // the root of the passed tree is not a LinearLayout.
            return new ActivityPrimaryCertificationBinding((LinearLayout) rootView, appBack,
                    idCard, nextStep, titleLayout, userAccount, userName, userPhone, valuedEnd,
                    valuedStart);
        }
        // Turns the numeric id into its resource name, so the message names the view as it appears
        // in the layout file.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
