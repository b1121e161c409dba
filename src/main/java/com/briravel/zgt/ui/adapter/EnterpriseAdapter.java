/*
 * Binds EnterpriseBean rows into adapter_enterprise in one of two modes, chosen by the type string
 * given at construction. Mode "1" shows an enterprise's name and code, and mode "2" shows a
 * numbered person with a name and id card. In both modes shipState picks the label and colour of
 * the handle view. The handle is registered for child clicks, so the host decides what a tap does.
 */
package com.briravel.zgt.ui.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.briravel.zgt.R;
import com.briravel.zgt.entity.EnterpriseBean;
import com.briravel.zgt.utils.CommUtil;

public class EnterpriseAdapter extends BaseQuickAdapter<EnterpriseBean, BaseViewHolder> {
    /**
     * Mode selector: only "1" and "2" change the row, and any other value leaves just the sequence
     * number set.
     */
    String type;
    public EnterpriseAdapter(String type) {
        super(R.layout.adapter_enterprise);
        this.type = type;
        addChildClickViewIds(R.id.handle);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, EnterpriseBean info) {
        // Numbered from 1: layout position 0 shows 序号1.
        holder.setText(R.id.number, "序号"+(holder.getLayoutPosition()+1));
        if("1".equals(type)){
            holder.setGone(R.id.number, true);
            holder.setVisible(R.id.gr, true);
            holder.setText(R.id.name, info.getEnterpriseName());
            holder.setText(R.id.card, info.getEnterpriseCode());
            // shipState "0" labels the handle 绑定 (bind) and "1" labels it 解绑 (unbind); any other
            // value leaves the handle text unchanged.
            if("0".equals(info.getShipState())){
                holder.setText(R.id.handle,"绑定");
                holder.setTextColor(R.id.handle, Color.parseColor("#255EDC"));
            }else if("1".equals(info.getShipState())){
                holder.setText(R.id.handle,"解绑");
                holder.setTextColor(R.id.handle, Color.parseColor("#EA2D2D"));
            }
        }else if("2".equals(type)){
            holder.setVisible(R.id.number, true);
            holder.setVisible(R.id.fr, true);
            holder.setText(R.id.fr_name, info.getUserName());
            holder.setText(R.id.fr_card, CommUtil.hideString(info.getUserIdcard(),1,1));
            // In mode "2", shipState "0" shows 已邀请 (invited) instead of bind, while "1" still
            // shows unbind.
            if("0".equals(info.getShipState())){
                holder.setText(R.id.handle,"已邀请");
                holder.setTextColor(R.id.handle, Color.parseColor("#255EDC"));
            }else if("1".equals(info.getShipState())){
                holder.setText(R.id.handle,"解绑");
                holder.setTextColor(R.id.handle, Color.parseColor("#EA2D2D"));
            }
        }
    }
}
