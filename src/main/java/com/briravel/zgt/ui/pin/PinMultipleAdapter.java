/*
 * Binds one card per pin message in a list, picking one of three renderings by item type: a
 * read-only card, a card whose receipt option can still be picked, and a card showing the picked
 * receipt. Each card fills the same layout with the sender, times, content, attachment and message
 * counters. It then builds a nested list of the item's options through PinListAdapter. The
 * selected option is kept as a check flag on each option object, set from the item's chosen option
 * id on every bind and, on pending cards, changed by taps in the nested list.
 */
package com.briravel.zgt.ui.pin;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.iflytek.scmpframebase.utils.ScImageLoadUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.briravel.zgt.R;
import com.briravel.zgt.entity.PinDataBean;

import java.util.List;

public class PinMultipleAdapter extends BaseMultiItemQuickAdapter<PinDataBean.ListBean, BaseViewHolder> {

    public PinMultipleAdapter(List<PinDataBean.ListBean> data) {
        super(data);
        // All three types inflate the same layout, and the type only changes how convert fills it,
        // so a new type also needs a case in convert.
        addItemType(3, R.layout.adapter_pin_list);
        addItemType(1, R.layout.adapter_pin_list);
        addItemType(2, R.layout.adapter_pin_list);
        // Registering the answer label sends taps on it to the host's child-click listener; no
        // such listener is set in this class.
        addChildClickViewIds(R.id.answer);
    }

    @Override
    protected void convert(BaseViewHolder helper, final PinDataBean.ListBean item) {
        // Types 3, 1 and 2 map to the read, pending-receipt and receipt-done cards; any other type
        // binds nothing.
        switch (helper.getItemViewType()) {
            case 3://已阅
                setRead(helper, item);
                break;
            case 1://回执
                setHandle(helper, item);
                break;
            case 2://已回执
                setHandleDone(helper, item);
                break;
        }
    }

    /**
     *  已阅
     */
    private void setRead(BaseViewHolder helper, final PinDataBean.ListBean item) {
        helper.setText(R.id.name, item.getUserName());
        ScImageLoadUtil.create(getContext()).setError(R.mipmap.default_icon).setRadius(10).setPath(item.getUserHead()).load((ImageView) helper.getView(R.id.head));
        helper.setText(R.id.time, item.getCreateTime());
        // Each optional block sets both the visible and the gone branch because holders are
        // recycled; without the else branch a card would keep the timing, attachment or message
        // badge of the item it showed before.
        if (ScStringUtil.isNotBlank(item.getTimingTime())) {
            helper.setVisible(R.id.dsTimeBg, true);
            helper.setText(R.id.dsTime, item.getTimingTime());
        } else {
            helper.setGone(R.id.dsTimeBg, true);
        }
        helper.setText(R.id.content, item.getContent());
        if (item.getAnnexNum() != null && item.getAnnexNum() > 0) {
            helper.setVisible(R.id.fileBg, true);
            helper.setText(R.id.fileNum, String.valueOf(item.getAnnexNum()));
        } else {
            helper.setGone(R.id.fileBg, true);
        }

        if (item.getLeaveMessageNum() != null && item.getLeaveMessageNum() > 0) {
            helper.setVisible(R.id.msgBg, true);
            helper.setText(R.id.msgNum, String.valueOf(item.getLeaveMessageNum()));
        } else {
            helper.setGone(R.id.msgBg, true);
        }

        helper.setTextColor(R.id.answer, getContext().getResources().getColor(R.color.color_999999));
        // The label shows receipts over recipients, so 3 of 10 reads as 查看详情（3/10）.
        helper.setText(R.id.answer, "查看详情（" + item.getPersonReceiptNum() + "/" + item.getPersonNum() + "）");

        RecyclerView listRV = helper.getView(R.id.listRv);
        listRV.setLayoutManager(new LinearLayoutManager(getContext()));
        // A fresh nested adapter with check icons hidden is created on every bind, so no selection
        // state stays on the adapter itself.
        final PinListAdapter pinListAdapter = new PinListAdapter(false);
        listRV.setAdapter(pinListAdapter);

        if (item.getOptions()!=null && item.getOptions().size()>0){
            pinListAdapter.setNewInstance(item.getOptions());
        }else {
            // Passing null clears rows left in this recycled nested list by the previous item.
            pinListAdapter.setNewInstance(null);
        }
    }

