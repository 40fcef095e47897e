/*
 * Shows receiver groups as pager tabs, one ChooseTeacherPager page each, and returns the chosen
 * staff and class ids, a notice-scope value and the per-group selections with result code 4. Page
 * titles come from GroupCache and page classes from loadConfig, which runs in onInitData and again
 * in onConfigFinished after the receiver-list update requested by needConfig. Pages come from
 * PageFactory and are filled in instantiateItem from selectedGroups, the map passed in under
 * "choosedGroup". Done collects every page's selection, while back and the left title button
 * return -1 with null lists.
 */
package com.qualatec.cloudcampus.ui.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.account.cache.GroupCache;
import com.qualatec.cloudcampus.module.behavior.page.PageFactory;
import com.qualatec.cloudcampus.module.notice.ChooseTeacherPager;
import com.qualatec.cloudcampus.ui.base.TitleActivity;
import com.qualatec.cloudcampus.view.viewpager.PagerTab;
import com.qualatec.thrift.cloudcampus.NoticeScope;
import com.qualatec.thrift.cloudcampus.UpdateType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择接收人
 */
public class ChooseTeacherActivity extends TitleActivity {
    private PageFactory<ChooseTeacherPager> pageFactory;
    private GroupPagerAdapter pagerAdapter;
    private List<String> pageTitles;
    private ArrayList<Class> pageClasses;
    /**
     * Read from "amusement_choose_class"; when true it hides the tabs and prompt and drops the
     * first page in loadConfig.
     */
    private boolean fromClassChoose;//true 选择班级； false 收件人选择页面

    @Bind(R.id.pager_choose_contact)
    ViewPager mPager;
    @Bind(R.id.tabs_choose_contact)
    PagerTab mPagerTab;
    @Bind(R.id.tv_choose_contact_prompt)
    TextView mTv_prompt;

    /**
     * Used for every exit, so callers tell them apart by the COUNT_STRING value, which is -1 both
     * on cancel and when nothing is chosen.
     */
    private static final int RESULT_CODE = 4;
    public static final String COUNT_STRING = "SELECT_ALL_COUNT";
    public static final String SELECT_TEC_BEAN = "SELECT_TEC_BEAN";
    public static final String SELECT_ClASS_BEAN = "SELECT_ClASS_BEAN";

    /**
     * Maps each group name to that page's collectSelection result; it arrives through the intent
     * and is rebuilt on Done.
     */
    private Map<String, Map<String, List<Long>>> selectedGroups = null;//收件人分组

    @Override
    public void onInitTitle() {
        setBackBtn();
        if (fromClassChoose) {
            setTitleText("选择班级");
        } else {
            setTitleText("选择收件人");
        }
        setRightText("完成");
    }

    @Override
    public void onInitView() {
        // Needs pageClasses, which loadConfig fills in onInitData.
        pageFactory = new PageFactory(this, pageClasses);
        pagerAdapter = new GroupPagerAdapter();
        mPager.setAdapter(pagerAdapter);
        mPagerTab.setViewPager(mPager);
        mPagerTab.setSelectedTab(0);
        if (fromClassChoose) {
            mPagerTab.setVisibility(View.GONE);
            mTv_prompt.setVisibility(View.GONE);
        }
    }

    /**
     * 点击完成，获得收件人界面选择的值
     */
    @Override
    public void onRightClick(View view) {
        // Starts at the notice_all value and adds notice_allStudent_staff when the staff page is
        // not fully selected, and notice_allStaff_student when the class page is not. For example,
        // with both pages fully selected the value stays notice_all.
        int selectAll = NoticeScope.notice_all.getValue();
        if (selectedGroups == null) {
            selectedGroups = new HashMap<>();
        }
        ArrayList<String> tecBean = new ArrayList<>();//选中老师id
        ArrayList<String> classBean = new ArrayList<>();//选中班级id
        String className = "";
        // Cleared so the map holds only the current pages' selections, including when it is the
        // map that came in.
        selectedGroups.clear();
        boolean isAll;
        for (int i = 0; i < pageFactory.getPageCount(); i++) {
            ChooseTeacherPager page = pageFactory.getPage(i);
            selectedGroups.put(page.getGroupName(), page.collectSelection());
            // Pages are matched by exact group-name text; pages with other names contribute only
            // to selectedGroups.
            if (page.getGroupName().equals("选择教职工")) {
                tecBean.addAll(page.getSelectedUserIds());
                isAll = page.isAllSelected();
                if (!isAll) {//没有全选时
                    selectAll += NoticeScope.notice_allStudent_staff.getValue();
                }
            } else if (page.getGroupName().equals("选择班级")) {
                className = page.getSelectedNamesText();
                classBean.addAll(page.getSelectedUserIds());
                isAll = page.isAllSelected();
                if (!isAll) {//没有全选时
                    selectAll += NoticeScope.notice_allStaff_student.getValue();
                }
            }
        }
        //没有选中，包括老师班级和其它
        if (CollectionUtils.isEmpty(classBean) && CollectionUtils.isEmpty(tecBean)) {
            // Neither staff nor class ids were chosen, so this returns the same count as a cancel.
            selectAll = -1;
        }
        getBackData(selectAll, tecBean, classBean, className, selectedGroups);
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        fromClassChoose = getIntent().getBooleanExtra("amusement_choose_class", false);
        // Null when the extra is absent; instantiateItem then neither preloads pages nor updates
        // the prompt.
        selectedGroups = (Map<String, Map<String, List<Long>>>) getIntent().getSerializableExtra("choosedGroup");
        loadConfig();
    }

