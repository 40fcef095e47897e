/*
 * Base for the parts of a publish screen. Each section inflates its own ViewStub from the host
 * activity, binds its views and sets itself up, then reports whether it has content and returns
 * its data as a Bundle. createSection maps a numeric type to a concrete section.
 */
package com.qualatec.cloudcampus.ui.common.publish.section;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;

import butterknife.ButterKnife;

import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.ui.common.publish.BasePublishActivity;

/**
 * desc: 发布组件的基类。
 *
 */
public abstract class PublishSection {

    public int type = 0;
    public int stubId = 0;

    BasePublishActivity activity;

    View stubView;

    public PublishSection(Activity activity, int type, int stubId){
        // The cast throws ClassCastException unless the activity is a BasePublishActivity, whose
        // hint getters the sections call.
        this.activity = (BasePublishActivity)activity;
        this.type = type;
        this.stubId = stubId;
        ViewStub stub = (ViewStub)activity.findViewById(stubId);
        // If the stub id is not found, stubView stays null and initView is never called.
        if(stub != null){
            View view = stub.inflate();
            if(view != null) {
                stubView = view;
                ButterKnife.bind(activity, view);
                ButterKnife.bind(view);
                // initView runs inside this constructor, before any subclass field initializers,
                // so subclasses assign their fields there.
                initView();
            }
        }
    }

    public abstract void initView();

    public abstract boolean hasContent();

    public abstract Bundle collectData();

    public void handleResult(int requestCode, Intent data){

    }

    /**
     * Types 4, 16 and 256 give text, record and hint sections; any other type returns null.
     */
    public static PublishSection createSection(Activity activity, int type){
        PublishSection section = null;
        switch (type){
            case 4:
                section = new TextSection(activity, type, R.id.stub_text);
                break;
            case 16:
                section = new RecordSection(activity, type, R.id.stub_record);
                break;
            case 256:
                section = new HintSection(activity, type, R.id.stub_hint);
                break;
            default:
                break;
        }
        return section;
    }
}
