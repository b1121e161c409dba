/*
 * Lists SystemPermissionInfo entries, each with a title and a colored authorization label. Only an
 * isAuthorization value of exactly "0" shows the unauthorized text; every other value, null
 * included, shows the authorized text.
 */
package com.briravel.zgt.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.iflytek.mobilex.utils.StringUtils;
import com.briravel.zgt.R;
import com.briravel.zgt.entity.SystemPermissionInfo;

import java.util.List;

public class SystemPermissionAdapter extends BaseQuickAdapter<SystemPermissionInfo, BaseViewHolder> {

    private Context context;

    public SystemPermissionAdapter(List<SystemPermissionInfo> data, Context context) {
        super(R.layout.item_system_permission, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SystemPermissionInfo item) {

        // The literal goes first so a null value does not throw; it falls into the authorized
        // branch.
        if ("0".equals(item.getIsAuthorization())) {
            helper.setText(R.id.auth, R.string.unauth_permission);
            helper.setTextColor(R.id.auth, context.getResources().getColor(R.color.color_fd531b));
        } else {
            helper.setText(R.id.auth, R.string.auth_permission);
            helper.setTextColor(R.id.auth, context.getResources().getColor(R.color.light_gray_textcolor));
        }

        // A blank name clears the title, so a recycled row does not keep an earlier permission's
        // title.
        if (StringUtils.isNotBlank(item.getPermissionName())) {
            helper.setText(R.id.title, item.getPermissionName());
        } else {
            helper.setText(R.id.title, "");
        }
    }
}
