/*
 * Lists the app's system permissions with their granted state and opens a detail screen for a
 * tapped entry. initView builds the adapter over permissionList; initData fills that same list
 * from SystemPermissionLogic, and checkPermission marks each entry through XXPermissions. A
 * pull-to-refresh reruns the check. When the detail screen returns RESULT_OK, this activity
 * finishes too.
 */
package com.briravel.zgt.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.permissions.XXPermissions;
import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.utils.ScClickCountUtil;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.briravel.zgt.R;
import com.briravel.zgt.databinding.ActivitySystemPermissionBinding;
import com.briravel.zgt.entity.SystemPermissionInfo;
import com.briravel.zgt.logic.SystemPermissionLogic;
import com.briravel.zgt.ui.adapter.SystemPermissionAdapter;
import com.briravel.zgt.utils.ClickCountUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 限制权限管理
 */
public class SystemPermissionActivity extends ScBaseActivity implements View.OnClickListener {

    /**
     * Request code for the detail screen; onActivityResult finishes this activity only for results
     * that carry this code.
     */
    private final static int RESULT_PERMISSION = 1223;
    private ActivitySystemPermissionBinding binding;
    private Activity activity;

    private SystemPermissionAdapter permissionAdapter;
    private List<SystemPermissionInfo> permissionList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restore from saved state closes the activity at once instead of rebuilding it, after
        // super.onCreate has run.
        if (savedInstanceState != null) {
            finish();
        }
    }

    @Override
    protected View getInflater() {
        binding = ActivitySystemPermissionBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        this.activity = this;

        binding.backLayout.setOnClickListener(this);

        // This is a static setter, so the header creator applies to SmartRefreshLayout as a class
        // rather than only to this screen; each header it creates also turns off overscroll bounce
        // on its layout.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setEnableOverScrollBounce(false);//是否启用越界回弹
                return new ClassicsHeader(context);
            }
        });

        binding.permissionRecycler.setLayoutManager(new LinearLayoutManager(activity));
        binding.permissionRecycler.setNestedScrollingEnabled(false);

        // The adapter keeps this list instance, and later code changes it in place without
        // replacing it; initData must therefore run after this line, or its entries are lost to
        // this new list.
        permissionList = new ArrayList();
        permissionAdapter = new SystemPermissionAdapter(permissionList, activity);
        binding.permissionRecycler.setAdapter(permissionAdapter);

        permissionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                if (ClickCountUtil.isClickAllowed()) {
                    // Ignores a position outside the current list.
                    if (permissionList == null || permissionList.size() <= i) {
                        return;
                    }
                    Intent intent = new Intent(activity, PermissionDescribeActivity.class);
                    // isAuth carries the "1" or "0" string set by checkPermission, not a boolean.
                    intent.putExtra("isAuth", permissionList.get(i).getIsAuthorization());
                    intent.putExtra("permissionName", permissionList.get(i).getPermissionName());
                    startActivityForResult(intent, RESULT_PERMISSION);
                }
            }
        });
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                checkPermission();
                // The check runs synchronously, then the refresh indicator closes after a 500 ms
                // delay.
                binding.refreshLayout.finishRefresh(500);
            }
        });
    }

    private void checkPermission() {

        // Overwrites each entry's flag with its current grant state, "1" when XXPermissions
        // reports it granted and "0" otherwise; an empty list skips the loop and only refreshes
        // the adapter.
        int permissionSize = permissionList.size();
        for (int i = 0; i < permissionSize; i ++) {
            if (XXPermissions.isGranted(activity, permissionList.get(i).getPermission())) {
                permissionList.get(i).setIsAuthorization("1");// 已授权
            } else {
                permissionList.get(i).setIsAuthorization("0");// 未授权
            }
        }
        // Hands the same list instance back to the adapter so the display shows the new flags.
        permissionAdapter.setList(permissionList);
    }

    @Override
    protected void initData() {

        // Copies into the existing list instead of assigning tempArr, so the adapter keeps the
        // list it was built with; clearing first means a second call does not duplicate entries.
        List<SystemPermissionInfo> tempArr = SystemPermissionLogic.initPermissionList();
        if (permissionList == null) {
            permissionList = new ArrayList();
        } else {
            permissionList.clear();
        }
        permissionList.addAll(tempArr);
        checkPermission();
    }

    @Override
    public void onClick(View view) {
        // The back button acts only when isClickAllowed() returns true.
        if (ScClickCountUtil.isClickAllowed()) {
            switch (view.getId()) {
                case R.id.back_layout:
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both conditions must hold; a cancelled or other result leaves this screen open.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == RESULT_PERMISSION) {
                finish();
            }
        }
    }
}
