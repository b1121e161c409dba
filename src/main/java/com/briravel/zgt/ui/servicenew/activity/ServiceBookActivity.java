/*
 * Lets the user edit a personal list of services through two five-column grids: a draggable grid
 * of chosen services and a grid of used services that can be tapped to add one. setData loads both
 * lists for the current user id from two DAOs as JSON and marks used entries whose id is already
 * chosen. Tapping a chosen item removes it and clears the matching used flag; tapping an unflagged
 * used item appends that same object to the chosen list, up to 30. The edit button stores the
 * chosen grid's current order as JSON, posts an AllServiceEvent and closes the screen.
 */
package com.briravel.zgt.ui.servicenew.activity;

import android.os.Vibrator;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.google.gson.Gson;
import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.utils.ScLogUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.briravel.zgt.R;
import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.databinding.ActivityServiceBookBinding;
import com.briravel.zgt.entity.SourcesBean;
import com.briravel.zgt.ui.servicenew.adapter.BookMyServiceAdapter;
import com.briravel.zgt.ui.servicenew.adapter.BookMyServiceUsedAdapter;
import com.briravel.zgt.ui.servicenew.dao.MyServiceList;
import com.briravel.zgt.ui.servicenew.dao.MyServiceListDao;
import com.briravel.zgt.ui.servicenew.dao.MyUsedListDao;
import com.briravel.zgt.ui.servicenew.event.AllServiceEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ServiceBookActivity extends ScBaseActivity implements View.OnClickListener {
    ActivityServiceBookBinding binding;
    private BookMyServiceAdapter bookMyServiceAdapter;
    private BookMyServiceUsedAdapter bookMyServiceUsedAdapter;
    private MyServiceListDao myServiceListDao;
    private MyUsedListDao myUsedListDao;

    /**
     * Replaced in setData by freshly parsed lists, which are then handed to the adapters with
     * setNewInstance, so the click listeners (which read these fields) and the adapters edit the
     * same list objects.
     */
    private List<SourcesBean> myList = new ArrayList<>();
    private List<SourcesBean> usedList = new ArrayList<>();

    @Override
    protected View getInflater() {
        binding = ActivityServiceBookBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        myServiceListDao = new MyServiceListDao(getActivity());
        myUsedListDao = new MyUsedListDao(getActivity());
        binding.cancelLayout.setOnClickListener(this);
        binding.editLayout.setOnClickListener(this);
        // Five columns with vertical scrolling turned off, so the grid does not scroll on its own;
        // the same holds for the used grid below.
        binding.recyclerViewMy.setLayoutManager(new GridLayoutManager(getActivity(), 5) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        binding.recyclerViewUsed.setLayoutManager(new GridLayoutManager(getActivity(), 5) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        bookMyServiceAdapter = new BookMyServiceAdapter(myList);
        binding.recyclerViewMy.setAdapter(bookMyServiceAdapter);
        bookMyServiceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                try {
                    // Matching is by id, not identity, because items parsed from the two stored
                    // JSON lists are separate objects even when they describe the same service.
                    ScLogUtil.i("pos = " + position + ", usedList size = " + usedList.size() + ", myList size = " + myList.size());
                    for (SourcesBean item : usedList) {
                        if (item.getId().equals(myList.get(position).getId())) {
                            item.setAdded(false);
                        }
                    }
                    myList.get(position).setAdded(false);
                    // Removal goes by position in myList, which is the adapter's data after
                    // setData, so the tapped cell and the removed entry agree.
                    myList.remove(position);
                    // Both grids are refreshed: the used grid shows its add corner again for the
                    // cleared item and the chosen grid loses the cell.
                    bookMyServiceUsedAdapter.notifyDataSetChanged();
                    bookMyServiceAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                }
            }
        });

        // Works because BookMyServiceAdapter implements DraggableModule; dragging reorders the
        // adapter's data, and that order is what the edit button saves.
        bookMyServiceAdapter.getDraggableModule().setDragEnabled(true);
        bookMyServiceAdapter.getDraggableModule().setOnItemDragListener(new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                // A 70 ms buzz marks the start of a drag.
                vibrator.vibrate(70);
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int i) {

            }
        });

        bookMyServiceUsedAdapter = new BookMyServiceUsedAdapter(usedList);
        binding.recyclerViewUsed.setAdapter(bookMyServiceUsedAdapter);
        bookMyServiceUsedAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                try {
                    // The chosen list is capped at 30; with 30 entries a toast is shown and
                    // nothing is added.
                    if (myList.size() >= 30) {
                        ScToastUtil.showCenterToast(getActivity(), "最多添加30个服务");
                        return;
                    }
                    if (usedList.get(position).isAdded()) {
                        return;
                    }
                    // isAdded is false here (the line above returns otherwise), so this sets it to
                    // true and the used grid hides the add corner for this item.
                    usedList.get(position).setAdded(!usedList.get(position).isAdded());
                    // The same object is added to both lists, so a later removal's setAdded(false)
                    // on it also clears the flag seen by the used grid.
                    myList.add(usedList.get(position));
                    bookMyServiceUsedAdapter.notifyDataSetChanged();
                    bookMyServiceAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                }
            }
        });
        // Needs the DAOs created in initView and both adapters created above, since it ends by
        // handing them the loaded lists.
        setData();
    }

    private void setData() {
        myList.clear();
        // Stored lists are keyed by getUserIdOrZero; with no stored record the list stays empty
        // after the clear.
        if (myServiceListDao.getMyServiceByUserId(MyApplication.myApplication.getUserIdOrZero()) != null) {
            myList = JSONArray.parseArray(myServiceListDao.getMyServiceByUserId(MyApplication.myApplication.getUserIdOrZero()).getList(), SourcesBean.class);
        }
        usedList.clear();
        if (myUsedListDao.getMyUsedListById(MyApplication.myApplication.getUserIdOrZero()) != null) {
            usedList = JSONArray.parseArray(myUsedListDao.getMyUsedListById(MyApplication.myApplication.getUserIdOrZero()).getList(), SourcesBean.class);
        }

        // Mark used services that are already in my list
        try {
            // Nested id match over both lists: used ids a, b, c with chosen id b flags only b as
            // added. The check is skipped when nothing is chosen.
            if (myList.size() > 0) {
                for (int i = 0; i < usedList.size(); i++) {
                    String id = usedList.get(i).getId();
                    for (int j = 0; j < myList.size(); j++) {
                        if (id.equals(myList.get(j).getId())) {
                            usedList.get(i).setAdded(true);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }

        bookMyServiceAdapter.setNewInstance(myList);
        bookMyServiceUsedAdapter.setNewInstance(usedList);
    }

    @Override
    protected void setScreenState(Boolean hasTitle, Boolean hasState) {
        // Always passes true and false, whatever the caller asked for.
        super.setScreenState(true, false);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.cancel_layout) {
            onBackPressed();
        } else if (viewId == R.id.edit_layout) {
            MyServiceList data = new MyServiceList();
            data.setUserId(MyApplication.myApplication.getUserIdOrZero());
            // getData reflects drag reordering and the add and remove taps, so the saved JSON
            // keeps the order the user arranged.
            data.setList(new Gson().toJson(bookMyServiceAdapter.getData()));
            myServiceListDao.saveOrUpdateCounty(data);

            AllServiceEvent event = new AllServiceEvent();
            event.setEditedFinished(true);
            // Sent after saving so subscribers of AllServiceEvent see edited-finished only once
            // the new list is stored.
            EventBus.getDefault().post(event);

            onBackPressed();
        }
    }
}
