/*
 * Shows one list row per url from the intent extras and routes the row buttons to the shared
 * DownLoaderManger. For each url it reuses the response of a task the manager already holds, or
 * creates a FileDownloader whose worker-thread callbacks refresh the list on the UI thread.
 * responses, keyed by url in insertion order, is the map given to the adapter.
 */
package com.iflytek.plugin.download.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.iflytek.plugin.download.downloader.BaseFileDownloader;
import com.iflytek.plugin.download.downloader.FileDownloader;
import com.iflytek.plugin.download.entity.DownloadResponse;
import com.iflytek.plugin.download.entity.FileInfo;
import com.iflytek.plugin.download.listener.DownloadTaskCallback;
import com.iflytek.plugin.download.manager.DownLoaderManger;
import com.iflytek.plugin.download.storage.DbHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The download list DownloadPlugin.downloadTask opens: one row per url of the "urllist" extra,
 * downloaded into "mDownloadDir", with start, pause and delete buttons.
 */
public class DownTaskActivity extends Activity implements OnButtonClickListener {

    private final Map<String, DownloadResponse> responses = new LinkedHashMap<>();
    private DownloadAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("下载任务");
        ListView listView = new ListView(this);
        setContentView(listView);
        adapter = new DownloadAdapter(responses, this);
        adapter.setOnButtonClickListener(this);
        listView.setAdapter(adapter);

        // BaseFileDownloader reads DbHelper.getInstance() in its constructor, so the helper has to
        // exist before the tasks below are built; init keeps any earlier instance.
        DbHelper.init(getApplicationContext());
        ArrayList<String> urls = getIntent().getStringArrayListExtra("urllist");
        String downloadDir = getIntent().getStringExtra("mDownloadDir");
        boolean overrideFile = getIntent().getBooleanExtra("overrideFile", false);
        // With no urllist extra nothing is started and the adapter keeps the empty map.
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            // A url already downloading (for example from the page) is not started twice; its row
            // shows that task.
            BaseFileDownloader running = DownLoaderManger.getInstance().getTask(url);
            if (running != null) {
                responses.put(url, running.getEntity());
                continue;
            }
            FileDownloader task = new FileDownloader(new FileInfo(url, downloadDir), new DownloadTaskCallback() {
                @Override
                public void callback(final DownloadResponse response) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A callback can still arrive after the row was deleted; those updates
                            // are ignored.
                            if (responses.containsKey(response.getUrl())) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            });
            // The row holds the task's own DownloadResponse, which the task updates in place, so
            // notifyDataSetChanged alone shows new progress.
            responses.put(url, task.getEntity());
            DownLoaderManger.getInstance().addTask(task, overrideFile);
        }
        adapter.updateDatas(responses);
    }

    @Override
    public void onItemStartClick(int position) {
        DownloadResponse item = adapter.getItem(position);
        if (item != null) {
            // Only a task with status 5 (paused) is restarted; for any other state this does
            // nothing.
            DownLoaderManger.getInstance().resumeDownloadTask(item.getUrl());
        }
    }

    @Override
    public void onItemPauseClick(int position) {
        DownloadResponse item = adapter.getItem(position);
        if (item != null) {
            // A task still queued is taken off the executor and reported paused at once; a running
            // one stops after its current block.
            DownLoaderManger.getInstance().pauseDownloadTask(item.getUrl());
        }
    }

    @Override
    public void onItemCancelClick(int position) {
        DownloadResponse item = adapter.getItem(position);
        if (item != null) {
            // Keeps the partly written file but deletes its database row; the row then leaves the
            // map and the list.
            DownLoaderManger.getInstance().cancelDownloadTask(item.getUrl());
            responses.remove(item.getUrl());
            adapter.updateDatas(responses);
        }
    }
}
