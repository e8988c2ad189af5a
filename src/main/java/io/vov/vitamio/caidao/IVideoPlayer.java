/*
 * Callbacks a player host implements for orientation, screen lock and the next item.
 */
package io.vov.vitamio.caidao;

/**
 * @Description:播放器的动作接口
 */
public interface IVideoPlayer{

    void onChangeOrientation(int Oritation);
    
    void onLockScreen(boolean isLock);
    
    void onNextChecked();
    
    int getScreenOrien();

}
