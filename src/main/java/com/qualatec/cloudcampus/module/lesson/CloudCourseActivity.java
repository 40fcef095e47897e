/*
 * Hosts CloudCourseFragment for one course category, read together with its title from the start
 * intent.
 */
package com.qualatec.cloudcampus.module.lesson;

import android.os.Bundle;

import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.ui.base.TitleActivity;

/**
 * 云课程单个栏目页（yxy://ykCourse?categoryId=..&courseTitle=..，与 ykCourseList 同名参数），承载 CloudCourseFragment
 */
public class CloudCourseActivity extends TitleActivity {

    private String title;

    @Override
    public void onInitData(Bundle savedInstanceState) {
        title = getIntent().getStringExtra("courseTitle");
        // Only on a fresh start: after recreation the fragment manager restores the existing
        // fragment, and adding another would stack a second copy.
        if (savedInstanceState == null) {
            long categoryId = 0;
            // categoryId may arrive as a number or as text. 42 and "42" both give 42, while a
            // missing or unparsable value such as "abc" leaves 0.
            Object id = getIntent().getExtras() != null ? getIntent().getExtras().get("categoryId") : null;
            if (id instanceof Number) {
                categoryId = ((Number) id).longValue();
            } else if (id != null) {
                try {
                    categoryId = Long.parseLong(id.toString());
                } catch (NumberFormatException ignored) {
                }
            }
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.screen_cloud_course_container, CloudCourseFragment.newInstance(title, categoryId))
                    .commit();
        }
    }

    @Override
    public void onInitTitle() {
        setBackBtn();
        // Without a courseTitle extra the title falls back to a fixed default.
        setTitleText(title != null ? title : "云课程");
    }

    @Override
    public int getContentView() {
        return R.layout.screen_cloud_course;
    }

    @Override
    public boolean hasFragment() {
        return true;
    }
}
