/*
 * Holds two independent flags, loading and loading-failed, both false by default; nothing here
 * stops both from being true at once.
 */
package com.elsavia.meetingsdk.entity;

public class WhiteBoardLoadingStateBean {
    private boolean isLoading;
    private boolean isLoadingFailed;

    public boolean isIsLoading() {
        return isLoading;
    }

    public void setIsLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }

    public boolean isIsLoadingFailed() {
        return isLoadingFailed;
    }

    public void setIsLoadingFailed(boolean isLoadingFailed) {
        this.isLoadingFailed = isLoadingFailed;
    }
}
