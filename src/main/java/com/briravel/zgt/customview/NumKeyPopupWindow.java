/*
 * Builds a full-screen PopupWindow around the inflated keypad layout and serves as both the
 * keypad's key listener and the click listener for its buttons. Key presses edit numEt's Editable
 * at the cursor. The confirm button reads the trimmed text, and only a non-blank value closes the
 * window and reaches the callback. Every other registered click, from cancel or the outer area,
 * just dismisses.
 */
package com.briravel.zgt.customview;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.briravel.zgt.databinding.DialogKeynumViewBinding;
import com.briravel.zgt.imp.KeyNumCallBack;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;

/**
 * Full-screen popup with a numeric keypad for entering a number (the room capacity). "确定" hands a
 * non-blank number to the KeyNumCallBack and closes; "取消" or a tap outside the panel closes
 * without a result.
 */
public class NumKeyPopupWindow extends PopupWindow implements NumKeyView.OnKeyPressListener, View.OnClickListener {

    /**
     * The view binding owns every child view used below, so views are reached through it and never
     * looked up by id.
     */
    private final DialogKeynumViewBinding binding;
    private final KeyNumCallBack callBack;
    private final Activity activity;

    public NumKeyPopupWindow(Activity activity, KeyNumCallBack callBack) {
        super(activity);
        this.activity = activity;
        this.callBack = callBack;
        binding = DialogKeynumViewBinding.inflate(activity.getLayoutInflater());
        setContentView(binding.getRoot());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // ARGB 0x80000000 is black at alpha 0x80 (128 of 255), so the screen behind the panel
        // shows through at about half strength.
        setBackgroundDrawable(new ColorDrawable(0x80000000));

        // Input comes only from the keypad, never from the system keyboard.
        binding.numEt.setShowSoftInputOnFocus(false);
        binding.keyboardview.setOnKeyPressListener(this);
        binding.cancel.setOnClickListener(this);
        // outWindow shares this listener with cancel, so a tap on it falls into the plain-dismiss
        // branch of onClick.
        binding.outWindow.setOnClickListener(this);
        binding.sure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.sure) {
            // Trimming first means input made only of spaces is treated like empty input.
            String num = binding.numEt.getText().toString().trim();
            if (ScStringUtil.isBlank(num)) {
                ScToastUtil.showCenterToast(activity, "请输入人数");
                return;
            }
            // The window closes before the callback runs, so the callback sees it already
            // dismissed; with a null callback the window still closes.
            dismiss();
            if (callBack != null) {
                callBack.onSelectNum(num);
            }
        } else {
            dismiss();
        }
    }

    @Override
    public void onInertKey(String text) {
        Editable editable = binding.numEt.getText();
        // getSelectionStart can return -1 when there is no cursor, so the index is floored at 0
        // and the digit then goes in front.
        int start = Math.max(binding.numEt.getSelectionStart(), 0);
        editable.insert(start, text);
    }

    @Override
    public void onDeleteKey() {
        Editable editable = binding.numEt.getText();
        int start = binding.numEt.getSelectionStart();
        // A start of 0 means nothing lies left of the cursor, so the key does nothing, and a
        // negative start fails the same test.
        if (editable != null && editable.length() > 0 && start > 0) {
            editable.delete(start - 1, start);
        }
    }

    @Override
    public void onClearKey() {
        binding.numEt.setText("");
    }
}
