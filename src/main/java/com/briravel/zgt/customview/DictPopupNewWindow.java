/*
 * Shows a full-screen region picker: a three-column grid of XzqhInfo entries plus a row showing
 * the device's located city. A chosen name and code are written into MyApplication through
 * setUpMc/setUpDm, and then the code is reported through HomeXzqhCallBack.onXzqhSelect. Showing it
 * with showAtLocation requests location permission and starts a fix that stops after its first
 * result. The result fills locationTv and shows outProvince only when the trimmed code does not
 * start with "45". Fields mc and dm are shared by the location callbacks and onClick, and mContext
 * must be an Activity because results are posted back with runOnUiThread.
 */
package com.briravel.zgt.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.iflytek.mobilex.utils.StringUtils;
import com.iflytek.scmpframebase.utils.GrayModeUtil;
import com.iflytek.scmpframebase.utils.ScLogUtil;
import com.iflytek.scmpframebase.utils.ScNetStateUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.scmpframebase.utils.permission.PermissionCallBack;
import com.iflytek.scmpframebase.utils.permission.PermissionHandler;
import com.briravel.zgt.R;
import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.entity.GeoPosJsBean;
import com.briravel.zgt.entity.XzqhInfo;
import com.briravel.zgt.imp.HomeXzqhCallBack;
import com.briravel.zgt.ui.adapter.HomeDictPopAdapter;
import com.briravel.zgt.utils.GetLocationUtil;

import java.util.List;

/**
 * 首页地域选择
 */
public class DictPopupNewWindow extends PopupWindow implements View.OnClickListener {
    private View mMenuView;
    private Context mContext;
    private RecyclerView rv_list;
    private View outWindow;
    private HomeXzqhCallBack onSelectCallback;
    private RelativeLayout closeLayout, refershLayout, locationLayout;
    private HomeDictPopAdapter homeDictPopAdapter;

    /**
     * Backing list for the grid; the item click handler indexes into this field, so setData must
     * swap it together with the adapter data to keep positions matching.
     */
    private List<XzqhInfo> xzqhList;
    private TextView locationTv, out_province_click;

    private MyApplication application;
    private GetLocationUtil locationUtil;
    /**
     * City name from the last location fix, or the stored selection's name when locationChange
     * takes its cached branch; null until one of those has run.
     */
    private String mc;
    /**
     * Paired with mc; after a fix it is cut to its first four characters plus eight zeros, and it
     * is the value onClick stores and passes to the callback.
     */
    private String dm;//code

    /**
     * Row holding out_province_click; only a finished fix or the cached branch of locationChange
     * can make it visible.
     */
    private LinearLayout outProvince;


