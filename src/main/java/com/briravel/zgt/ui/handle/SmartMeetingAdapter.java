/*
 * Binds meeting slot rows, checking the checkbox and showing the "ok" marker only for the row
 * whose layout position equals the stored selection. setView moves the selection and rebinds all
 * rows.
 */
package com.briravel.zgt.ui.handle;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.briravel.zgt.R;

import java.util.List;

public class SmartMeetingAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    CheckBox textView;
    private  int position;
    public SmartMeetingAdapter(List<String> data,int position) {
        super(R.layout.adapter_smart_meeting,data);
        this.position=position;
    }

    @Override
    protected void convert(BaseViewHolder holder, String strings) {
        textView=holder.getView(R.id.date);
        holder.setText(R.id.date,strings);
        // Comparing positions instead of text keeps identical slot strings distinct; for example,
        // with the selection at 2 only the third row is checked.
        if(position==holder.getLayoutPosition()){
            textView.setChecked(true);
            holder.setVisible(R.id.ok,true);
        }else{
            textView.setChecked(false);
            holder.setGone(R.id.ok,true);
        }
    }
    public  void  setView(int pos){
        position=pos;
        notifyDataSetChanged();
    }
}
