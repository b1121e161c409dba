// Stand-in for the IM SDK io.rong (closed vendor SDK): result of a conversation-list load.
package io.rong.imkit.fragment;

public interface IHistoryDataResultCallback<T> {
    void onResult(T data);

    void onError();
}
