/*
 * Lets a teacher tick classes from a list passed in the launching intent and returns the ticked
 * positions. Class names come from "allClasses" and preselected indices from "chooseClassPos".
 * selectedPositions holds indices into allClassNames and is the state that row clicks, the
 * select-all header and the Done button read and write. Each change recomputes allSelected by
 * comparing sizes and mirrors it onto the header checkbox. Done returns the indices under
 * "chooseClassPos" with result code 4660.
 */
package com.qualatec.cloudcampus.ui.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.qualatec.appframework.BaseApplication;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.ui.base.TitleActivity;
import com.qualatec.cloudcampus.view.recycler.RecyclerAdapter;
import com.qualatec.cloudcampus.view.recycler.RecyclerViewHolder;
import com.qualatec.cloudcampus.view.recycler.layoutmanager.XLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 老师选择班级
 */
public class ChooseClassActivity extends TitleActivity {
    private List<String> allClassNames;
    //选择班级索引位置
    private ArrayList<Integer> selectedPositions;
    private boolean allSelected = false;
    @Bind(R.id.chk_choose_class_head)
    CheckBox mHeadCheckBox;
    @Bind(R.id.ll_item_choose_class_head)
    LinearLayout mLinearLayout;
    @Bind(R.id.recycler_view_list)
    RecyclerView mRecyclerView;
    private RecyclerAdapter<String> classAdapter;

    @Override
    public void onInitTitle() {
        setBackBtn();
        setTitleText("选择班级");
        setRightText("完成");
    }

    /**
     * 点击完成，返回选择的班级
     */
    @Override
    public void onRightClick(View view) {
        Intent intent = new Intent();
        // Uses the same key onInitData reads, so the caller can pass the list back in to reopen
        // the screen with the same ticks.
        intent.putIntegerArrayListExtra("chooseClassPos", selectedPositions);
        setResult(4660, intent);
        finish();
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        // Runs before selectedPositions is read, while allSelected is still false, so the header
        // starts unchecked until refreshSelection at the end of this method.
        setupHeadCheckBox();
        selectedPositions = getIntent().getIntegerArrayListExtra("chooseClassPos");
        allClassNames = getIntent().getStringArrayListExtra("allClasses");
        if(selectedPositions == null) {
            selectedPositions = new ArrayList<>();
        }
        classAdapter = new RecyclerAdapter<String>(BaseApplication.getContext(), R.layout.item_choose, allClassNames) {
            @Override
            protected void bindItem(final RecyclerViewHolder holder, String item) {
                TextView classView = (TextView) holder.findView(R.id.tv_choose_class);
                final CheckBox checkBox = (CheckBox) holder.findView(R.id.chk_choose_class);
                // Each bind derives the checkbox from selectedPositions by row position, not from
                // earlier checkbox state.
                if (selectedPositions.contains(holder.getPosition())) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
                classView.setText(item);
                holder.setOnClickListener(R.id.ll_item_choose_class, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The checkbox is read before it is flipped, so checked means the row was
                        // selected and its index is removed. Boxing the position makes indexOf
                        // search by value; its result is then removed by list index.
                        if (checkBox.isChecked()) {
                            if (selectedPositions.contains(holder.getPosition())) {
                                selectedPositions.remove(selectedPositions.indexOf((Integer) holder.getPosition()));
                            }
                        } else {
                            selectedPositions.add(holder.getPosition());
                        }
                        refreshSelection();
                        // The flip comes after the list update, so the check above sees the state
                        // before the click.
                        checkBox.setChecked(!checkBox.isChecked());
                    }
                });
            }
        };
        mRecyclerView.setLayoutManager(new XLinearLayoutManager(this));
        mRecyclerView.setAdapter(classAdapter);
        refreshSelection();
    }

    private void refreshSelection() {
        // For example, 5 classes with 5 selected sets true, and any fewer sets false.
        allSelected = (selectedPositions.size() == allClassNames.size());
        syncHeadCheckBox();
    }

    @Override
    public int getContentView() {
        return R.layout.activity_choose_class;
    }

    /**
     * 设置全选按钮的点击事件
     */
    private void setupHeadCheckBox() {
        syncHeadCheckBox();
        mLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleAll();
            }
        });
    }

    private void toggleAll() {
        if(selectedPositions == null) {
            selectedPositions = new ArrayList<>();
        }
        // A checked header means everything is selected, so the click clears the list; otherwise
        // it fills 0 to size - 1.
        if (mHeadCheckBox.isChecked()) {
            selectedPositions.clear();
        } else {
            selectedPositions.clear();
            for (int i = 0; i < allClassNames.size(); i++) {
                selectedPositions.add(i);
            }
        }
        // Re-binds the rows so each checkbox picks up the new selectedPositions.
        classAdapter.refresh();
         // The header is read before syncHeadCheckBox changes it, so allSelected becomes the
         // opposite of its old checked state.
         allSelected = !mHeadCheckBox.isChecked();
        syncHeadCheckBox();
    }

    private void syncHeadCheckBox() {
        mHeadCheckBox.setChecked(allSelected);
    }
}