    @Override
    public int getContentView() {

        return R.layout.activity_choose_teacher;
    }

    /**
     * 点击back
     */
    @Override
    public void onLeftClick(View view) {
        getBackData(-1, null, null, null, null);
    }

    @Override
    public void onBackPressed() {
        getBackData(-1, null, null, null, null);
    }

    @Override
    public List<UpdateType> needConfig() {
        List<UpdateType> need = new ArrayList<>();
        // Requesting this update makes onConfigFinished reload the titles afterwards.
        need.add(UpdateType.UpdateReceiverList);
        return need;
    }

    @Override
    public void onConfigFinished() {
        loadConfig();
        // Setting the adapter again makes the pager rebuild its pages from the reloaded titles.
        mPager.setAdapter(pagerAdapter);
        mPagerTab.setViewPager(mPager);
    }

    class GroupPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // The tab count follows pageTitles, not pageClasses.
            return pageTitles.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page's view as its key, so identity comparison matches
            // pages.
            return arg0 == arg1;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int pos, Object object) {
            // Removes the view of the page at pos from the container.
            container.removeView(pageFactory.getPage(pos).getView());
        }

        @Override
        public Object instantiateItem(ViewGroup container, int pos) {
            View view = null;
            ChooseTeacherPager page = pageFactory.getPage(pos);
            // When this check fails, view stays null and nothing is added to the container.
            if (CollectionUtils.isNotEmpty(page)) {
                view = page.getView();
                if (selectedGroups != null) {
                    // Restores this group's earlier selection, looked up by the page's group name,
                    // then refreshes the prompt counts.
                    page.loadContacts(selectedGroups.get(page.getGroupName()));
                    showContactNumber();
                }
                container.addView(view);
            }

            return view;
        }
    }

    /**
     * 此方法加载数据
     */
    private void loadConfig() {
        // The lists are created once and then cleared, so repeated calls from onConfigFinished
        // rebuild them instead of appending.
        if (pageClasses == null) {
            pageClasses = new ArrayList<Class>();
        }
        if (pageTitles == null) {
            pageTitles = new ArrayList<>();
        }
        pageClasses.clear();
        pageTitles.clear();
        pageClasses.add(ChooseTeacherPager.class);
        pageClasses.add(ChooseTeacherPager.class);
        List<String> groupNames = GroupCache.getInstance().getGroupNames();
        for (String str : groupNames) {
            pageTitles.add(str);
        }
        // For class choice the first title and first page class are dropped, leaving a single
        // page.
        if (fromClassChoose) {
            if (CollectionUtils.isNotEmpty(pageTitles)) {
                pageTitles.remove(0);
            }
            pageClasses.remove(0);
        }
    }

    /**
     * 获取本页面选择的值
     *
     * @param allCount
     * @param chooseTechers
     * @param chooseClasses
     */
    public void getBackData(int allCount, ArrayList<String> chooseTechers, ArrayList<String> chooseClasses, String sendClassName, Map<String, Map<String, List<Long>>> selectedGroups) {
        // On cancel every list, the name and the map are null, so only COUNT_STRING carries a
        // value.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt(COUNT_STRING, allCount);
        bundle.putStringArrayList(SELECT_TEC_BEAN, chooseTechers);
        bundle.putStringArrayList(SELECT_ClASS_BEAN, chooseClasses);
        bundle.putString("select_class_name", sendClassName);
        // The map is cast to Serializable; a HashMap built in onRightClick satisfies this.
        intent.putExtra("select_group", (Serializable) selectedGroups);
        intent.putExtras(bundle);
        setResult(RESULT_CODE, intent);
        finish();
    }

    /**
     * Counts selections on the staff and class pages; if several pages share a name, the last one
     * wins. A positive total is formatted into leader_notice_prompt as staff count then class
     * count, and zero shows choose_contact.
     */
    public void showContactNumber() {
        int teacherCount = 0;
        int classCount = 0;
        for (int i = 0; i < pageFactory.getPageCount(); i++) {
            ChooseTeacherPager page = pageFactory.getPage(i);
            if (page.getGroupName().equals("选择教职工")) {
                teacherCount = page.getSelectedCount();
            } else if (page.getGroupName().equals("选择班级")) {
                classCount = page.getSelectedCount();
            }
        }
        if (teacherCount + classCount > 0) {
            mTv_prompt.setText(String.format(getString(R.string.leader_notice_prompt), teacherCount, classCount));
        } else {
            mTv_prompt.setText(getString(R.string.choose_contact));
        }
    }

    /**
     * Reads pageTitles directly, so a pos past its size throws IndexOutOfBoundsException.
     */
    public String getGroupName(int pos) {
        return pageTitles.get(pos);
    }
}
