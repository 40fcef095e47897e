/*
 * Shows the names of the user's classes, passed in the intent under ActivityNavigator.KEY_CLASSES,
 * as a plain one-line-per-item list.
 */
package com.qualatec.cloudcampus.ui.me;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.ui.ActivityNavigator;
import com.qualatec.cloudcampus.ui.base.TitleActivity;

/**
 * 我的班级：列出当前用户所在的班级名称（由 ActivityNavigator.openUserClassList 传入）
 */
public class UserClassListActivity extends TitleActivity {

    @Override
    public void onInitTitle() {
        setBackBtn();
        setTitleText("我的班级");
    }

    @Override
    public int getContentView() {
        return R.layout.screen_user_class_list;
    }

    @Override
    public void onInitView() {
        String[] classes = getIntent().getStringArrayExtra(ActivityNavigator.KEY_CLASSES);
        ListView listView = (ListView) findViewById(R.id.screen_user_class_list);
        // A missing extra gives an empty array, so the screen shows an empty list instead of
        // failing on a null adapter source.
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                classes != null ? classes : new String[0]));
    }
}
