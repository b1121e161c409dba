/*
 * A base bottom-sheet fragment that opens fully expanded, takes an optional height from a top
 * margin, and can refuse user drags. onStart finds the sheet view, sizes it from getHeight,
 * installs the shared callback and expands the sheet; the callback snaps drags back and dismisses
 * on collapse. setMarginTop and setCanDrag only store values, which take effect when onStart or
 * the callback next reads them.
 */
package com.elsavia.meetingsdk.view.dialog;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.elsavia.common.utils.DebugLog;
import com.elsavia.meetingsdk.utils.ScreenUtil;

public class BaseBottomSheetDialog extends BottomSheetDialogFragment {
    private static final String TAG = "BaseBottomSheetDialog";
    public BottomSheetBehavior<FrameLayout> behavior;
    private FrameLayout bottomSheet;
    /**
     * -1 means no margin is set; getHeight then returns -1, and onStart keeps the sheet's own
     * height.
     */
    protected int mMarginTop = -1;
    private boolean canDrag = false;

    @Override
    public void onStart() {
        super.onStart();
        // The sheet container is looked up on each start. If it is missing, nothing is sized or
        // expanded.
        bottomSheet = (FrameLayout) ((BottomSheetDialog) getDialog()).getDelegate().findViewById(com.google.android.material.R.id.design_bottom_sheet);

        if (bottomSheet != null) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();

            behavior = BottomSheetBehavior.from(bottomSheet);
            if (getHeight() > 0) {
                layoutParams.height = getHeight();
                behavior.setPeekHeight(getHeight());
            } else {
                // Without a margin, the peek height reuses whatever height the layout params
                // already hold.
                behavior.setPeekHeight(layoutParams.height);
            }

            bottomSheet.setLayoutParams(layoutParams);
            behavior.setBottomSheetCallback(mBottomSheetBehaviorCallback);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            // With dragging off, any drag start is answered by forcing the sheet back to expanded.
            // A collapse dismisses the fragment.
            if (!canDrag && newState == BottomSheetBehavior.STATE_DRAGGING) {
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                dismiss();
            }

        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
    };

    @Override
    public int getTheme() {
        return com.elsavia.meetingsdk.R.style.ifly_base_dialog_anim_style;
    }

    protected int getHeight() {
        if (mMarginTop > -1) {
            // The height is the full activity height minus the margin and the status bar: 2000
            // minus 200 minus 80 gives 1720.
            return ScreenUtil.getFullActivityHeight(this.getContext()) - mMarginTop - ScreenUtil.getStatusBarHeight(this.getContext());
        } else {
            return -1;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        DebugLog.d(TAG, "dismiss: ");
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {

        try {
            // Removing this fragment first clears an earlier add before it is shown again. Any
            // exception, such as a show after the state is saved, is logged instead of thrown.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            DebugLog.e(TAG, "show: ", e);
        }

    }

    public void setMarginTop(int margin) {
        mMarginTop = margin;
    }

    public void setCanDrag(boolean canDrag) {
        this.canDrag = canDrag;
    }

    public boolean isShow() {
        if (getDialog() == null) {
            return false;
        } else {
            return getDialog().isShowing();
        }
    }
}
