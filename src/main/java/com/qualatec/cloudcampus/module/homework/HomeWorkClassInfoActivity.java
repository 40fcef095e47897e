/*
 * Shows how much homework each class has been given, one row per class, and opens a class's
 * homework details when a row is tapped. getDataFromNet merges a locally cached count reply with a
 * fresh network request. Every non-null reply from either source replaces the list and is written
 * back to the cache, under a key built from the class name and the base class's cacheKey.
 */
package com.qualatec.cloudcampus.module.homework;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.appframework.cache.PreferenceUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.cloudcampus.view.adapter.AdapterViewHolder;
import com.qualatec.thrift.cloudcampus.GetHomeworkCountListRsp;
import com.qualatec.thrift.cloudcampus.HomeworkCountListItem;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class HomeWorkClassInfoActivity extends ClassInfoActivity<HomeworkCountListItem> {
    @Override
    protected String getStateText() {
        return "作业布置量";
    }

    @Override
    public void onInitData(Bundle b) {
        super.onInitData(b);
    }

    @Override
    protected void bindItem(AdapterViewHolder holder, final HomeworkCountListItem item) {
        holder.setText(R.id.class_name, item.getClassName());
        // The count arrives as a string. Exactly "0" is shown as "无新增"; any other value is shown
        // as it is.
        if ("0".equals(item.getHomeworkCount())) {
            holder.setText(R.id.use_count, "无新增");
        } else {
            holder.setText(R.id.use_count, item.getHomeworkCount());
        }

        holder.setOnClickListener(R.id.item_class_infos_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeWorkClassInfoActivity.this, SingleClassHomeworkDetailsActivity.class);
                intent.putExtra("classId", item.classId);
                intent.putExtra("className", item.className);
                startActivity(intent);
            }
        });
    }

    @Override
    public void getDataFromNet(final List<HomeworkCountListItem> items) {
        // With mergeDelayError the cached reply can still reach the list when the network call
        // fails. Both streams deliver on the main thread, and an error from either one only
        // re-checks the empty view, after the other stream has finished.
        Observable.mergeDelayError(
                loadCache().observeOn(AndroidSchedulers.mainThread()),
                RequestManager.getInstance().getHomeworkCountList((String) null).observeOn(AndroidSchedulers.mainThread()))
                .subscribe(new Action1<GetHomeworkCountListRsp>() {

                    @Override
                    public void call(GetHomeworkCountListRsp rsp) {
                        // Null replies, which Observable.just passes through unchanged from the
                        // cache read, are skipped.
                        if (rsp != null) {
                            showCounts(rsp);
                            saveCache(rsp);
                        }
                    }
                }, new Action1<Throwable>() {

                    @Override
                    public void call(Throwable throwable) {
                        noteFragmentStateNotSaved();
                    }
                });
    }

    private Observable<GetHomeworkCountListRsp> loadCache() {
        // For user "42" the key is "HomeWorkClassInfoActivity42HomeWorkClassInfoActivity", because
        // cacheKey already ends with the class name.
        return Observable.just(PreferenceUtils.get(this, getClass().getSimpleName() + cacheKey, GetHomeworkCountListRsp.class));
    }

    private void saveCache(GetHomeworkCountListRsp rsp) {
        // The third argument is 24 * 60 * 60 = 86400, the number of seconds in one day.
        PreferenceUtils.put(this, getClass().getSimpleName() + cacheKey, rsp, 24 * 60 * 60);
    }

    /**
     * 显示数据
     */
    private void showCounts(GetHomeworkCountListRsp rsp) {
        // An empty or missing count list leaves the rows already shown, such as those from the
        // cache, in place.
        if (CollectionUtils.isNotEmpty(rsp.getHomeworkCountList())) {
            items.clear();
            items.addAll(rsp.getHomeworkCountList());
            noteFragmentStateNotSaved();
            adapter.notifyDataSetChanged();
        }
    }
}
