/*
 * Base type whose registerEventBus subscribes to the default EventBus only when needsEventBus()
 * returns true; onLazyLoad and onInvisible are empty hooks.
 */
package com.qualatec.cloudcampus.ui.base;

import org.greenrobot.eventbus.EventBus;

public abstract class EventBusFragment {

    public abstract boolean needsEventBus();

    public void registerEventBus() {
        if (needsEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    public void unregisterEventBus() {
        // Guarded by isRegistered, so calling it when never registered, or twice, does nothing.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
    //-------------------------------------------------------------
    // 懒加载
    public void onLazyLoad(){

    }

    //-------------------------------------------------------------
    // 可见与不可见
    public void onInvisible(){

    }
}
