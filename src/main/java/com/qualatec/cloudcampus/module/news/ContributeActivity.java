/*
 * A fixed informational screen whose right-hand title button closes it after the base class
 * handles the click.
 */
package com.qualatec.cloudcampus.module.news;

import android.view.View;

import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.ui.base.TitleActivity;

public class ContributeActivity extends TitleActivity {

    @Override
    public void onInitTitle() {
        setTitleText("投稿");
        setRightText("知道了");
        setBackBtn();
    }

    @Override
    public int getContentView() {
        return R.layout.activity_contribute;
    }

    @Override
    public void onRightClick(View v) {
        // The base handling runs before finish so any behaviour it adds is kept.
        super.onRightClick(v);
        finish();
    }
}
