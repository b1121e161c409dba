/*
 * Shows the options of a pin as rows lettered A to E by position, with a selection icon that is
 * hidden when the type is send and otherwise reflects each option's check flag.
 */
package com.briravel.zgt.ui.pin;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.briravel.zgt.R;
import com.briravel.zgt.entity.PinReceiveBean;

import java.util.List;

/**
 * 创建PIN 选项
 */
public class PinOptionsAdapter extends BaseQuickAdapter<PinReceiveBean.OptionsBean, BaseViewHolder> {

    /**
     * This is compared with the literal send, so null or any other value shows the selection icon.
     */
    String type;

    public PinOptionsAdapter(List<PinReceiveBean.OptionsBean> data,String type) {
        super(R.layout.adapter_pin_options);
        this.type=type;
    }

    @Override
    protected void convert(BaseViewHolder helper, final PinReceiveBean.OptionsBean item) {
        int pos = helper.getLayoutPosition();
        String right="";
        // Rows after the fifth get no letter prefix.
        switch (pos){
            case 0:
                right="A、 ";
                break;
            case 1:
                right="B、 ";
                break;
            case 2:
                right="C、 ";
                break;
            case 3:
                right="D、 ";
                break;
            case 4:
                right="E、 ";
                break;
        }
        helper.setText(R.id.content,right+item.getOptionsContent());

        if ("send".equals(type)){
            helper.setGone(R.id.check, true);
        }else {
            // Visibility is set in both branches so a recycled row never keeps the icon state of
            // the option it showed before.
            helper.setVisible(R.id.check, true);
            if (item.isCheck()){
                helper.setImageResource(R.id.check,R.mipmap.pin_select);
                item.setCheck(true);

            }else {
                helper.setImageResource(R.id.check,R.mipmap.pin_select_un);
                item.setCheck(false);
            }
        }
    }

}
