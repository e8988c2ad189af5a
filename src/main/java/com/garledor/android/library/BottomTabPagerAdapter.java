package com.garledor.android.library;

import android.support.v4.view.PagerAdapter;

/**
 *
 * 具有底部带图标的tab ViewPager的 PageAdapter.
 *
 */
public abstract class BottomTabPagerAdapter extends PagerAdapter {


    public BottomTabPagerAdapter() {
        super();
    }

    /**
     * 获取tab图标的ID.
     *
     * @return 返回图标资源ID
     */
    public int[] getTabIcons() {
        return null;
    }

    /**
     * 获取 tab 图标的Id.
     *
     * @return 返回 <=0的话 则表示没有图标.
     */
    public int getTabIconRes(int position) {
        return 0;
    }

}
