/*
 * Binds each option entry to a row that holds a single EditText, showing either the stored text or
 * an empty field with a numbered hint. The activity sets the data through
 * notifyDataSetChanged(List) and later reads the typed text back from the row views. The text
 * watcher never writes into the beans, so the beans hold only what the activity last put in them.
 */
package com.briravel.zgt.ui.pin;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.briravel.zgt.R;
import com.briravel.zgt.entity.PinSaveBean;

import java.util.List;

public class PinAddSelectAdapter extends BasePinAdapter<PinAddSelectAdapter.ViewHolder> {

    private List<PinSaveBean.OptionsBean> mDataList;

    public PinAddSelectAdapter(Context context) {
        super(context);
    }

    @Override
    public void notifyDataSetChanged(List<PinSaveBean.OptionsBean> datas) {
        // Keeps the caller's list reference, then refreshes every row.
        mDataList = datas;
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Reports zero rows until a list has been supplied.
        return this.mDataList == null ? 0 : this.mDataList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.getInflater().inflate(R.layout.adapter_pin_add_select, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.setData(mDataList.get(position), position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        EditText editText;

        public ViewHolder(View itemView) {
            super(itemView);
            editText = itemView.findViewById(R.id.select);
            // The watcher does not cut the text. Once the length reaches 20 it shows a toast and
            // moves the cursor to index 20, which is always within the text at that point.
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() >= 20) {
                        ScToastUtil.showCenterToast(itemView.getContext(), "每个选项不超过20字");
                        editText.setSelection(20);
                    }
                }
            });
        }

        public void setData(PinSaveBean.OptionsBean data, int position) {
            // Any content that is blank or contains the placeholder prefix is shown as an empty
            // field with a hint numbered by row. For example, content "选项3" bound at position 0
            // shows hint "选项1".
            if (ScStringUtil.isBlank(data.getOptionsContent()) || data.getOptionsContent().contains("选项")) {
                editText.setText("");
                editText.setHint("选项" + (position + 1));
            } else {
                editText.setText(data.getOptionsContent());
            }
        }
    }
}
