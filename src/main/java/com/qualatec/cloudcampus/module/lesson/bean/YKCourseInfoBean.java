/*
 * Wraps course info records as cached rows that carry list context such as a category id, a
 * moreString label or a display style. The course info itself is stored in one serialized column.
 * Three factory methods each skip null entries and set a different mix of these extra fields.
 * openDetail then decides, from the wrapped record, whether to send the user to login, ask them to
 * join a class, or open the detail URL.
 */
package com.qualatec.cloudcampus.module.lesson.bean;

import android.app.Activity;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.cloudcampus.ui.ActivityNavigator;
import com.qualatec.cloudcampus.ui.ExtraParams;
import com.qualatec.cloudcampus.utils.UrlRouter;
import com.qualatec.thrift.cloudcampus.YKCourseInfo;

import java.util.ArrayList;
import java.util.List;

@DatabaseTable(tableName = "YKCourseInfoBean")
public class YKCourseInfoBean {
    /**
     * Stays 0 until ORMLite assigns an id on insert.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    public long id;

    @DatabaseField(columnName = "categoryId")
    public long categoryId;

    @DatabaseField(columnName = "moduleId")
    public long moduleId;

    /**
     * This field is stored under the column name hasMore, not optString, so queries must use the
     * column name.
     */
    @DatabaseField(columnName = "hasMore")
    public String optString;

    @DatabaseField(columnName = "moreString")
    public String moreString;

    @DatabaseField(columnName = "style")
    public int style;

    @DatabaseField(columnName = "isFirstTitle")
    public boolean isFirstTitle;

    @DatabaseField(columnName = "sectionTitle")
    public String sectionTitle;

    @DatabaseField(columnName = "jumpUrl")
    public String jumpUrl;

    @DatabaseField(columnName = "ykCourseInfo", dataType = DataType.SERIALIZABLE)
    public YKCourseInfo ykCourseInfo;

    /**
     * Sets categoryId and style on every bean and leaves moreString null. Null or empty input
     * gives an empty list, and null elements are skipped, so the result can be shorter than the
     * input.
     */
    public static List<YKCourseInfoBean> toBeansWithCategory(List<YKCourseInfo> infos, long id, int style) {
        List<YKCourseInfoBean> beans = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(infos)) {
            for (YKCourseInfo info : infos) {
                if (info != null) {
                    YKCourseInfoBean bean = new YKCourseInfoBean();
                    bean.ykCourseInfo = info;
                    bean.categoryId = id;
                    bean.style = style;
                    beans.add(bean);
                }
            }
        }

        return beans;
    }

    /**
     * Sets moreString and style on every bean and leaves categoryId at 0. It skips input and
     * elements the same way as toBeansWithCategory.
     */
    public static List<YKCourseInfoBean> toBeansWithMore(List<YKCourseInfo> infos, String moreString, int style) {
        List<YKCourseInfoBean> beans = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(infos)) {
            for (YKCourseInfo info : infos) {
                if (info != null) {
                    YKCourseInfoBean bean = new YKCourseInfoBean();
                    bean.ykCourseInfo = info;
                    bean.moreString = moreString;
                    bean.style = style;
                    beans.add(bean);
                }
            }
        }

        return beans;
    }

    /**
     * Sets only categoryId, so style stays 0 and moreString stays null.
     */
    public static List<YKCourseInfoBean> toBeansWithCategoryOnly(List<YKCourseInfo> infos, long id) {
        List<YKCourseInfoBean> beans = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(infos)) {
            for (YKCourseInfo info : infos) {
                if (info != null) {
                    YKCourseInfoBean bean = new YKCourseInfoBean();
                    bean.ykCourseInfo = info;
                    bean.categoryId = id;
                    beans.add(bean);
                }
            }
        }

        return beans;
    }
    /**
     * Requires ykCourseInfo to be non-null. The checks run in order, login first and then class
     * membership. A course that needs both sends a logged-out user to login only, and the
     * join-class dialog appears only after they are logged in.
     */
    public void openDetail(Activity activity) {
        if (ykCourseInfo.isIsNeedLogin() && !AccountManager.getInstance().isLoggedIn()) {    // 进入详情需要先登录
            ActivityNavigator.redirectToLogin(activity);
        } else if (ykCourseInfo.isIsNeedClass() && !AccountManager.getInstance().hasClassNames()) {  // 进入详情需要先加入班级
            ActivityNavigator.showJoinClassDialog(activity);
        } else {
            // 打开详情页面
            if (CollectionUtils.isNotEmpty(ykCourseInfo.getDetail_url())) {
                ExtraParams params = new ExtraParams(ykCourseInfo.getDetail_url());
                UrlRouter.getInstance().openMessageUrl(activity, params);
            }
        }
    }
}
