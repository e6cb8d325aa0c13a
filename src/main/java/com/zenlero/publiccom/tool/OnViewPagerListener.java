/*
 * Callbacks a paging view sends about one item view: setup finished, page released, and page
 * selected.
 */
package com.zenlero.publiccom.tool;

import android.view.View;

public interface OnViewPagerListener {

    //初始化完成时
    void onInitComplete(View itemView);

    //释放时
    void onPageRelease(boolean isNext, int position, View itemView);

    //选中时;
    void onPageSelected(int position, boolean isBottom, View itemView);

}
