/*
 * Shows each uploaded file as a preview image, with the default icon when loading fails; paths
 * without a scheme get a fixed host prefix.
 */
package com.briravel.zgt.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.iflytek.scmpframebase.utils.ScImageLoadUtil;
import com.briravel.zgt.R;
import com.briravel.zgt.utils.OkUploadUtil;

import java.util.List;

public class PreviewAdapter extends BaseQuickAdapter<OkUploadUtil.FileBean.DataBean, BaseViewHolder> {

    public PreviewAdapter(List<OkUploadUtil.FileBean.DataBean> pictureBeans) {
        super(R.layout.adapter_preview, pictureBeans);
    }

    @Override
    protected void convert(BaseViewHolder item, OkUploadUtil.FileBean.DataBean data) {
        // Any path containing "http" anywhere is loaded as given. Otherwise, for example
        // "img/a.png" is appended to the host prefix.
        if(data.getFilePath().contains("http")){
            ScImageLoadUtil.create(getContext())
                    .setPath(data.getFilePath())
                    .setError(R.mipmap.default_icon)
                    .load((ImageView) item.getView(R.id.image));
        } else {
            // Relative paths are served from the file host
            ScImageLoadUtil.create(getContext())
                    .setPath("https://app-files.example/" + data.getFilePath())
                    .setError(R.mipmap.default_icon)
                    .load((ImageView) item.getView(R.id.image));
        }
    }
}
