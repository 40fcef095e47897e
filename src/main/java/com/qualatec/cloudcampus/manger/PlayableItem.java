package com.qualatec.cloudcampus.manger;

/**
 * 音频播放控件接口
 */
public interface PlayableItem {

    /**
     * 播放声音
     */
    public void play();

    /**
     * 暂停播放
     */
    public void pause();
    /**
     * 停止播放
     */
    public void stop();

    /**
     * getPath
     */
    public String getPath();

    /**
     * 是否可直接播放
     */
    public boolean getState();

}
