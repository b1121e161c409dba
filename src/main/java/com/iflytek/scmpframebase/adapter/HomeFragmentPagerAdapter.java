/*
 * Feeds a list of fragment instances to a ViewPager2 and identifies each page by the fragment's
 * hash code. This lets the adapter tell which pages survive when refresh swaps in a new list.
 */
package com.iflytek.scmpframebase.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public class HomeFragmentPagerAdapter extends FragmentStateAdapter {
    private List<String> tags = new ArrayList<>();

    private List<Fragment> fragments;


    public HomeFragmentPagerAdapter(Context ctx, List<Fragment> fragments) {
        // The context must be a FragmentActivity; any other context fails this cast.
        super((FragmentActivity) ctx);
        this.fragments = fragments;

    }

    @Override
    public long getItemId(int position) {
        return fragments.get(position).hashCode();
    }

    // item ids are fragment hash codes, so look them up instead of range-checking
    @Override
    public boolean containsItem(long itemId) {
        for (Fragment fragment : fragments) {
            if (fragment.hashCode() == itemId) {
                return true;
            }
        }
        return false;
    }


    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the instance held in the list rather than building a new one.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    public void refresh(List<Fragment> list) {
        // After this call the adapter reads the new list; later changes to the old list are no
        // longer seen.
        this.fragments = list;
        notifyDataSetChanged();
    }
}
