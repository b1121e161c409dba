/*
 * Lists EnterpriseBean rows in adapter_enterprise_choose, showing each enterprise name and
 * exposing the handle view as a child-click target for the host.
 */
package com.briravel.zgt.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.briravel.zgt.R;
import com.briravel.zgt.entity.EnterpriseBean;

public class EnterpriseChooseAdapter extends BaseQuickAdapter<EnterpriseBean, BaseViewHolder> {

    public EnterpriseChooseAdapter() {
        super(R.layout.adapter_enterprise_choose);
        addChildClickViewIds(R.id.handle);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder holder, EnterpriseBean info) {
        // A blank enterprise name leaves the name view untouched.
        if(ScStringUtil.isNotBlank(info.getEnterpriseName())){
            holder.setText(R.id.name, info.getEnterpriseName());
        }
    }


}
