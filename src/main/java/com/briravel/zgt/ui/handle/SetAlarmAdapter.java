/*
 * Renders each reminder option as a checkbox row with an "ok" marker, checking only rows whose
 * text equals the current selection. setView swaps the selection and rebinds every row.
 */
package com.briravel.zgt.ui.handle;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.briravel.zgt.R;

import java.util.List;

public class SetAlarmAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    CheckBox textView;
    private String txTime;

    public SetAlarmAdapter(List<String> data, String txTime) {
        super(R.layout.adapter_set_alarm,data);
        this.txTime = txTime;
    }

    @Override
    protected void convert(BaseViewHolder holder, String strings) {
        textView=holder.getView(R.id.name);
        holder.setText(R.id.name,strings);
        // Rows match by text, so two identical entries would both show as selected.
        if(txTime.equals(strings)){
            textView.setChecked(true);
            holder.setVisible(R.id.ok,true);
        }else{
            textView.setChecked(false);
            holder.setGone(R.id.ok,true);
        }
    }
    /**
     * Takes the selected row's text. notifyDataSetChanged rebinds every row so the old mark
     * clears.
     */
    public  void  setView(String txType){
        txTime=txType;
        notifyDataSetChanged();
    }
}
