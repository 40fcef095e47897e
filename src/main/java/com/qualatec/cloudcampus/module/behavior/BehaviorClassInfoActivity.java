/*
 * Per-class screen of behavior counts. Each row is one string from the behavior count list, shown
 * as the class name text, and the list is refreshed from the server through getDataFromNet.
 */
package com.qualatec.cloudcampus.module.behavior;

import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.module.homework.ClassInfoActivity;
import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.cloudcampus.view.adapter.AdapterViewHolder;
import com.qualatec.thrift.cloudcampus.GetBehaviorCountListRsp;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 表现统计的分班详情（校务统计页右上角进入），每行一个班级的登记情况
 */
public class BehaviorClassInfoActivity extends ClassInfoActivity<String> {

    @Override
    protected String getStateText() {
        return "表现登记量";
    }

    @Override
    protected void bindItem(AdapterViewHolder holder, String item) {
        holder.setText(R.id.class_name, item);
    }

    /**
     * The rows are replaced in place only when the answer holds a non-empty list; a null answer or
     * an empty list leaves the current rows as they are. noteFragmentStateNotSaved runs on both
     * the success and the error path.
     */
    @Override
    public void getDataFromNet(final List<String> items) {
        RequestManager.getInstance().getBehaviorCountList().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetBehaviorCountListRsp>() {
                    @Override
                    public void call(GetBehaviorCountListRsp rsp) {
                        if (rsp != null && CollectionUtils.isNotEmpty(rsp.getBehaviorCountList())) {
                            items.clear();
                            items.addAll(rsp.getBehaviorCountList());
                            noteFragmentStateNotSaved();
                            adapter.notifyDataSetChanged();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        noteFragmentStateNotSaved();
                    }
                });
    }
}
