/*
 * Binds OtherZwList rows as three text fields: organization, department and position, each cleared
 * when blank. Taps on the first field call onAddressPart and taps on the second call onAddressJob,
 * each with the row's position. The position field has no handler. The listener must be set before
 * any tap, because the handlers call it unchecked.
 */
package com.briravel.zgt.ui.adapter.AddressAdapter;

import android.app.Activity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.briravel.zgt.R;
import com.briravel.zgt.entity.OtherZwList;

import java.util.List;

/**
 * 通讯录  其他组织adapter
 */
public class AddressOtherListAdapter extends BaseQuickAdapter<OtherZwList, BaseViewHolder> {

    private Activity activity;
    /**
     * Set through setOnItemClickBtnListener; no null check guards its use in the click handlers.
     */
    private onItemClickListener onItemClickListener;


    public AddressOtherListAdapter(List<OtherZwList> data, Activity activity) {
        super(R.layout.adapter_otherlist, data);
        this.activity = activity;
    }

    @Override
    protected void convert(final BaseViewHolder helper, OtherZwList item) {

        // Each field shows its value when non-blank. A blank value clears whatever text the view
        // already holds.
        if (ScStringUtil.isNotBlank(item.getOrgName())) {
            helper.setText(R.id.address_apart, item.getOrgName());
        } else {
            helper.setText(R.id.address_apart, "");
        }

        if (ScStringUtil.isNotBlank(item.getOrganizationName())) {
            helper.setText(R.id.address_job, item.getOrganizationName());
        } else {
            helper.setText(R.id.address_job, "");
        }

        if (ScStringUtil.isNotBlank(item.getPosition())) {
            helper.setText(R.id.address_work, item.getPosition());
        } else {
            helper.setText(R.id.address_work, "");
        }



        // New handlers replace the old ones on every bind, so each one reads the position of the
        // holder that is current.
        helper.getView(R.id.address_apart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAbsoluteAdapterPosition is read at tap time and counts from the
                // RecyclerView's own adapter, so rows ahead of this data shift the value.
                onItemClickListener.onAddressPart(helper.getAbsoluteAdapterPosition());


            }
        });
        helper.getView(R.id.address_job).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onAddressJob(helper.getAbsoluteAdapterPosition());


            }
        });

    }

    public void setOnItemClickBtnListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface onItemClickListener {
        void onAddressPart(int position);
        void onAddressJob(int position);
    }
}