    /**
     * The list is kept as given, not copied, and MyApplication.myApplication must already be set
     * because initWidget reads its getUpMc() for the adapter.
     */
    public DictPopupNewWindow(Context context, List<XzqhInfo> lists, HomeXzqhCallBack homeXzqhCallBack) {
        super(context);
        this.mContext = context;
        this.xzqhList = lists;
        this.onSelectCallback = homeXzqhCallBack;
        mMenuView = LayoutInflater.from(context).inflate(
                R.layout.dialog_home_dict, null);
        this.application = MyApplication.myApplication;
        // 设置SelectPicPopupWindow的View
        this.setContentView(mMenuView);
        GrayModeUtil.applyToView(mMenuView);
        // 设置SelectPicPopupWindow弹出窗体的宽
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // 设置SelectPicPopupWindow弹出窗体的高
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));

        // 设置SelectPicPopupWindow弹出窗体可点击
        this.setFocusable(true);//设置PopupWindow可获得焦点
        this.setTouchable(true);//设置PopupWindow可触摸
        this.setOutsideTouchable(true);//设置非PopupWindow区域可触摸
        initWidget(mMenuView);

        // Fetched after initWidget, which does not use it; the first location request only happens
        // in showAtLocation or on a click.
        locationUtil = GetLocationUtil.getInstance(mContext);

    }

    private void initWidget(View mMenuView) {
        outWindow = mMenuView.findViewById(R.id.out_window);
        out_province_click = mMenuView.findViewById(R.id.out_province_click);
        closeLayout = mMenuView.findViewById(R.id.close_layout);
        refershLayout = mMenuView.findViewById(R.id.refresh_layout);
        locationLayout = mMenuView.findViewById(R.id.location_layout);
        locationTv = mMenuView.findViewById(R.id.location_tv);
        outProvince = mMenuView.findViewById(R.id.outProvince);
        // Hidden at start so the row never appears before a region code has been seen.
        outProvince.setVisibility(View.GONE);

        rv_list = mMenuView.findViewById(R.id.rv_list);
        // The grid itself never scrolls vertically, whatever the number of entries.
        rv_list.setLayoutManager(new GridLayoutManager(mContext, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The adapter also gets the currently stored name; refreshCheck later updates that with
        // setCheck after each new choice.
        this.homeDictPopAdapter = new HomeDictPopAdapter(xzqhList, application.getUpMc());
        rv_list.setAdapter(homeDictPopAdapter);
        homeDictPopAdapter.setNewInstance(xzqhList);
        homeDictPopAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Offline taps only toast and close. Online, tapping the entry whose value equals
                // the stored name just closes; any other entry is stored, the location row and
                // checked entry are refreshed, and the callback gets the entry's code while the
                // popup stays open.
                if (ScNetStateUtil.isNetworkAvailable(mContext)) {//如果有网
                    if (application.getUpMc().equals(xzqhList.get(position).getValue())) {
                        dismiss();
                        return;
                    } else {
                        application.setUpMc(xzqhList.get(position).getValue());
                        application.setUpDm(xzqhList.get(position).getCode());
                        refreshCheck();
                        onSelectCallback.onXzqhSelect(xzqhList.get(position).getCode());
                    }
                } else {
                    ScToastUtil.showCenterToast(mContext, "请检查网络连接后再试");
                    dismiss();
                }

            }
        });


        outWindow.setOnClickListener(this);
        out_province_click.setOnClickListener(this);
        closeLayout.setOnClickListener(this);
        refershLayout.setOnClickListener(this);
        locationLayout.setOnClickListener(this);
    }

    /**
     * Replaces both the field and the adapter data so click positions keep resolving against the
     * list on screen.
     */
    public void setData(List<XzqhInfo> xzqhs) {
        xzqhList = xzqhs;
        homeDictPopAdapter.setNewInstance(xzqhList);

    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The permission outcome decides what the location row shows: granted starts a fresh fix,
        // denied falls back to locationChange(false), which shows the stored selection or asks
        // again when no code is stored.
        PermissionHandler.getInstance().setPermissionType(PermissionHandler.LOCATION).setPermissionListener(new PermissionCallBack() {
            @Override
            public void onSuccess() {
                 startLocationTracking();
            }

            @Override
            public void onFiled() {
                locationChange(false);
            }
        }).request(mContext);
        // The window is shown right after the request is issued, without waiting for its outcome.
        super.showAtLocation(parent, gravity, x, y);
    }



    /**
     * Runs a single fix: updates are stopped on the first result or on the first error.
     */
    public void startLocationTracking() {
        locationUtil.startLocationUpdates(new GetLocationUtil.LocationCallback() {
            @Override
            public void onLocationReceived(GeoPosJsBean geoBean) {
                locationUtil.stopLocationUpdates();
                ScLogUtil.d("zgt", "AdCode:" + geoBean.getAdCode() + "-city:" + geoBean.getCity());
                mc = geoBean.getCity();
                dm = geoBean.getAdCode();
                // Without both a city and a code the row reports failure and at least one of mc/dm
                // stays null, so a later tap on the location row is ignored.
                if (mc == null || dm == null) {
                    ((Activity) mContext).runOnUiThread(() -> {
                        locationTv.setText("定位失败");
                    });
                    return;
                }
                // Example: "450102" becomes "4501" + "00000000" = "450100000000"; codes of four
                // characters or fewer are kept unchanged.
                if (dm.length() > 4) {
                    dm = dm.substring(0, 4) + "00000000";
                }
                ((Activity) mContext).runOnUiThread(() -> {
                    locationTv.setText(geoBean.getCity());
                    if (dm.startsWith("45")) {//如果是广西地区
                        outProvince.setVisibility(View.GONE);
                    } else {
                        outProvince.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void onLocationError(String errorMessage) {
                locationUtil.stopLocationUpdates();
                // On error the row falls back to the stored selection, or requests permission and
                // locates again when no code is stored.
                locationChange(false);
            }

            @Override
            public void onLocationStatusChanged(boolean isLocating) {
            }
        });
    }

    /**
     * Called after each new selection is written to the application: the location row is redrawn
     * via locationChange(false), which uses the cached branch whenever the stored code is not
     * blank, and the grid's checked entry follows UpMc.
     */
    public void refreshCheck() {
        locationChange(false);
        homeDictPopAdapter.setCheck(application.getUpMc());
    }


    /**
     * isChoose true, from the refresh button, forces a new permission request and fix; otherwise a
     * fix is only attempted when no code is stored, else the stored name and code are shown
     * directly.
     */
    private void locationChange(boolean isChoose) {
        if (isChoose || StringUtils.isBlank(application.getUpDm())) {
            locationTv.setText("正在定位");
            PermissionHandler.getInstance().setPermissionType(PermissionHandler.LOCATION).setPermissionListener(new PermissionCallBack() {
                @Override
                public void onSuccess() {
                    locationUtil.startLocationUpdates(new GetLocationUtil.LocationCallback() {
                        @Override
                        public void onLocationReceived(GeoPosJsBean geoBean) {
                            locationUtil.stopLocationUpdates();
                            ScLogUtil.d("zgt", "AdCode:" + geoBean.getAdCode() + "-city:" + geoBean.getCity());
                            mc = geoBean.getCity();
                            dm = geoBean.getAdCode();
                            if (mc == null || dm == null) {
                                ((Activity) mContext).runOnUiThread(() -> {
                                    locationTv.setText("定位失败");
                                });
                                return;
                            }
                            // Same trimming as in startLocationTracking, so both paths produce
                            // codes in one shape.
                            if (dm.length() > 4) {
                                dm = dm.substring(0, 4) + "00000000";
                            }
                            ((Activity) mContext).runOnUiThread(() -> {
                                locationTv.setText(geoBean.getCity());
                                if (dm.startsWith("45")) {//如果是广西地区
                                    outProvince.setVisibility(View.GONE);
                                } else {
                                    outProvince.setVisibility(View.VISIBLE);
                                }
                            });
                        }

                        @Override
                        public void onLocationError(String errorMessage) {
                            locationUtil.stopLocationUpdates();
                            // Unlike startLocationTracking, an error here only reports failure and
                            // does not fall back to the stored selection.
                            locationTv.setText("定位失败");
                        }

                        @Override
                        public void onLocationStatusChanged(boolean isLocating) {
                        }
                    });
                }

                @Override
                public void onFiled() {
                    locationTv.setText("定位失败");

                }
            }).request(mContext);
        } else {

            // mc and dm take the stored pair, so a later tap on the location row matches the
            // current choice and only closes the popup.
            mc = application.getUpMc();
            dm = application.getUpDm();
            locationTv.setText(mc);
            if (dm.startsWith("45")) {//如果是广西地区
                outProvince.setVisibility(View.GONE);
            } else {
                outProvince.setVisibility(View.VISIBLE);
            }
        }


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Uses mc/dm from the last fix or cached load; with either null the tap is ignored and
            // the popup stays open.
            case R.id.location_layout:
                if (ScNetStateUtil.isNetworkAvailable(mContext)) {//如果有网
                    if (mc == null || dm == null) {
                        break;
                    }
                    // Picking the already stored name only closes; otherwise the located pair
                    // becomes the selection and is reported, leaving the popup open.
                    if (application.getUpMc().equals(mc)) {
                        dismiss();
                        return;
                    } else {
                        application.setUpMc(mc);
                        application.setUpDm(dm);
                        refreshCheck();
                        onSelectCallback.onXzqhSelect(dm);
                    }
                } else {
                    ScToastUtil.showCenterToast(mContext, "请检查网络连接后再试");
                    dismiss();
                }
                break;
            case R.id.out_province_click:
                if (ScNetStateUtil.isNetworkAvailable(mContext)) {//如果有网
                    // The fixed pair is stored and reported without comparing it to the current
                    // selection, so the callback fires even when it is already chosen.
                    mc = "广西";
                    dm = "450000000000";
                    application.setUpMc(mc);
                    application.setUpDm(dm);
                    refreshCheck();
                    onSelectCallback.onXzqhSelect(dm);

                } else {
                    ScToastUtil.showCenterToast(mContext, "请检查网络连接后再试");
                    dismiss();
                }
                break;
            case R.id.close_layout:
            case R.id.out_window:
                // Location updates are stopped as well, in case a fix is still running when the
                // popup closes.
                dismiss();
                locationUtil.stopLocationUpdates();
                break;
            case R.id.refresh_layout:
                // Forces a new fix even when a code is already stored.
                locationChange(true);
                break;

            default:
                break;
        }
    }

    /**
     * Example: a 2000 px tall display with the anchor's visible bottom at 300 gives a height of
     * 1700, so the popup fills the screen below the anchor.
     */
    @Override
    public void showAsDropDown(View parent) {
        Rect rect = new Rect();
        parent.getGlobalVisibleRect(rect);
        int h = parent.getResources().getDisplayMetrics().heightPixels - rect.bottom;
        setHeight(h);
        super.showAsDropDown(parent);

    }



}
