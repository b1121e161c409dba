/*
 * Dialog for editing a name, holding a text field, a confirm button and a cancel button. show
 * fills the field and sizes the window; the text watcher enables confirm only for non-empty text.
 * Confirm hands the text to the MettingModifyNameClickLisenter only when it differs from the name
 * passed to show.
 */
package com.elsavia.meetingsdk.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elsavia.common.utils.ToastUtils;
import com.elsavia.common.view.customEditText.CustomEditText;
import com.elsavia.meetingsdk.R;
import com.elsavia.meetingsdk.utils.ScreenUtils;

/**
 * 修改名称的dialog
 */


public class MettingModifyNameDialog extends Dialog implements View.OnClickListener {
    private TextView dmmn_tv_l, dmmn_tv_c,tvTitle;
    private CustomEditText dmmn_et_name;
    private MettingModifyNameClickLisenter meetingClickLisenter;
    /**
     * The name passed to show, compared against on confirm so that an unchanged name is never
     * reported.
     */
    private String preName;

    public MettingModifyNameDialog(Context context) {
        super(context, R.style.ifly_DefineAlertDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.ifly_dialog_metting_modify_name, null);
        setContentView(view);
        tvTitle=view.findViewById(R.id.dmmn_tv_title);
        dmmn_et_name = (CustomEditText) view.findViewById(R.id.dmmn_et_name);
        dmmn_tv_c = (TextView) view.findViewById(R.id.dmmn_tv_cancel);
        dmmn_tv_c.setOnClickListener(this);
        dmmn_tv_l = (TextView) view.findViewById(R.id.dmmn_tv_sure);
        dmmn_tv_l.setOnClickListener(this);

        dmmn_et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Disables confirm whenever the field is empty, for example after the user deletes
                // every character.
                dmmn_tv_l.setEnabled(!TextUtils.isEmpty(dmmn_et_name.getText().toString()));
            }
        });
        // The same limit of 50 is used by show when it places the cursor.
        dmmn_et_name.setMaxFilters(50);
    }

    public void show(String name) {
        dmmn_et_name.setText(name);
        // Places the cursor at the end of the name but no further than 50; a 60-character name
        // gets selection 50.
        if (name.length()>50) {
            dmmn_et_name.setSelection(50);
        }else{
            dmmn_et_name.setSelection(name.length());
        }
        preName = name;
        super.show();
        // The window is sized after super.show(): 78% of the screen height in landscape, otherwise
        // 78% of the width, so a 1080 px wide portrait screen gives 842 px.
        int orientation = getContext().getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().setLayout((int) (ScreenUtils.screenHeight(getContext()) * 0.78), ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            getWindow().setLayout((int) (ScreenUtils.screenWidth(getContext()) * 0.78), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setExitMeetingClickLisenter(MettingModifyNameClickLisenter meetingClickLisenter) {
        this.meetingClickLisenter = meetingClickLisenter;
    }

    /**
     * A null or empty title keeps the title from the layout.
     */
    public void setDialogTitle(String title){
        if (null!=tvTitle){
            if (!TextUtils.isEmpty(title)){
                tvTitle.setText(title);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // An empty name shows a toast and leaves the dialog open; an unchanged name closes it
        // silently. A listener must have been set before a changed name is confirmed, because
        // modifyName is called without a null check.
        if (v.getId() == R.id.dmmn_tv_cancel) {
            dismiss();
        } else if (v.getId() == R.id.dmmn_tv_sure) {
            String s = dmmn_et_name.getText().toString();
            if (TextUtils.isEmpty(s)) {
                ToastUtils.showShort(getContext(), "输入名称不能为空!");
            } else {
                if (!s.equals(preName)) {
                    meetingClickLisenter.modifyName(s);
                }
                dismiss();
            }
        }
    }

    public interface MettingModifyNameClickLisenter {
        void modifyName(String s);
    }
}
