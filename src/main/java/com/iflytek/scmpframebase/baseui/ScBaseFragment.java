/*
 * Base fragment that turns lifecycle and show/hide events into visibility hooks. onResume and
 * onHiddenChanged share the isDataLoaded flag: both call initData the first time the fragment
 * becomes visible and refreshData on later visits. Pausing or hiding calls noVisibleData. onResume
 * skips hidden fragments and onHiddenChanged skips non-resumed ones, so each visibility change
 * fires one hook rather than two. The root view comes from getLayoutId.
 */
package com.iflytek.scmpframebase.baseui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * 所有Fragment的基类。视图创建后调用initView()；第一次可见时调用initData()，之后每次重新可见调用
 * refreshData()，不可见时调用noVisibleData()。可见指onResume（ViewPager2只让当前页onResume）或
 * show/hide切换为显示。
 */
public abstract class ScBaseFragment extends Fragment {

    /**
     * initData是否已执行
     */
    private boolean isDataLoaded = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The framework's inflater and container go unused. getLayoutId must build and return the
        // root itself, or null for no view.
        return getLayoutId();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reset for every new view. A fragment whose view is recreated, for example when it comes
        // back from the back stack, therefore runs initData again for the fresh views instead of
        // refreshData.
        isDataLoaded = false;
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment is still resumed along with its host; its visibility is handled later
        // by onHiddenChanged when it is shown.
        if (isHidden()) {
            return;
        }
        // Example: on the first resume after the view is created the flag is false, so it is set
        // to true and initData runs. A later resume, such as returning from another activity, runs
        // refreshData.
        if (!isDataLoaded) {
            isDataLoaded = true;
            initData();
        } else {
            refreshData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A hidden fragment already reported noVisibleData when it was hidden, so pausing it must
        // not report again.
        if (!isHidden()) {
            noVisibleData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is not resumed, the next onResume handles visibility; acting here as
        // well would fire initData or refreshData twice.
        if (!isResumed()) {
            return;
        }
        if (hidden) {
            noVisibleData();
        } else if (!isDataLoaded) {
            isDataLoaded = true;
            initData();
        } else {
            refreshData();
        }
    }

    /**
     * Fragment的根View（通常为ViewBinding的getRoot()）
     */
    protected abstract View getLayoutId();

    protected void initView() {
    }

    /**
     * 第一次可见时加载数据
     */
    protected void initData() {
    }

    /**
     * 再次可见时刷新数据
     */
    protected void refreshData() {
    }

    /**
     * 变为不可见时
     */
    protected void noVisibleData() {
    }

    /**
     * 设置宿主页面的状态栏：内容延伸到状态栏下，状态栏透明
     *
     * @param fontIsBlackColor true 状态栏文字为黑色，false 为白色
     */
    protected void setScreenState(Activity activity, boolean fontIsBlackColor) {
        // A null host, as getActivity() returns for a detached fragment, does nothing.
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        // Unlike the activity version, content always extends under the status bar here; only the
        // icon color varies.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        if (fontIsBlackColor) {
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }
}