    /**
     * 未已阅或回执
     */
    private void setHandle(BaseViewHolder helper, final PinDataBean.ListBean finalListBean) {
        helper.setText(R.id.name, finalListBean.getUserName());
        ScImageLoadUtil.create(getContext()).setRadius(10).setError(R.mipmap.default_icon).setPath(finalListBean.getUserHead()).load((ImageView) helper.getView(R.id.head));
        helper.setText(R.id.time, finalListBean.getCreateTime());
        if (ScStringUtil.isNotBlank(finalListBean.getTimingTime())) {
            helper.setVisible(R.id.dsTimeBg, true);
            helper.setText(R.id.dsTime, finalListBean.getTimingTime());
        } else {
            helper.setGone(R.id.dsTimeBg, true);
        }

        helper.setText(R.id.content, finalListBean.getContent());
        if (finalListBean.getAnnexNum() != null && finalListBean.getAnnexNum() > 0) {
            helper.setVisible(R.id.fileBg, true);
            helper.setText(R.id.fileNum, String.valueOf(finalListBean.getAnnexNum()));
        } else {
            helper.setGone(R.id.fileBg, true);
        }
        if (finalListBean.getLeaveMessageNum() != null && finalListBean.getLeaveMessageNum() > 0) {
            helper.setVisible(R.id.msgBg, true);
            helper.setText(R.id.msgNum, String.valueOf(finalListBean.getLeaveMessageNum()));
        } else {
            helper.setGone(R.id.msgBg, true);
        }
        // The blue label marks the only card type whose options react to taps.
        helper.setTextColor(R.id.answer, getContext().getResources().getColor(R.color.txt_blue));
        helper.setText(R.id.answer, "回执（" + finalListBean.getPersonReceiptNum() + "/" + finalListBean.getPersonNum() + "）");

        RecyclerView listRV = helper.getView(R.id.listRv);
        listRV.setLayoutManager(new LinearLayoutManager(getContext()));
        final PinListAdapter pinListAdapterHandle = new PinListAdapter(true);
        listRV.setAdapter(pinListAdapterHandle);
        if (finalListBean.getOptions()!=null && finalListBean.getOptions().size()>0){
            // The tap handler writes straight into the item's option objects. With three options
            // and a tap at position 1, the flags become false, true, false, and then the nested
            // list redraws.
            pinListAdapterHandle.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    for (int i = 0; i < finalListBean.getOptions().size(); i++) {
                        if (i == position) {
                            finalListBean.getOptions().get(i).setCheck(true);
                        } else {
                            finalListBean.getOptions().get(i).setCheck(false);
                        }
                    }
                    pinListAdapterHandle.notifyDataSetChanged();
                }
            });

            // Before the list is shown, the flags are reset so only the option whose id equals the
            // item's chosen id is checked. This runs on every bind, so the chosen id replaces a
            // tapped choice whenever the card is bound again. Each option id must be non-null,
            // because equals is called on it.
            for (int i = 0; i < finalListBean.getOptions().size(); i++) {
                if (finalListBean.getOptions().get(i).getId().equals(finalListBean.getOptionsId())) {
                    finalListBean.getOptions().get(i).setCheck(true);
                } else {
                    finalListBean.getOptions().get(i).setCheck(false);
                }
            }
            pinListAdapterHandle.setNewInstance(finalListBean.getOptions());
        }else {
            pinListAdapterHandle.setNewInstance(null);
        }
    }

    /**
     * 已回执
     */
    private void setHandleDone(BaseViewHolder helper, final PinDataBean.ListBean item) {
        helper.setText(R.id.name, item.getUserName());
        ScImageLoadUtil.create(getContext()).setError(R.mipmap.default_icon).setRadius(10).setPath(item.getUserHead()).load((ImageView) helper.getView(R.id.head));
        helper.setText(R.id.time, item.getCreateTime());
        if (ScStringUtil.isNotBlank(item.getTimingTime())) {
            helper.setVisible(R.id.dsTimeBg, true);
            helper.setText(R.id.dsTime, item.getTimingTime());
        } else {
            helper.setGone(R.id.dsTimeBg, true);
        }

        helper.setText(R.id.content, item.getContent());
        if (item.getAnnexNum() != null && item.getAnnexNum() > 0) {
            helper.setVisible(R.id.fileBg, true);
            helper.setText(R.id.fileNum, String.valueOf(item.getAnnexNum()));
        } else {
            helper.setGone(R.id.fileBg, true);
        }

        if (item.getLeaveMessageNum() != null && item.getLeaveMessageNum() > 0) {
            helper.setVisible(R.id.msgBg, true);
            helper.setText(R.id.msgNum, String.valueOf(item.getLeaveMessageNum()));
        } else {
            helper.setGone(R.id.msgBg, true);
        }

        helper.setTextColor(R.id.answer, getContext().getResources().getColor(R.color.color_999999));
        helper.setText(R.id.answer, "已回执（" + item.getPersonReceiptNum() + "/" + item.getPersonNum() + "）");

        RecyclerView listRV = helper.getView(R.id.listRv);
        listRV.setLayoutManager(new LinearLayoutManager(getContext()));
        final PinListAdapter pinListAdapter = new PinListAdapter(true);
        listRV.setAdapter(pinListAdapter);

        // This uses the same marking as the pending card but has no tap handler, so the checked
        // icon only reflects the chosen id.
        if (item.getOptions() != null && item.getOptions().size() > 0) {
            for (int i = 0; i < item.getOptions().size(); i++) {
                if (item.getOptions().get(i).getId().equals(item.getOptionsId())) {
                    item.getOptions().get(i).setCheck(true);
                } else {
                    item.getOptions().get(i).setCheck(false);
                }
            }
            pinListAdapter.setNewInstance(item.getOptions());
        }else {
            pinListAdapter.setNewInstance(null);
        }
    }

    /**
     * Renders one item's options as lettered rows; isCheck decides whether the selection icon
     * appears at all.
     */
    public class PinListAdapter extends BaseQuickAdapter<PinDataBean.ListBean.OptionsBean, BaseViewHolder> {

        private boolean isCheck;

        public PinListAdapter(boolean isCheck) {
            super(R.layout.adapter_pin_list_in);
            this.isCheck = isCheck;
        }

        @Override
        protected void convert(BaseViewHolder helper, final PinDataBean.ListBean.OptionsBean item) {
            int pos = helper.getLayoutPosition();
            String right = "";
            // Letters come from the row position, so only the first five rows get A to E, and a
            // sixth row or later shows its content with no prefix.
            switch (pos) {
                case 0:
                    right = "A、 ";
                    break;
                case 1:
                    right = "B、 ";
                    break;
                case 2:
                    right = "C、 ";
                    break;
                case 3:
                    right = "D、 ";
                    break;
                case 4:
                    right = "E、 ";
                    break;
            }
            helper.setText(R.id.content, right + item.getOptionsContent());

            // Both branches set the icon's visibility because the row view may be recycled from
            // the other state.
            if (isCheck) {
                helper.setVisible(R.id.check, true);
                if (item.isCheck()) {
                    helper.setImageResource(R.id.check, R.mipmap.pin_select);
                    item.setCheck(true);
                } else {
                    helper.setImageResource(R.id.check, R.mipmap.pin_select_un);
                    item.setCheck(false);
                }
            } else {
                helper.setGone(R.id.check, true);
            }
        }
    }
}
