/*
 * Pager adapter that shows a fixed list of ready-made views as pages. Each page object is the View
 * itself: it is added to the pager's container on instantiate and removed on destroy, and every
 * page is rebuilt after notifyDataSetChanged.
 */
package com.elsavia.meetingsdk.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class MeetingModelPagerAdapter extends PagerAdapter {



    private List<View> mViews;

    private Context context;



    public MeetingModelPagerAdapter(Context context, List<View> mViews) {
        this.context = context;
        this.mViews = mViews;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager can be built before any views exist.
        if (mViews != null && mViews.size() > 0) {
            return mViews.size();
        }
        return 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A view can have only one parent, so it is detached from any earlier parent before it is
        // added to this container.
        ViewGroup viewGroup = (ViewGroup) mViews.get(position).getParent();
        if (viewGroup != null) {
            viewGroup.removeView(mViews.get(position));
        }
        container.addView(mViews.get(position));
        return mViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Always recreate pages so that notifyDataSetChanged refreshes them
        return POSITION_NONE;
    }


}
