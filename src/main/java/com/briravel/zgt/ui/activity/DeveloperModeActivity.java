/*
 * Switches a persisted debug mode and edits up to five domains, both stored through
 * DeveloperModeManager. Toggling the switch opens a confirm dialog; a guard flag lets
 * setDebugSwitchChecked move the switch without re-triggering its listener, and the pending and
 * confirmed fields decide on close whether to keep or roll back the change. Domain rows exist both
 * as views in the container and as EditTexts in domainEditTexts, which addDomainInput, the row
 * delete buttons and rebuildInputs keep in step. saveDomains normalizes, dedups and stores the
 * values, then rebuilds the rows from what was saved.
 */
package com.briravel.zgt.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.customview.dialog.fragment.CustomDialogFragment;
import com.iflytek.scmpframebase.utils.ScActivityUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.briravel.zgt.Module.ad.AppAdChannel;
import com.briravel.zgt.R;
import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.databinding.ActivityDeveloperModeBinding;
import com.briravel.zgt.utils.DeveloperModeManager;
import com.briravel.zgt.utils.ServiceJumpUtil;
import com.briravel.zgt.utils.WebViewDomainWhitelistManager;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class DeveloperModeActivity extends ScBaseActivity implements View.OnClickListener {

    /**
     * 测试服务id
     */
    private static final String TEST_SERVICE_ID = "2e90d34f2117c0e2764c7bdb541d29d8";
    private Activity activity;
    private ActivityDeveloperModeBinding binding;
    /**
     * Mirrors the EditTexts of the rows in developerDomainContainer in order; its size drives the
     * "n/5" counter and the add limit.
     */
    private final List<EditText> domainEditTexts = new ArrayList<>();
    /**
     * True only during setDebugSwitchChecked, so the change listener ignores programmatic updates.
     */
    private boolean isUpdatingDebugSwitch;
    private boolean isDebugSwitchDialogShowing;
    /**
     * Switch state to restore if the dialog closes without the OK button.
     */
    private boolean pendingDebugSwitchPreviousState;
    private boolean isDebugSwitchChangeConfirmed;

    public static void start(Context context) {
        Intent intent = new Intent(context, DeveloperModeActivity.class);
        // Starting an activity from a non-Activity context, such as an Application, needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected View getInflater() {
        binding = ActivityDeveloperModeBinding.inflate(LayoutInflater.from(this));
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        activity = this;
        binding.layoutTitle.appTitleName.setText("开发者模式");
        binding.layoutTitle.appBack.setOnClickListener(this);
        binding.developerAddDomain.setOnClickListener(this);
        binding.developerSave.setOnClickListener(this);
        binding.developerTestPage.setOnClickListener(this);
        binding.developerScan.setOnClickListener(this);
        binding.developerInAppInterstitialChannelContainer.setVisibility(View.GONE);
        binding.developerDebugSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isUpdatingDebugSwitch) {
                return;
            }
            // Compares against the persisted value, so a switch position that already matches
            // storage opens no dialog.
            boolean previousState = DeveloperModeManager.isDebugEnabled();
            if (isChecked == previousState) {
                return;
            }
            showDebugSwitchConfirmDialog(previousState, isChecked);
        });
    }

    @Override
    protected void initData() {
        // If the listener fires here, the value equals the stored one and it returns early.
        binding.developerDebugSwitch.setChecked(DeveloperModeManager.isDebugEnabled());
        List<String> urls = DeveloperModeManager.getDomains();
        // An empty stored list still gets one blank row.
        if (urls.isEmpty()) {
            addDomainInput("");
        } else {
            for (String url : urls) {
                addDomainInput(url);
            }
        }
        updateDomainCount();
    }

    private void showDebugSwitchConfirmDialog(boolean previousState, boolean targetState) {
        // A second change while a dialog is open is undone at once instead of opening another
        // dialog.
        if (isDebugSwitchDialogShowing) {
            setDebugSwitchChecked(previousState);
            return;
        }
        pendingDebugSwitchPreviousState = previousState;
        // Reset for each dialog so that a confirmation from an earlier dialog cannot suppress this
        // one's rollback.
        isDebugSwitchChangeConfirmed = false;
        isDebugSwitchDialogShowing = true;
        CustomDialogFragment dialogFragment = CustomDialogFragment.create(getSupportFragmentManager())
                .setTitle(targetState ? "开启调试" : "关闭调试")
                .setContent(targetState ? "开启后，开发者模式配置将生效，是否确认开启？" : "关闭后，开发者模式配置将不再生效，是否确认关闭？")
                .setCancelContent("取消")
                .setOkContent("确认")
                .setOkColor(getResources().getColor(R.color.app_blue))
                .setCancelOutside(true)
                .setCancelListener(view -> {
                    // Cancel reverts explicitly to the saved previous state.
                    restoreDebugSwitchState();
                    CustomDialogFragment.dismissDialogFragment();
                })
                .setOkListener(view -> {
                    // Set before applying and dismissing, so the finish listener treats this close
                    // as confirmed and keeps the new state.
                    isDebugSwitchChangeConfirmed = true;
                    applyDebugSwitchState(targetState);
                    CustomDialogFragment.dismissDialogFragment();
                });
        dialogFragment.setFinishListener(() -> {
            // Clears the showing flag and puts the switch back unless OK was pressed.
            isDebugSwitchDialogShowing = false;
            if (!isDebugSwitchChangeConfirmed) {
                setDebugSwitchChecked(pendingDebugSwitchPreviousState);
            }
        });
        dialogFragment.show();
    }

    private void applyDebugSwitchState(boolean enabled) {
        // Stores the value first, then syncs the switch without firing the listener, then asks the
        // application, when its instance exists, to refresh its developer-mode overlay for this
        // activity.
        DeveloperModeManager.setDebugEnabled(enabled);
        setDebugSwitchChecked(enabled);
        if (MyApplication.myApplication != null) {
            MyApplication.myApplication.refreshDeveloperModeOverlay(activity);
        }
    }

    private void restoreDebugSwitchState() {
        isDebugSwitchChangeConfirmed = false;
        setDebugSwitchChecked(pendingDebugSwitchPreviousState);
    }

    private void setDebugSwitchChecked(boolean checked) {
        // The flag surrounds setChecked because setChecked calls the change listener
        // synchronously.
        isUpdatingDebugSwitch = true;
        binding.developerDebugSwitch.setChecked(checked);
        isUpdatingDebugSwitch = false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.app_back) {
            finish();
        } else if (id == R.id.developer_add_domain) {
            // Same five-row limit as saveDomains and updateDomainCount; the button is also
            // disabled at five, so this is a second guard.
            if (domainEditTexts.size() >= 5) {
                ScToastUtil.showCenterToast(this, "最多添加5个域名");
                return;
            }
            addDomainInput("");
            updateDomainCount();
        } else if (id == R.id.developer_save) {
            saveConfig();
        } else if (id == R.id.developer_test_page) {
            ServiceJumpUtil.create(this).setId(TEST_SERVICE_ID).jump();
        } else if (id == R.id.developer_scan) {//打开扫码页面
            Intent intent = new Intent(this, QrCodeActivity.class);
            intent.putExtra("source", "ServiceStatisticsActivity"); // 添加来源标识
            ScActivityUtil.start(activity, intent);
        }
    }

    private void addDomainInput(String text) {
        // Inflated with attachToRoot false and added to the container explicitly at the end, after
        // its EditText is registered in domainEditTexts.
        View itemView = LayoutInflater.from(this).inflate(R.layout.item_developer_domain,
                binding.developerDomainContainer,
                false);
        EditText etDomain = itemView.findViewById(R.id.developer_domain_input);
        TextView tvDelete = itemView.findViewById(R.id.developer_domain_delete);
        etDomain.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
        etDomain.setSingleLine(true);
        etDomain.setText(text);
        tvDelete.setOnClickListener(v -> {
            // The last remaining row is cleared instead of removed, so the screen keeps at least
            // one input.
            if (domainEditTexts.size() <= 1) {
                etDomain.setText("");
            } else {
                // Removes the row from both the list and the container so the two stay aligned and
                // the counter stays correct.
                domainEditTexts.remove(etDomain);
                binding.developerDomainContainer.removeView(itemView);
                updateDomainCount();
            }
        });
        domainEditTexts.add(etDomain);
        binding.developerDomainContainer.addView(itemView);
    }

    private boolean saveDomains() {
        Set<String> domainSet = new LinkedHashSet<>();
        for (EditText editText : domainEditTexts) {
            // Blank rows are skipped rather than rejected.
            String value = editText.getText() == null ? "" : editText.getText().toString().trim();
            if (TextUtils.isEmpty(value)) {
                continue;
            }
            //规范化域名
            String normalized = WebViewDomainWhitelistManager.normalizeHttpHostOrDomain(value);
            // An entry that normalizes to empty is reported as invalid and aborts the whole save,
            // storing nothing.
            if (TextUtils.isEmpty(normalized)) {
                ScToastUtil.showCenterToast(this, "请输入正确的域名");
                return false;
            }
            // Duplicates are compared after normalization, so two entries that normalize to the
            // same value are rejected; the LinkedHashSet keeps first-seen order.
            if (domainSet.contains(normalized)) {
                ScToastUtil.showCenterToast(this, "域名不能重复");
                return false;
            }
            domainSet.add(normalized);
            // Only reachable with more than five filled rows, e.g. from a longer stored list
            // loaded by initData.
            if (domainSet.size() > 5) {
                ScToastUtil.showCenterToast(this, "最多添加5个域名");
                return false;
            }
        }
        List<String> domains = new ArrayList<>(domainSet);
        DeveloperModeManager.saveDomains(domains);
        // Rows are rebuilt from the saved list, so the screen shows normalized values with blanks
        // dropped, e.g. rows "x", "", "y" become two rows.
        rebuildInputs(domains);
        return true;
    }

    private void saveConfig() {
        // The success toast appears only when saveDomains returns true; otherwise saveDomains has
        // already shown its own error.
        if (!saveDomains()) {
            return;
        }
        ScToastUtil.showCenterToast(this, "保存成功");
    }

    private void rebuildInputs(List<String> domains) {
        // Views and list are cleared together before re-adding; a null or empty list leaves one
        // blank row.
        binding.developerDomainContainer.removeAllViews();
        domainEditTexts.clear();
        if (domains == null || domains.isEmpty()) {
            addDomainInput("");
        } else {
            for (String domain : domains) {
                addDomainInput(domain);
            }
        }
        updateDomainCount();
    }

    private void updateDomainCount() {
        // E.g. 3 rows show "3/5"; at 5 the add button is disabled and drawn at 45% opacity.
        binding.developerDomainCount.setText(domainEditTexts.size() + "/5");
        binding.developerAddDomain.setEnabled(domainEditTexts.size() < 5);
        binding.developerAddDomain.setAlpha(binding.developerAddDomain.isEnabled() ? 1f : 0.45f);
    }

    /**
     * Maps each AppAdChannel to its radio button id; NONE and any unmatched value fall back to the
     * none button.
     */
    private int getChannelRadioId(AppAdChannel channel) {
        if (channel == AppAdChannel.SELF) {
            return R.id.developer_in_app_interstitial_channel_self;
        } else if (channel == AppAdChannel.BEIZI) {
            return R.id.developer_in_app_interstitial_channel_beizi;
        } else if (channel == AppAdChannel.WJA) {
            return R.id.developer_in_app_interstitial_channel_wja;
        } else if (channel == AppAdChannel.LY) {
            return R.id.developer_in_app_interstitial_channel_ly;
        }
        return R.id.developer_in_app_interstitial_channel_none;
    }

    /**
     * Reverse of getChannelRadioId: the checked id maps back to a channel, and no selection (-1)
     * or an unknown id gives NONE.
     */
    private AppAdChannel getSelectedInAppInterstitialChannel() {
        int checkedId = binding.developerInAppInterstitialChannelGroup.getCheckedRadioButtonId();
        if (checkedId == R.id.developer_in_app_interstitial_channel_self) {
            return AppAdChannel.SELF;
        } else if (checkedId == R.id.developer_in_app_interstitial_channel_beizi) {
            return AppAdChannel.BEIZI;
        } else if (checkedId == R.id.developer_in_app_interstitial_channel_wja) {
            return AppAdChannel.WJA;
        } else if (checkedId == R.id.developer_in_app_interstitial_channel_ly) {
            return AppAdChannel.LY;
        }
        return AppAdChannel.NONE;
    }

    private int getInputInAppInterstitialDailyLimit() {
        String value = binding.developerInAppInterstitialLimitInput.getText() == null
                ? ""
                : binding.developerInAppInterstitialLimitInput.getText().toString().trim();
        // Null or blank text gives 0.
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            // Negative numbers are clamped to 0, and non-numeric or out-of-int-range text throws
            // NumberFormatException and also gives 0, e.g. "-3" → 0, "abc" → 0, "7" → 7.
            return Math.max(Integer.parseInt(value), 0);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

}
