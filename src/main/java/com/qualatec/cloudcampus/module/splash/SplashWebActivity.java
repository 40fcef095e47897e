/*
 * A web page opened from a splash link: it cannot be swiped away and always finishes with result
 * code 1.
 */
package com.qualatec.cloudcampus.module.splash;

import com.qualatec.cloudcampus.jsbridge.WebActivity;

public class SplashWebActivity extends WebActivity {

    @Override
    public boolean canSwipeBack(){
        return false;
    }

    @Override
    public void finish(){
        setResult(1);
        super.finish();
    }
}
