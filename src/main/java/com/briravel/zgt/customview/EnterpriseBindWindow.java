/*
 * A full-screen form that collects a name and an ID number, validates them and passes both to
 * EnterpriseCallBack.onResult. Cancel closes it; done runs judgeContent, which stops at the first
 * failed check with a centered toast. showAsDropDown sizes the window to the space below the
 * anchor.
 */
package com.briravel.zgt.customview;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.scmpframebase.utils.GrayModeUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.briravel.zgt.R;
import com.briravel.zgt.imp.EnterpriseCallBack;
import com.briravel.zgt.utils.CommUtil;

public class EnterpriseBindWindow extends PopupWindow implements View.OnClickListener {
    private View mMenuView;
    private Context mContext;
    private TextView cancel, done;
    private RelativeLayout close, selectBg;
    private EditText cardName, cardNum;
    private EnterpriseCallBack enterpriseCallBack;
    /**
     * Only assigned here, so the ID-number format check in judgeContent always runs.
     */
    private String type = "111";

    public EnterpriseBindWindow(Context context, EnterpriseCallBack enterpriseCallBack) {
        super(context);
        this.mContext = context;
        this.enterpriseCallBack = enterpriseCallBack;
        mMenuView = LayoutInflater.from(context).inflate(
                R.layout.dialog_enterprise_manage, null);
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
    }

    /**
     * Only the two buttons get click listeners; the inputs are read when done is tapped.
     */
    private void initWidget(View mContentView) {
        cancel = mContentView.findViewById(R.id.cancel);
        done = mContentView.findViewById(R.id.done);
        cardName = mContentView.findViewById(R.id.cardName);
        cardNum = mContentView.findViewById(R.id.cardNum);


        cancel.setOnClickListener(this);
        done.setOnClickListener(this);
    }


    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }


    @Override
    public void onClick(View view) {
        // Any other view id falls through with no action.
        switch (view.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.done:
                judgeContent();
                break;
        }
    }

    private void judgeContent() {
        // Checks run in order: blank name, blank number, then CommUtil.checkIdcard on the trimmed
        // number; whitespace-only input counts as blank because of trim.
        if (ScStringUtil.isBlank(cardName.getText().toString().trim())) {
            ScToastUtil.showCenterToast(mContext, "请输入姓名");
            return;
        }
        if (ScStringUtil.isBlank(cardNum.getText().toString().trim())) {
            ScToastUtil.showCenterToast(mContext, "请输入身份证号");
            return;
        }
        if ("111".equals(type) && !CommUtil.checkIdcard(cardNum.getText().toString().trim())) {
            ScToastUtil.showCenterToast(mContext, "请输入正确的身份证号");
            return;
        }
        // The trimmed text is passed on. The window does not dismiss itself on success.
        enterpriseCallBack.onResult(cardName.getText().toString().trim(), cardNum.getText().toString().trim());
    }

    @Override
    public void showAsDropDown(View parent) {
        // The height is the display height minus the anchor's visible bottom, e.g. 1920 − 400 =
        // 1520 px, so the window covers only the area under the anchor.
        Rect rect = new Rect();
        parent.getGlobalVisibleRect(rect);
        int h = parent.getResources().getDisplayMetrics().heightPixels - rect.bottom;
        setHeight(h);
        super.showAsDropDown(parent);

    }

}
