// Stand-in for CombineBitmap (com.othershe, not served by the registry here): told which picture of the grid was tapped.
package com.othershe.combinebitmap.listener;

public interface OnSubItemClickListener {

    void onSubItemClick(int index);
}
