package com.selvelio.live.ui.video;

/**
 * 监听viewpager切换播放和释放视频
 */
public interface OnViewPagerListener {

    /**
     * 初始化完成
     */
    void onInitComplete();

    /**
     * 释放
     * @param isNext 是否是上滑
     * @param position 位置
     */
    void onPageRelease(boolean isNext, int position);

    /**
     * 选中
     * @param position 位置
     * @param isBottom 是否是最后一个
     */
    void onPageSelected(int position, boolean isBottom);
}
