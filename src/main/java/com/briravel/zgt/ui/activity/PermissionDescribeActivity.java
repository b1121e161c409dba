/*
 * Describes one system permission, named by the "permissionName" extra, and lets the user open the
 * system permission settings for it. initData snapshots the current grant state of every
 * permission from SystemPermissionLogic as "1" or "0". It then shows granted or not-granted text
 * and images based on the "isAuth" extra. onPause marks the screen as left, and the next onResume
 * compares live grants with the snapshot; if any permission changed, it finishes with RESULT_OK.
 */
package com.briravel.zgt.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.hjq.permissions.XXPermissions;
import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.briravel.zgt.R;
import com.briravel.zgt.databinding.ActivityPermissionDescribeBinding;
import com.briravel.zgt.entity.SystemPermissionInfo;
import com.briravel.zgt.logic.SystemPermissionLogic;
import com.briravel.zgt.utils.ClickCountUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PermissionDescribeActivity extends ScBaseActivity implements View.OnClickListener {

    private String permissionName;
    private String isAuth;
    private Intent intent;
    private List<SystemPermissionInfo> permissionList;
    ActivityPermissionDescribeBinding binding;
    /**
     * Set true in onPause so that onResume rechecks grants only after the activity has been
     * covered, such as by the settings page, and not on its first resume.
     */
    private boolean isInvisible = false;

    @Override
    protected View getInflater() {
        binding = ActivityPermissionDescribeBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {

        binding.backLayout.setOnClickListener(this);
        binding.authBtn.setOnClickListener(this);
        binding.unauthLayout.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        permissionList = new ArrayList<>();
        permissionList.addAll(SystemPermissionLogic.initPermissionList());

        intent = getIntent();
        if (intent != null) {
            permissionName = intent.getStringExtra("permissionName");
            isAuth = intent.getStringExtra("isAuth");

            // With a blank name nothing is displayed and the grant snapshot is not taken.
            if (ScStringUtil.isBlank(permissionName)) {
                return;
            }

            int size = permissionList.size();
            SystemPermissionInfo permissionInfo = null;

            // Records each entry's current grant as "1" or "0" for the comparison in onResume, and
            // picks the entry whose name equals permissionName. If several match, the last one
            // wins; if none match, the texts and image below stay unchanged.
            for (int i = 0; i < size; i++) {
                if (XXPermissions.isGranted(getActivity(), permissionList.get(i).getPermission())) {
                    permissionList.get(i).setIsAuthorization("1");
                } else {
                    permissionList.get(i).setIsAuthorization("0");
                }
                if (permissionName.equals(permissionList.get(i).getPermissionName())) {
                    permissionInfo = permissionList.get(i);
                }
            }

            binding.titleTv.setText(permissionName + "权限");
            binding.permissionTv.setText("管理" + permissionName + "权限");

            // Only the exact string "0" selects the not-granted layout; any other value, including
            // a missing extra, shows the granted layout. The layout follows the extra, not the
            // live grant check above.
            if ("0".equals(isAuth)) {
                binding.authBtn.setVisibility(View.VISIBLE);
                binding.unauthLayout.setVisibility(View.GONE);

                if (permissionInfo != null) {
                    binding.permissionTitle.setText("未" + getResources().getText(permissionInfo.getPermissionHintTitle()));
                    binding.permissionContent.setText(permissionInfo.getPermissionHintContent());
                    binding.permissionImg.setImageResource(permissionInfo.getImgResourceUnauth());
                }
            } else {
                binding.authBtn.setVisibility(View.GONE);
                binding.unauthLayout.setVisibility(View.VISIBLE);

                if (permissionInfo != null) {
                    binding.permissionTitle.setText("已" + getResources().getText(permissionInfo.getPermissionHintTitle()));
                    binding.permissionContent.setText(permissionInfo.getPermissionHintContent());
                    binding.permissionImg.setImageResource(permissionInfo.getImgResourceAuth());
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.auth_btn:
            case R.id.unauth_layout:
                // Settings open only when ClickCountUtil.isClickAllowed() returns true.
                if (ClickCountUtil.isClickAllowed()) {
                    jumpSettingPage();
                }
                break;
        }
    }

    private void jumpSettingPage() {
        XXPermissions.startPermissionActivity(getActivity());
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("PermDev", "11111" + permissionList.size());
        // Every permission in the list is checked, not only the one shown. Example: camera is
        // stored as "0", the user grants it in settings and returns; isGranted is true and the
        // stored value is "0", so the result is RESULT_OK and the activity closes. If nothing
        // changed, the screen stays open.
        if (isInvisible) {
            isInvisible = false;
            for (SystemPermissionInfo systemPermission : permissionList) {
                boolean b = XXPermissions.isGranted(getActivity(), systemPermission.getPermission());
                //拒绝了后来允许了
                if (b && "0".equals(systemPermission.getIsAuthorization())) {
                    setResult(Activity.RESULT_OK);
                    finish();
                    return;
                }
                //允许了后来拒绝了
                if (!b && "1".equals(systemPermission.getIsAuthorization())) {
                    setResult(Activity.RESULT_OK);
                    finish();
                    return;
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isInvisible = true;
    }
}
