/*
 * Lists XzqhInfo values as checkable rows and ticks each row whose value equals the selected value
 * mc. setCheck replaces mc and rebinds every row, so the checks always follow the latest
 * selection.
 */
package com.briravel.zgt.ui.adapter;

import android.widget.CheckBox;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.briravel.zgt.R;
import com.briravel.zgt.entity.XzqhInfo;

import java.util.List;

public class HomeDictPopAdapter extends BaseQuickAdapter<XzqhInfo, BaseViewHolder> {
    private String mc;
    public HomeDictPopAdapter(List<XzqhInfo> data,String mc) {
        super(R.layout.item_dict_pop, data);
        this.mc=mc;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, XzqhInfo item) {
        holder.setText(R.id.dict_city,item.getValue());
        CheckBox text = holder.getView(R.id.dict_city);
        // Both branches set the state because a recycled CheckBox keeps the check from its
        // previous row.
        if(mc.equals(item.getValue())){
            text.setChecked(true);
        }else {
            text.setChecked(false);
        }

    }



    public void setCheck(String str){
        this.mc=str;
        notifyDataSetChanged();

    }

}
