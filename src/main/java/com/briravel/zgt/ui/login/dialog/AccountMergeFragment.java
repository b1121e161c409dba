/*
 * Shows a centred account-merge dialog that is configured by chained setters and opened with
 * show(). create() stores the FragmentManager that show() later uses, and initData reads
 * isChangePhone and title to choose between two content blocks and fill in the title. Confirm runs
 * the caller's ClickListener and then closes the dialog; in change-phone mode it does so only
 * after the agreement checkbox is ticked. The agreement link opens a web page through
 * HydraManager.
 */
package com.briravel.zgt.ui.login.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.iflytek.scmpframebase.customview.dialog.fragment.BaseViewDialogFragment;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.briravel.zgt.R;
import com.briravel.zgt.databinding.DialogAccountMergeBinding;
import com.briravel.zgt.hydra.control.HydraConfig;
import com.briravel.zgt.hydra.control.HydraManager;
import com.briravel.zgt.utils.SysCode;

public class AccountMergeFragment extends BaseViewDialogFragment implements View.OnClickListener {

    DialogAccountMergeBinding binding;
    private ClickListener clickListener;
    private FragmentManager mFragmentManager;
    private boolean isChangePhone = true;//是否更换手机号

    /**
     * Default title; setTitle replaces it, and initData copies it to the view.
     */
    private String title = "账号合并提示";

    public AccountMergeFragment() {

    }

    public static AccountMergeFragment create(FragmentManager FragmentManager) {
        return new AccountMergeFragment().setFragmentManager(FragmentManager);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        // The position is set before super.onCreate runs; keep that order when editing.
        setLocal(BaseViewDialogFragment.Local.CENTER);
        super.onCreate(savedInstanceState);

    }

    @Override
    public View getLayoutRes() {

        binding = DialogAccountMergeBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {

        binding.checkBoxViewTxt.setOnClickListener(this);
        binding.cancel.setOnClickListener(this);
        binding.sure.setOnClickListener(this);
        binding.xieyi.setOnClickListener(this);


    }

    @Override
    protected void initData() {

        // Change-phone mode shows content1 and the agreement checkbox row. Otherwise content2 is
        // shown and checkBg becomes INVISIBLE, which hides it but keeps its space in the layout,
        // unlike GONE.
        if (isChangePhone) {

            binding.content1.setVisibility(View.VISIBLE);
            binding.content2.setVisibility(View.GONE);
            binding.checkBg.setVisibility(View.VISIBLE);

        } else {

            binding.content1.setVisibility(View.GONE);
            binding.content2.setVisibility(View.VISIBLE);
            binding.checkBg.setVisibility(View.INVISIBLE);

        }


        binding.title.setText(title);


    }

    @Override
    protected boolean isCancel() {
        return false;
    }

    public AccountMergeFragment setFragmentManager(FragmentManager f) {
        mFragmentManager = f;
        return this;
    }

    public AccountMergeFragment isChangePhone(boolean isChangePhone) {
        this.isChangePhone = isChangePhone;
        return this;
    }

    public AccountMergeFragment setTitle(String title) {
        this.title = title;
        return this;
    }

    public AccountMergeFragment setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    /**
     * Needs a FragmentManager from create() or setFragmentManager; without one, mFragmentManager
     * is null when it is passed to show.
     */
    public AccountMergeFragment show() {

        this.show(mFragmentManager);

        return this;
    }

    /**
     * Static, so callers can close the dialog without holding this instance; it delegates to the
     * base class's static dismissDialog.
     */
    public static void dismissDialogFragment() {

        AccountMergeFragment.dismissDialog();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.cancel :

                dismissDialog();

                break;

            case R.id.checkBoxViewTxt :

                // Tapping the label text toggles the checkbox, so the label behaves as part of it.
                binding.checkBoxView.setChecked(!binding.checkBoxView.isChecked());

                break;

            case R.id.sure :

                // clickListener is used without a null check, so setClickListener must be called
                // before the user can confirm. The listener runs before dismissal.
                if (isChangePhone) {

                    if (binding.checkBoxView.isChecked()) {

                        clickListener.onClick();

                        dismissDialog();

                    } else {

                        ScToastUtil.showCenterToast(getActivity(), "请先阅读并勾选同意《账号注销协议》");
                    }

                } else {

                    clickListener.onClick();

                    dismissDialog();

                }

                break;

            case R.id.xieyi:

                HydraConfig build = new HydraConfig.Builder().setWebParam(SysCode.DELETE, "1", "0", "").create();//加载账号注销协议
                HydraManager.getInstance().init(build).loadWebView(getActivity());

                break;
        }
    }
    public interface ClickListener {

        void onClick();

    }
}
