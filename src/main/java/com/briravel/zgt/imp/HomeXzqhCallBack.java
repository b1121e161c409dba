/*
 * Callback reporting one selected area string through onXzqhSelect.
 */
package com.briravel.zgt.imp;

public interface HomeXzqhCallBack {

    void onXzqhSelect(String area);
}
