/*
 * Binds account-binding rows: each shows a bind or unbind label chosen by isBind() and one of two
 * fixed names and logos chosen by credential class, and the bind button is registered as a child
 * click view for the list owner to handle.
 */
package com.briravel.zgt.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.iflytek.scmpframebase.utils.ScImageLoadUtil;
import com.briravel.zgt.R;
import com.briravel.zgt.entity.AccountBean;

public class AccountAdapter extends BaseQuickAdapter<AccountBean.CredenceListDTO, BaseViewHolder> {
    public AccountAdapter() {
        super(R.layout.adapter_account);
        addChildClickViewIds(R.id.btnBind);
    }

    @Override
    protected void convert(BaseViewHolder holder, AccountBean.CredenceListDTO item) {
        ImageView logo = holder.getView(R.id.logo);
        if(item.isBind())
            holder.setText(R.id.btnBind,"取消绑定");
        else
            holder.setText(R.id.btnBind,"绑定");

        // Only the exact class "Credence_008" gets the first name and logo; any other value, null
        // included, gets the second, because equals is called on the literal.
        if("Credence_008".equals(item.getCredenceClass())){
            holder.setText(R.id.name,"支付宝");
            ScImageLoadUtil.create(getContext()).setPath(R.mipmap.zfblogo).load(logo);
        }else{
            holder.setText(R.id.name,"微信");
            ScImageLoadUtil.create(getContext()).setPath(R.mipmap.wxlogo).load(logo);
        }
    }
}
