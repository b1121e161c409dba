/*
 * Binds a service tile with its title, its picture or a default icon, and a corner badge that
 * marks whether the service's id appears in myList, using the cut icon for chosen services and the
 * add icon otherwise. Rows are supplied after construction, while the constructor list only drives
 * the badge, and setView swaps that list and redraws every tile.
 */
package com.briravel.zgt.ui.servicenew.book;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.iflytek.mobilex.utils.StringUtils;
import com.iflytek.scmpframebase.utils.ScImageLoadUtil;
import com.briravel.zgt.R;
import com.briravel.zgt.entity.SourcesBean;
import com.briravel.zgt.utils.CommUtil;

import java.util.List;

public class HomeServiceBookUsedAdapter extends BaseQuickAdapter<SourcesBean, BaseViewHolder> {

    private List<SourcesBean> myList;

    public HomeServiceBookUsedAdapter(List<SourcesBean> datas) {
        // The list given here is kept only for badge matching; it is not passed to super as the
        // displayed rows.
        super(R.layout.item_home_service_book_content);
        myList=datas;
    }

    @Override
    protected void convert(BaseViewHolder holder, SourcesBean service) {

        if(StringUtils.isNotBlank(service.getSourceName())){
            holder.setText(R.id.service_title, CommUtil.setText(service.getSourceName()));
        }else{
            holder.setText(R.id.service_title, "");
        }
        if(StringUtils.isNotBlank(service.getPicture())){
            ScImageLoadUtil.create(getContext()).setPath(service.getPicture()).load(holder.getView(R.id.service_img));
        }else{
            ScImageLoadUtil.create(getContext()).setPath(R.mipmap.default_icon).load(holder.getView(R.id.service_img));
        }
        // Matches by id with a linear scan and stops at the first hit.
        boolean isCut=false;
        for(int i=0;i<myList.size();i++){
            if (myList.get(i).getId().equals(service.getId())){
                isCut=true;
                break;
            }
        }

        if(isCut){
            ScImageLoadUtil.create(getContext()).setPath(R.mipmap.service_cut).load(holder.getView(R.id.service_coner));
        }else{
            ScImageLoadUtil.create(getContext()).setPath(R.mipmap.service_add).load(holder.getView(R.id.service_coner));
        }
    }

    /**
     * Badges are chosen only during bind, so every tile is redrawn after the chosen list is
     * replaced.
     */
    public void setView(List<SourcesBean> sourcesBeans) {
        myList=sourcesBeans;
        notifyDataSetChanged();
    }
}
