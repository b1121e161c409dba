/*
 * Callback reporting a selection as a code plus its display text.
 */
package com.briravel.zgt.imp;

public interface HallDictCallBack {

    void onXzqhSelect(String selectCode,String selectText);

}
