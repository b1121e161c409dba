/*
 * Binds one service tile in a category grid: the title via CommUtil.setText, the picture or a
 * default icon, and a corner badge that shows the cut icon when the service's id is in myList and
 * the add icon otherwise. Its rows come from setNewInstance rather than the constructor, and
 * setView replaces myList and redraws every tile's badge.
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

public class HomeServiceBookAllSectionAdapter extends BaseQuickAdapter<SourcesBean, BaseViewHolder> {

    private List<SourcesBean> allDetailList;
    private List<SourcesBean> myList;
    private String text="";

    public HomeServiceBookAllSectionAdapter(List<SourcesBean> datas,List<SourcesBean> sourcesBeans) {
        // No data goes to super here; HomeServiceBookAllAdapter supplies the rows through
        // setNewInstance right after setting this adapter on the grid.
        super(R.layout.item_home_service_book_content);
        allDetailList=datas;
        myList=sourcesBeans;
    }

    @Override
    protected void convert(BaseViewHolder holder, SourcesBean detailListDTO) {
        ImageView img_sign = holder.getView(R.id.service_coner);
        if(StringUtils.isNotBlank(detailListDTO.getSourceName())){
            holder.setText(R.id.service_title, CommUtil.setText(detailListDTO.getSourceName()));
        }
        if(StringUtils.isNotBlank(detailListDTO.getPicture())){
            ScImageLoadUtil.create(getContext()).setPath(detailListDTO.getPicture()).load(holder.getView(R.id.service_img));
        }else{
            ScImageLoadUtil.create(getContext()).setPath(R.mipmap.default_icon).load(holder.getView(R.id.service_img));
        }
        // Selection is matched by id, not by object identity, with a linear scan over the chosen
        // list.
        boolean isCut=false;
        for(int i=0;i<myList.size();i++){
            if (myList.get(i).getId().equals(detailListDTO.getId())){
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
     * Needed after myList is replaced, because badges are only chosen during bind.
     */
    public void setView(List<SourcesBean> sourcesBeans) {
        myList=sourcesBeans;
        notifyDataSetChanged();
    }
}
