/*
 * LiveData observer that forwards each value to changed and routes any Exception it throws to
 * error. By default, error does nothing.
 */
package com.iflytek.scmpframebase.callback;

import androidx.lifecycle.Observer;

/**
 * LiveData观察者：数据变化交给changed，changed中抛出的异常交给error
 */
public abstract class ScObserver<T> implements Observer<T> {

    @Override
    public void onChanged(T t) {
        try {
            changed(t);
        } catch (Exception e) {
            error(e);
        }
    }

    public abstract void changed(T t);

    public void error(Throwable e) {
    }
}
