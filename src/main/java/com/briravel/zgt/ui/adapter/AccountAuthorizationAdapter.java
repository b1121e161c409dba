/*
 * Binds authorized-service rows with an icon loaded from the item's path, the service name, and
 * the creation time prefixed with "授权时间："; the context passed in is used for image loading.
 */
package com.briravel.zgt.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.iflytek.mobilex.utils.StringUtils;
import com.iflytek.scmpframebase.utils.ScImageLoadUtil;
import com.briravel.zgt.R;
import com.briravel.zgt.entity.ServiceAuthorizeListInfo;

import java.util.List;

public class AccountAuthorizationAdapter extends BaseQuickAdapter<ServiceAuthorizeListInfo, BaseViewHolder> {
    private Context mContext;
    private final String TIME = "授权时间：";
    public AccountAuthorizationAdapter(List<ServiceAuthorizeListInfo> mDataList, Context mContext) {
        super(R.layout.item_account_authorization, mDataList);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder holder, ServiceAuthorizeListInfo item) {
        // A blank icon still goes through the loader with an empty path, so both branches
        // configure default_icon as placeholder and error image.
        if (StringUtils.isNotBlank(item.getIcon())) {
            ScImageLoadUtil
                    .create(mContext)
                    .setPath(item.getIcon())
                    .setPlaceholder(R.mipmap.default_icon)
                    .setError(R.mipmap.default_icon)
                    .load((ImageView) holder.getView(R.id.service_img));
        } else {
            ScImageLoadUtil
                    .create(mContext)
                    .setPath("")
                    .setPlaceholder(R.mipmap.default_icon)
                    .setError(R.mipmap.default_icon)
                    .load((ImageView) holder.getView(R.id.service_img));
        }
        // Blank name and time are set to empty text explicitly, so a recycled row does not keep
        // values from an earlier item.
        if (StringUtils.isNotBlank(item.getServiceName())) {
            holder.setText(R.id.title_tv, item.getServiceName());
        } else {
            holder.setText(R.id.title_tv, "");
        }
        if (StringUtils.isNotBlank(item.getCreateTime())) {
            holder.setText(R.id.time_tv, TIME + item.getCreateTime());
        } else {
            holder.setText(R.id.time_tv, "");
        }
    }
}
