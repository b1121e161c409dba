/*
 * Lists NearUserBean people in adapter_nearaddresslist rows with a name and either the avatar or
 * the fallback, plus call and message icons. Each icon sends the holder's adapter position to its
 * own method on the listener registered with setOnItemClickBtnListener. These rows have no
 * selection tick and no whole-row tap.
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

public class NearAddressAdapter extends BaseQuickAdapter<NearUserBean, BaseViewHolder> {
    private Activity activity;
    private List<NearUserBean> mList;

    public NearAddressAdapter(List<NearUserBean> mList,Activity activity) {
        super(R.layout.adapter_nearaddresslist,mList);
        this.activity = activity;
        this.mList = mList;
    }

    @Override
    protected void convert(final BaseViewHolder helper, NearUserBean item) {
        // A name that isNotBlank rejects becomes "", so txt_name is cleared instead of keeping
        // text from a recycled row.
        String name=ScStringUtil.isNotBlank(item.getUserName())?item.getUserName():"";

        helper.setText(R.id.txt_name,name);
        // Only a null path falls back to img_name; any other path is handed to the loader.
        if(item.getUserImg()!=null){
            helper.getView(R.id.img_head).setVisibility(View.VISIBLE);
            helper.getView(R.id.img_name).setVisibility(View.INVISIBLE);
            ScImageLoadUtil.create(getContext()).setPath(item.getUserImg()).setPlaceholder(R.mipmap.default_icon).setError(R.mipmap.default_icon).load(helper.getView(R.id.img_head));
        }else{
            helper.getView(R.id.img_head).setVisibility(View.INVISIBLE);
            helper.getView(R.id.img_name).setVisibility(View.VISIBLE);
        }
              /*为ViewHolder绑定子控件的点击事件*/
        helper.getView(R.id.img_call).setOnClickListener(new OnClickNoRepeatListener() {
            @Override
            public void onClickNoRepeat(View v) {
                // The call icon reports to onPhoneClick with the position read at tap time.
                onItemClickListener.onPhoneClick(helper.getAdapterPosition());
            }
        });

        helper.getView(R.id.img_message).setOnClickListener(new OnClickNoRepeatListener() {
            @Override
            public void onClickNoRepeat(View v) {
                // The message icon reports to onClickMessage with the position read at tap time.
                onItemClickListener.onClickMessage(helper.getAdapterPosition());
            }
        });
    }


    /**
     * Both icon handlers dereference this field, so it must be registered before the rows are
     * tapped.
     */
    private NearAddressAdapter.onItemClickListener onItemClickListener;//2、声明接口


    public void setOnItemClickBtnListener(NearAddressAdapter.onItemClickListener mOnItemClickBtnListener) {
        this.onItemClickListener = mOnItemClickBtnListener;
    }

    //1.定义接口，对外公布设置监听的方法
    public interface onItemClickListener {
        public void onPhoneClick(int position);

        public void onClickMessage(int position);

    }


}
