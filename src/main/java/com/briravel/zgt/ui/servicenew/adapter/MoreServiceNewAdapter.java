/*
 * Shows service sections as a title over a non-scrolling vertical list of that section's services.
 * The last section can be stretched to lastH pixels when its estimated content height, HIGH plus
 * itemHigh per service scaled by density, is smaller; the others are reset to wrap content. Each
 * bind copies the section's services into a new MoreServiceItemNewAdapter, and a permitted tap
 * serialises the tapped service with Gson for CustomJumpUtil.
 */
package com.briravel.zgt.ui.servicenew.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.iflytek.mobilex.utils.StringUtils;
import com.iflytek.scmpframebase.utils.ScClickCountUtil;
import com.briravel.zgt.R;
import com.briravel.zgt.entity.SourcesBean;
import com.briravel.zgt.ui.servicenew.entity.AllServiceBean;
import com.briravel.zgt.utils.CustomJumpUtil;

import java.util.ArrayList;
import java.util.List;

public class MoreServiceNewAdapter extends BaseQuickAdapter<AllServiceBean.RowsDTO, BaseViewHolder> {

    /**
     * Same list given to the base class, used to tell whether a bound row is the last one.
     */
    private final List<AllServiceBean.RowsDTO> allList;
    /**
     * Minimum height in pixels for the last section; compared with density-scaled estimates in
     * convert.
     */
    private final int lastH;
    private final float density;

    /**
     * Overwritten on every bind, so it only refers to the list bound last.
     */
    private RecyclerView rv;

    private static final int HIGH = 68;
    private static final int itemHigh = 45;

    /**
     * Also replaced on every bind and on each click, so it never holds a stable per-section list.
     */
    private List<SourcesBean> allDetailList;

    public MoreServiceNewAdapter(List<AllServiceBean.RowsDTO> data, int lastH, float density) {
        super(R.layout.item_more_service_title, data);
        this.allList = data;
        this.lastH = lastH;
        this.density = density;
    }

    @Override
    protected void convert(BaseViewHolder holder, AllServiceBean.RowsDTO azbSections) {
        // The last section is given at least lastH height
        if (getItemPosition(azbSections) == allList.size() - 1) {
            LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Example: 3 services at density 3 estimate (68 + 3 × 45) × 3 = 609 px; with lastH 800
            // the section is set to 800 px, with lastH 500 it keeps wrap content.
            if (lastH > (HIGH + azbSections.getBmfwList().size() * itemHigh) * density) {
                layoutparams.height = lastH;
                holder.getView(R.id.section_view).setLayoutParams(layoutparams);
            }
        }else{
            LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Recycled holders may carry the stretched height from the last section, so every
            // other section gets fresh wrap-content params.
            holder.getView(R.id.section_view).setLayoutParams(layoutparams);
        }

        if (StringUtils.isNotBlank(azbSections.getName())) {
            holder.setText(R.id.section_title, azbSections.getName());
        }
        allDetailList = new ArrayList<>();
        // A copy of bmfwList feeds the inner adapter, so changes to its data do not alter the
        // section's own list.
        allDetailList.addAll(azbSections.getBmfwList());
        final MoreServiceItemNewAdapter moreServiceItemNewAdapter = new MoreServiceItemNewAdapter(allDetailList);
        rv = holder.getView(R.id.rv_section);
        rv.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rv.setAdapter(moreServiceItemNewAdapter);
        // The list is handed over here because the constructor does not pass it to the base class.
        moreServiceItemNewAdapter.setNewInstance(allDetailList);
        moreServiceItemNewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (ScClickCountUtil.isClickAllowed()) {
                    allDetailList = new ArrayList<>();
                    // Rebuilt from the clicked inner adapter's own data rather than the field,
                    // since the field holds whichever section was bound last.
                    allDetailList.addAll((List<SourcesBean>) adapter.getData());
                    CustomJumpUtil.create(getContext())
                            .setType("recently_service")
                            .setSaveUsed(true)
                            .setValue(new Gson().toJson(allDetailList.get(position)))
                            .setServiceSource("4015")
                            .jump();
                }
            }
        });
    }
}
