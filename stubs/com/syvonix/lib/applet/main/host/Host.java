// Stand-in for the syvonix applet (mini-program) container SDK (closed vendor SDK): base of the applet hosts; there is no applet runtime here, so loading fails at once, nothing starts and a restart finds no applet to rebuild.
package com.syvonix.lib.applet.main.host;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.syvonix.lib.applet.client.FinAppInfo;
import com.syvonix.lib.applet.model.Error;

import java.util.ArrayList;
import java.util.List;

public class Host {
    private final FragmentActivity activity;
    private final FinAppInfo finAppInfo;
    private final boolean singleTask;
    private final boolean singleProcess;
    private final List<String> registeredApiNameList;
    private final List<String> registeredWebApiNameList;
    private final List<String> extensionApiWhiteList;
    private final Error error;
    private final View contentView;
    private final AppletLoader appletLoader = new AppletLoader();
    private LoadResult loadResult;

    public Host(FragmentActivity activity, FinAppInfo finAppInfo, boolean isSingleTask, boolean isSingleProcess,
                List<String> registeredApiNameList, List<String> registeredWebApiNameList,
                List<String> extensionApiWhiteList, Error error) {
        this.activity = activity;
        this.finAppInfo = finAppInfo;
        this.singleTask = isSingleTask;
        this.singleProcess = isSingleProcess;
        this.registeredApiNameList = registeredApiNameList;
        this.registeredWebApiNameList = registeredWebApiNameList;
        this.extensionApiWhiteList = extensionApiWhiteList;
        this.error = error;
        this.contentView = new FrameLayout(activity);
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    public FinAppInfo getFinAppInfo() {
        return finAppInfo;
    }

    public String getAppId() {
        return finAppInfo.getAppId();
    }

    public boolean isSingleTask() {
        return singleTask;
    }

    public boolean isSingleProcess() {
        return singleProcess;
    }

    public List<String> getExtensionApiWhiteList() {
        return extensionApiWhiteList;
    }

    public Error getError() {
        return error;
    }

    public View getContentView() {
        return contentView;
    }

    public AppletLoader getAppletLoader() {
        return appletLoader;
    }

    public void setLoadResult(LoadResult loadResult) {
        this.loadResult = loadResult;
    }

    public boolean shouldWaitForLoad() {
        return false;
    }

    /** Rebuilding an applet needs the runtime, so there is nothing to rebuild here. */
    public FinAppInfo createFinAppInfo(String finAppInfoJson, String pagePath, String query) {
        return null;
    }

    public void restartApplet(String appId, String pagePath, String query) {
    }

    public void recordAppletLaunch() {
    }

    public void start() {
    }

    public void onActivityClosing() {
    }

    public void onDestroy() {
    }

    public static class AppletLoader {
        private final LoadState loadState = new LoadState();

        public LoadState getLoadState() {
            return loadState;
        }

        public LoadResult load(FinAppInfo finAppInfo) {
            loadState.complete();
            return new LoadResult(false, "applet runtime not available");
        }
    }

    public static class LoadState {
        private boolean completed;
        private final List<Runnable> completionActions = new ArrayList<>();

        public boolean isCompleted() {
            return completed;
        }

        public void addCompletionAction(Runnable action) {
            if (completed) {
                action.run();
            } else {
                completionActions.add(action);
            }
        }

        void complete() {
            completed = true;
            for (Runnable action : completionActions) {
                action.run();
            }
            completionActions.clear();
        }
    }

    public static class LoadResult {
        private final boolean success;
        private final String message;

        public LoadResult(boolean success, String message) {
            this.success = success;
            this.message = message;
        }

        public boolean isSuccess() {
            return success;
        }

        public String getMessage() {
            return message;
        }
    }
}
