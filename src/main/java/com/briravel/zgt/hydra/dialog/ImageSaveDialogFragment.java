/*
 * Bottom sheet offering a save action and a close button for an image. A caller builds it with
 * create(), sets an OnSaveClickListener, then calls show(), which uses the stored FragmentManager.
 * Tapping save dismisses the dialog and then calls the listener. Tapping close only dismisses it.
 */
package com.briravel.zgt.hydra.dialog;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.iflytek.scmpframebase.customview.dialog.fragment.BaseViewDialogFragment;
import com.briravel.zgt.R;
import com.briravel.zgt.databinding.DialogImageSaveBinding;

public class ImageSaveDialogFragment extends BaseViewDialogFragment implements View.OnClickListener {

    DialogImageSaveBinding binding;
    private FragmentManager mFragmentManager;
    private String src = "";
    private Context context;
    private OnSaveClickListener onSaveClickListener;

    public static ImageSaveDialogFragment create(FragmentManager fragmentManager) {
        ImageSaveDialogFragment imageSaveDialogFragment = new ImageSaveDialogFragment();
        imageSaveDialogFragment.setFragmentManager(fragmentManager);
        return imageSaveDialogFragment;
    }

    @Override
    public View getLayoutRes() {
        binding = DialogImageSaveBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        // The bottom position is set while the view is being set up, not in onCreate.
        setLocal(BaseViewDialogFragment.Local.BOTTOM);
        binding.save.setOnClickListener(this);
        binding.close.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Both buttons dismiss first; save then calls onSaveClickListener, which must have been
        // set because it is called without a null check.
        switch (view.getId()) {
            case R.id.save:
                dismissDialog();
                onSaveClickListener.onClick();
                break;
            case R.id.close:
                dismissDialog();
                break;
        }
    }

    public ImageSaveDialogFragment setFragmentManager(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
        return this;
    }

    public ImageSaveDialogFragment show() {
        show(mFragmentManager);
        return this;
    }

    public ImageSaveDialogFragment setOnSaveClickListener(OnSaveClickListener  onSaveClickListener) {
        this.onSaveClickListener = onSaveClickListener;
        return this;
    }

    /**
     * Nothing to load; the dialog only holds two buttons.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected boolean isCancel() {
        // Returns true to the base class cancel hook.
        return true;
    }

    /**
     * Called once per tap on save, after the dialog has been dismissed.
     */
    public interface OnSaveClickListener {
        void onClick();
    }
}
