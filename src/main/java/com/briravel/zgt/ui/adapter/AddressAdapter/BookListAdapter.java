/*
 * Lists organizations, each showing its short name and its member count as "(count人)". Tapping a
 * row passes the row's current position to the listener, which must be set before any tap.
 */
package com.briravel.zgt.ui.adapter.AddressAdapter;

import android.app.Activity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.briravel.zgt.R;
import com.briravel.zgt.entity.BookListBean;
import com.briravel.zgt.utils.OnClickNoRepeatListener;

import java.util.List;

/**
 * 通讯录
 */

public class BookListAdapter extends BaseQuickAdapter<BookListBean, BaseViewHolder> {

    private Activity activity;
    private onItemClickListener onItemClickListener;


    public BookListAdapter(Activity activity, List<BookListBean> data) {
        super(R.layout.adapter_booklist, data);
        this.activity = activity;
    }

    @Override
    protected void convert(final BaseViewHolder helper, BookListBean item) {
        // For example, a user count of 12 is shown as "(12人)".
        helper.setText(R.id.num, "(" + item.getUserCount() + "人)");
        helper.setText(R.id.name, item.getOrganizationShortname());

        // Replaced on each bind, so the tap handler always reads this holder's current position.
        helper.getView(R.id.item).setOnClickListener(new OnClickNoRepeatListener() {
            @Override
            public void onClickNoRepeat(View v) {
                onItemClickListener.onItemClick(helper.getAdapterPosition());
            }
        });
    }

    public void setOnItemClickBtnListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface onItemClickListener {

        void onItemClick(int position);

    }
}
