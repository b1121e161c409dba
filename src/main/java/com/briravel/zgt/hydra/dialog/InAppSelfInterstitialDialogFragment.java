/*
 * Full-screen overlay that promotes one app entry as an image with a close icon. newInstance
 * flattens eight fields of a ComsSpecialApply into argument strings, so the data survives
 * re-creation of the fragment. onViewCreated loads the icon and wires the taps. Tapping the image
 * dismisses the overlay and passes a ComsSpecialApply rebuilt by buildAdApply to
 * InAppAdNavigator.jump. Tapping the backdrop or the close icon only dismisses it. getArgument
 * turns a missing bundle, key or value into an empty string.
 */
package com.briravel.zgt.hydra.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.iflytek.scmpframebase.utils.GrayModeUtil;
import com.iflytek.scmpframebase.utils.ScClickCountUtil;
import com.iflytek.scmpframebase.utils.ScImageLoadUtil;
import com.briravel.zgt.Module.ad.InAppAdNavigator;
import com.briravel.zgt.R;
import com.briravel.zgt.entity.thirdSpecial.ComsSpecialApply;

public class InAppSelfInterstitialDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Each key matches one ComsSpecialApply field; newInstance writes it and buildAdApply reads it
     * back.
     */
    private static final String ARG_ID = "arg_id";
    private static final String ARG_NAME = "arg_name";
    private static final String ARG_URL = "arg_url";
    private static final String ARG_ICON_URL = "arg_icon_url";
    private static final String ARG_APPLY_TYPE = "arg_apply_type";
    private static final String ARG_MAIN_TITLE = "arg_main_title";
    private static final String ARG_SUB_TITLE = "arg_sub_title";
    private static final String ARG_SERVICE_ID = "arg_service_id";

    /**
     * Only these eight fields are carried; any other field of the given entity is absent from the
     * object rebuilt on click.
     */
    public static InAppSelfInterstitialDialogFragment newInstance(ComsSpecialApply comsSpecialApply) {
        InAppSelfInterstitialDialogFragment fragment = new InAppSelfInterstitialDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ID, comsSpecialApply.getId());
        args.putString(ARG_NAME, comsSpecialApply.getApplyName());
        args.putString(ARG_URL, comsSpecialApply.getUrl());
        args.putString(ARG_ICON_URL, comsSpecialApply.getIconUrl());
        args.putString(ARG_APPLY_TYPE, comsSpecialApply.getApplyType());
        args.putString(ARG_MAIN_TITLE, comsSpecialApply.getResourceMainTitle());
        args.putString(ARG_SUB_TITLE, comsSpecialApply.getResourceSubTitle());
        args.putString(ARG_SERVICE_ID, comsSpecialApply.getServiceId());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle takes effect only if called before the dialog is created, which onCreate
        // precedes.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialogTheme);
        setCancelable(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_in_app_self_interstitial, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog and its window exist only once the dialog has been built, so both are checked
        // before styling.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().setCanceledOnTouchOutside(true);
            Window window = getDialog().getWindow();
            // A full-screen transparent window lets the root layout cover the whole screen and
            // receive taps around the content, with a 0.5 dim behind it.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0.5f);
            GrayModeUtil.applyToWindow(window);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FrameLayout root = view.findViewById(R.id.in_app_self_interstitial_root);
        LinearLayout content = view.findViewById(R.id.in_app_self_interstitial_content);
        ImageView image = view.findViewById(R.id.in_app_self_interstitial_image);
        ImageView close = view.findViewById(R.id.in_app_self_interstitial_close);
        // A tap on the backdrop dismisses the overlay. The empty listener makes the content
        // clickable, so taps on it are consumed and never reach the root.
        root.setOnClickListener(view1 -> dismissAllowingStateLoss());
        content.setOnClickListener(view1 -> {
        });
        image.setOnClickListener(this);
        close.setOnClickListener(this);

        // The icon is loaded only when a URL is present and the fragment is attached; a failed
        // load shows the default icon.
        String iconUrl = getArgument(ARG_ICON_URL);
        if (!TextUtils.isEmpty(iconUrl) && getActivity() != null) {
            ScImageLoadUtil.create(getActivity())
                    .setPath(iconUrl)
                    .setError(R.mipmap.default_icon)
                    .load(image);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks go on only when isClickAllowed() returns true; otherwise they are dropped.
        if (!ScClickCountUtil.isClickAllowed()) {
            return;
        }
        // The close icon only dismisses; the image dismisses and then navigates if an activity is
        // still available.
        int id = v.getId();
        if (id == R.id.in_app_self_interstitial_close) {
            dismissAllowingStateLoss();
            return;
        }
        if (id == R.id.in_app_self_interstitial_image) {
            dismissAllowingStateLoss();
            if (getActivity() != null) {
                InAppAdNavigator.jump(getActivity(), buildAdApply());
            }
        }
    }

    /**
     * Rebuilds the entity from the arguments; a field that was null when stored comes back as an
     * empty string.
     */
    private ComsSpecialApply buildAdApply() {
        ComsSpecialApply comsSpecialApply = new ComsSpecialApply();
        comsSpecialApply.setId(getArgument(ARG_ID));
        comsSpecialApply.setApplyName(getArgument(ARG_NAME));
        comsSpecialApply.setUrl(getArgument(ARG_URL));
        comsSpecialApply.setIconUrl(getArgument(ARG_ICON_URL));
        comsSpecialApply.setApplyType(getArgument(ARG_APPLY_TYPE));
        comsSpecialApply.setResourceMainTitle(getArgument(ARG_MAIN_TITLE));
        comsSpecialApply.setResourceSubTitle(getArgument(ARG_SUB_TITLE));
        comsSpecialApply.setServiceId(getArgument(ARG_SERVICE_ID));
        return comsSpecialApply;
    }

    /**
     * Bundle.getString with a default returns that default both for an absent key and for a stored
     * null, so this never returns null.
     */
    private String getArgument(String key) {
        Bundle arguments = getArguments();
        return arguments == null ? "" : arguments.getString(key, "");
    }
}
