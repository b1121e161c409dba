/*
 * Binds a list of buildings, each row holding its own nested, non-scrolling list of rooms built
 * from the item's room list. Expansion comes from each item's isOpen(): closed rows hide the
 * nested list and divider line and show a down arrow, open rows show both with an up arrow.
 * Tapping a room starts MeetingTimeSelectActivity for a result, passing the room and, when one was
 * given, the id from the constructor.
 */
package com.briravel.zgt.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.iflytek.scmpframebase.customview.RecyclerViewDivider;
import com.iflytek.scmpframebase.utils.ScActivityUtil;
import com.iflytek.scmpframebase.utils.ScImageLoadUtil;
import com.briravel.zgt.R;
import com.briravel.zgt.entity.AllMeetingBean;
import com.briravel.zgt.ui.handle.MeetingTimeSelectActivity;

import java.io.Serializable;
import java.util.List;

/**
 * 会议场所列表，按楼宇展开会议室
 */
public class AllMeetingAdapter extends BaseQuickAdapter<AllMeetingBean, BaseViewHolder> {

    private List<AllMeetingBean> mList;
    private int currentItem = -1;
    private onItemClickListener onItemClickListener;
    private boolean isOpen = false;
    private RecyclerView mRv;
    /**
     * Reassigned on every bind, so it refers to whichever row was bound last.
     */
    private SelectMeetingAdapter adapter;

    public interface onItemClickListener {
        void onClickAll(int posi);
    }

    public void setOnItemClickBtnListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private Activity activity;

    private String id;

    public AllMeetingAdapter(Activity activity,  List<AllMeetingBean> mList,String id) {
        super(R.layout.adapter_allselectmeeting, mList);
        this.activity = activity;
        this.mList = mList;
        // A null id leaves the field null, and onItemClick then adds no "id" extra.
        if(id!=null){
            this.id = id;
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, AllMeetingBean item) {
        ImageView upDown = holder.getView(R.id.develop);
        View line = holder.getView(R.id.line);

        if(item.getBuildingName() != null){
            holder.setText(R.id.meeting_name,item.getBuildingName());
        }

        // This local shadows the mRv field, which convert never writes.
        RecyclerView mRv = holder.findView(R.id.rv);


        // Vertical scrolling is disabled so the inner list lays out all its rooms and moves with
        // the outer list instead of scrolling inside its row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRv.setLayoutManager(layoutManager);
        mRv.setNestedScrollingEnabled(false);
        // Returning true keeps the inner list's own touch handling from running for events
        // delivered to it.
        mRv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v,  MotionEvent event) {
                return true;
            }
        });
        // An item with a null or empty room list binds a null adapter, which clears any rooms a
        // recycled row showed before.
        if (item.getRoomList() != null && item.getRoomList().size() > 0) {
            adapter = new SelectMeetingAdapter(item.getRoomList(), activity);
        } else {
            adapter = null;
        }

        // Rows are recycled, so the divider is added only once per view; adding it on every bind
        // would stack decorations.
        if (mRv.getItemDecorationCount() == 0) {
            mRv.addItemDecoration(new RecyclerViewDivider.Builder(activity).setStyle(3).setColorRes(R.color.comm_line).build());
        }
        mRv.setAdapter(adapter);

        if (adapter != null) {
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, final int position) {
                    Intent intent  = new Intent(activity, MeetingTimeSelectActivity.class);
                    // position comes from the inner adapter, so it indexes the same room list that
                    // adapter was built from.
                    intent.putExtra("info",(Serializable)item.getRoomList().get(position));
                    if(id!=null){
                        intent.putExtra("id",id);
                    }
                    ScActivityUtil.startForResult((Activity) getContext(),intent,20002);
                }

            });
        }


        if (!item.isOpen()) {
            mRv.setVisibility(View.GONE);
            line.setVisibility(View.INVISIBLE);
            ScImageLoadUtil.create(getContext()).setPath(R.drawable.arrow_down).load(upDown);
        } else {
            mRv.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            ScImageLoadUtil.create(getContext()).setPath(R.drawable.arrow_up).load(upDown);
        }
    }

    /**
     * Adapter-level flag reached only through these accessors; convert takes expansion from each
     * item's isOpen() instead.
     */
    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }
}
