/*
 * Binds each NearUserBean to an adapter_creategroup row for a selectable member list. A row shows
 * the name, the position text, either a loaded avatar or the img_name view, and a chosen or
 * unchosen tick taken from isChecked. Tapping anywhere on the row sends the holder's current
 * adapter position to the listener registered with setOnItemClickBtnListener. The adapter never
 * changes isChecked itself, so the tick only moves after the owner updates the bean and refreshes
 * the row.
 */
package com.briravel.zgt.ui.adapter.AddressAdapter;

import android.app.Activity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.iflytek.scmpframebase.utils.ScImageLoadUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.briravel.zgt.R;
import com.briravel.zgt.entity.NearUserBean;
import com.briravel.zgt.utils.OnClickNoRepeatListener;

import java.util.List;

public class CreateNearGroupAdapter extends BaseQuickAdapter<NearUserBean, BaseViewHolder> {
    private Activity activity;
    public CreateNearGroupAdapter( Activity activity, List<NearUserBean> mList) {
        super(R.layout.adapter_creategroup,mList);
        this.activity = activity;
    }

    @Override
    protected void convert(final BaseViewHolder helper, NearUserBean item) {
        if(ScStringUtil.isNotBlank(item.getUserName())){
            String name=item.getUserName();

        }

        helper.setText(R.id.txt_name,item.getUserName());
        // Only a null path takes the fallback, so an empty string still shows img_head. Both views
        // get their visibility set on every bind because a recycled holder keeps the previous
        // item's state.
        if(item.getUserImg()!=null){
            helper.getView(R.id.img_head).setVisibility(View.VISIBLE);
            helper.getView(R.id.img_name).setVisibility(View.INVISIBLE);
            ScImageLoadUtil.create(getContext()).setPath(item.getUserImg()).setPlaceholder(R.mipmap.default_icon).setError(R.mipmap.default_icon).load(helper.getView(R.id.img_head));
        }else{
            helper.getView(R.id.img_head).setVisibility(View.INVISIBLE);
            helper.getView(R.id.img_name).setVisibility(View.VISIBLE);
        }

        helper.setText(R.id.txt_job,item.getUserPosition());
        // An unchecked item loads icon_choose_out into img_message and a checked item loads
        // icon_choose_in.
        if(!item.isChecked()){
            ScImageLoadUtil.create(getContext()).setPath(R.mipmap.icon_choose_out).load(helper.getView(R.id.img_message));
        }else{
            ScImageLoadUtil.create(getContext()).setPath(R.mipmap.icon_choose_in).load(helper.getView(R.id.img_message));
        }
              /*为ViewHolder绑定子控件的点击事件*/
        helper.getView(R.id.item).setOnClickListener(new OnClickNoRepeatListener() {
            @Override
            public void onClickNoRepeat(View v) {
                // The position is read when the tap happens, not when the row is bound, so it
                // still matches the row after items above it are inserted or removed.
                onItemClickListener.onItemMember(helper.getAdapterPosition());
            }
        });
    }


    private CreateNearGroupAdapter.onItemClickListener onItemClickListener;//2、声明接口


    public void setOnItemClickBtnListener(CreateNearGroupAdapter.onItemClickListener mOnItemClickBtnListener) {
        this.onItemClickListener = mOnItemClickBtnListener;
    }

    //1.定义接口，对外公布设置监听的方法
    public interface onItemClickListener {
        public void onItemMember(int position);

    }


}
