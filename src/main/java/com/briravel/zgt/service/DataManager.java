/*
 * Keeps a home-column list for a BaseMultiItemQuickAdapter by copy-on-write. Every edit copies
 * currentData, changes the copy and passes it to replaceAll, which stores it and calls submitList.
 * submitList gives the adapter its own copy on the main thread and tags each push with a rising
 * version, so only the newest list is applied. Edits run under this object's lock, clear included
 * through replaceAll.
 */
package com.briravel.zgt.service;

import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.briravel.zgt.entity.HomeColumnBean;

import java.util.ArrayList;
import java.util.List;

public class DataManager<T extends MultiItemEntity> {


    private BaseMultiItemQuickAdapter<HomeColumnBean, BaseViewHolder> adapter;
    private RecyclerView recyclerView;
    private List<HomeColumnBean> currentData = new ArrayList<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * It is bumped under the lock in submitList and read by queued tasks on the main thread, hence
     * volatile.
     */
    private volatile int updateVersion = 0;

    /**
     * 无 RecyclerView 场景
     */
    public DataManager(BaseMultiItemQuickAdapter<HomeColumnBean, BaseViewHolder> adapter) {
        this.adapter = adapter;
    }

    /**
     * 传入 RecyclerView，刷新时投递到 RecyclerView
     */
    public DataManager(BaseMultiItemQuickAdapter<HomeColumnBean, BaseViewHolder> adapter,
                       RecyclerView recyclerView) {
        this.adapter = adapter;
        this.recyclerView = recyclerView;
    }

    /* ================= CRUD ================= */

    public synchronized void replaceAll(List<HomeColumnBean> list) {
        // Copying the caller's list means later changes to it never reach currentData.
        currentData = new ArrayList<>(list);
        submitList(currentData);
    }

    public synchronized void addItems(List<HomeColumnBean> list) {
        List<HomeColumnBean> copy = new ArrayList<>(currentData);
        copy.addAll(list);
        replaceAll(copy);
    }

    public synchronized void add(HomeColumnBean item) {
        List<HomeColumnBean> copy = new ArrayList<>(currentData);
        copy.add(item);
        replaceAll(copy);
    }

    public synchronized void addItem(int index, HomeColumnBean item) {
        // An index equal to size appends; any index outside 0..size is ignored without error.
        if (index < 0 || index > currentData.size()) return;
        List<HomeColumnBean> copy = new ArrayList<>(currentData);
        copy.add(index, item);
        replaceAll(copy);
    }

    public synchronized void updateItem(int index, HomeColumnBean item) {
        // Unlike addItem, the index must name an existing element; an out-of-range index is
        // ignored.
        if (index < 0 || index >= currentData.size()) return;
        List<HomeColumnBean> copy = new ArrayList<>(currentData);
        copy.set(index, item);
        replaceAll(copy);
    }

    public synchronized void removeItem(int index) {
        if (index < 0 || index >= currentData.size()) return;
        List<HomeColumnBean> copy = new ArrayList<>(currentData);
        copy.remove(index);
        replaceAll(copy);
    }


    public void clear() {
        replaceAll(new ArrayList<>());
    }

    public synchronized List<HomeColumnBean> getCurrentData() {
        // Returns a copy so callers can't change the stored list outside the lock.
        return new ArrayList<>(currentData);
    }

    public synchronized void remove(HomeColumnBean item) {
        List<HomeColumnBean> copy = new ArrayList<>(currentData);
        // Removes only the first element equal to item; with no match the list is unchanged but
        // still resubmitted.
        copy.remove(item);
        replaceAll(copy);
    }

    public synchronized void removeAll(List<HomeColumnBean> list) {
        List<HomeColumnBean> copy = new ArrayList<>(currentData);
        // Removes every element equal to any element of list.
        copy.removeAll(list);
        replaceAll(copy);
    }

    /* ================= Adapter 刷新（防乱序） ================= */

    private void submitList(final List<HomeColumnBean> list) {
        final List<HomeColumnBean> adapterData = new ArrayList<>(list);
        // Example: two edits from a worker thread get versions 5 and 6; when task 5 runs,
        // updateVersion is already 6, so it returns and only task 6 sets the list.
        final int version = ++updateVersion;

        Runnable task = new Runnable() {
            @Override
            public void run() {
                // 防止旧数据覆盖新数据
                if (version != updateVersion) return;
                adapter.setList(adapterData);
            }
        };

        // Off the main thread the task always goes through mainHandler, since adapter updates must
        // run on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(task);
            return;
        }

        // On the main thread the update is still posted rather than run at once, to the
        // RecyclerView's queue when one was given.
        if (recyclerView != null) {
            recyclerView.post(task);
        } else {
            mainHandler.post(task);
        }
    }
}
