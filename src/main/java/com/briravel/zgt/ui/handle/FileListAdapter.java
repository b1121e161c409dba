/*
 * Turns uploaded-file records into rows, loading each thumbnail from its file path with the
 * default icon as placeholder and error image. The isEdit flag is fixed at construction and
 * decides, row by row, whether the remove button is shown and wired to the listener set through
 * setOnItemClickBtnListener.
 */
package com.briravel.zgt.ui.handle;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.iflytek.scmpframebase.utils.ScImageLoadUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.briravel.zgt.R;
import com.briravel.zgt.utils.OkUploadUtil;

import java.util.List;

/**
 * Attached files of a schedule, meeting or pin: a thumbnail and the file name. When editable, each
 * row has a close button that reports its position to the onItemClickListener (the caller removes
 * the file); read-only lists hide it.
 */
public class FileListAdapter extends BaseQuickAdapter<OkUploadUtil.FileBean.DataBean, BaseViewHolder> {

    private final boolean isEdit;
    private onItemClickListener onItemClickListener;

    public FileListAdapter(List<OkUploadUtil.FileBean.DataBean> data, boolean isEdit) {
        super(R.layout.adapter_file_list, data);
        this.isEdit = isEdit;
    }

    @Override
    protected void convert(BaseViewHolder holder, OkUploadUtil.FileBean.DataBean item) {
        // A null or blank file name shows as empty text.
        holder.setText(R.id.content, ScStringUtil.isNotBlank(item.getFileName()) ? item.getFileName() : "");
        ScImageLoadUtil.create(getContext())
                .setPath(item.getFilePath())
                .setPlaceholder(R.mipmap.default_icon)
                .setError(R.mipmap.default_icon)
                .load((ImageView) holder.getView(R.id.img));
        View close = holder.getView(R.id.close);
        // Views are recycled, so the read-only branch hides the button and also drops its listener
        // instead of keeping one from an earlier binding.
        if (isEdit) {
            close.setVisibility(View.VISIBLE);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // The position is looked up from the item when the button is tapped, so it
                        // reflects rows removed since this one was bound.
                        onItemClickListener.onItemMember(getItemPosition(item));
                    }
                }
            });
        } else {
            close.setVisibility(View.GONE);
            close.setOnClickListener(null);
        }
    }

    public interface onItemClickListener {
        void onItemMember(int position);
    }

    public void setOnItemClickBtnListener(onItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
