/*
 * Stores one paging context per screen and per user in an ORMLite table, keyed by the screen id
 * and the user id joined with an underscore. The constructor fills one of two serialized columns,
 * chosen by the runtime type of the value, and getPageContext reads it back by screen id. The
 * static save and restore methods build the key, use the DAO from DatabaseHelper.getCurrent() and
 * swallow errors, so a failed restore looks the same as nothing stored.
 */
package com.qualatec.cloudcampus.data.bean;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.cloudcampus.data.DatabaseHelper;
import com.qualatec.thrift.cloudcampus.NoticePageContext;
import com.qualatec.thrift.common.CommonPageContext;

import java.sql.SQLException;

@DatabaseTable(tableName = "CommonPageContextBean")
public class CommonPageContextBean {
    /**
     * Primary key in the form id_userId, for example "homework_42" for screen "homework" and user
     * 42.
     */
    @DatabaseField(columnName = "id", id = true)
    public String id;

    @DatabaseField(columnName = "context", dataType = DataType.SERIALIZABLE)
    public CommonPageContext context;
    
    @DatabaseField(columnName = "noticePageContext", dataType = DataType.SERIALIZABLE)
    public NoticePageContext noticePageContext;

    /**
     * Screen ids used as the first part of the key. Only CONTEXT_UNIFIED_NOTICE maps to the
     * noticePageContext column.
     */
    public static final String CONTEXT_PRE_NOTICE = "preNotice";
    public static final String CONTEXT_MY_FEED = "myFeed";
    public static final String CONTEXT_SCHOOL_FEED = "schoolFeed";
    public static final String CONTEXT_AMUSEMENT = "amusement";
    public static final String CONTEXT_FEED = "feed";
    public static final String CONTEXT_AMUSEMENT_FEED = "amusementFeed";
    public static final String CONTEXT_TOP_NEWS = "contextTopNews";
    public static final String CONTEXT_NEWS_LIST = "newsList";
    public static final String CONTEXT_UNIFIED_NOTICE = "unifiedNotice";
    public static final String CONTEXT_CLOUD_FRAGMENT = "context_cloud_fragment";
    public static final String CONTEXT_HOMEWORK = "homework";
    public static final String CONTEXT_UNCHECK_HOMEWORK = "unCheckHomework";
    public static final String CONTEXT_GROW_RECORD= "growRecord";
    public static final String CONTEXT_NEWS_COLLECTION_LIST = "newsCollectList";
    public static final String CONTEXT_EXAM = "exam";
    public static final String CONTEXT_REPORT = "report";
    public static final String CONTEXT_POINT_CARD = "pointCard";
    public static final String CONTEXT_CLOUD_COURSE_MORE = "contextCloudCourseMore";
    public static final String CONTEXT_STUDY_CENTER = "contextStudyCenter";

    private static final String TAG = CommonPageContextBean.class.getSimpleName();

    /**
     * No-argument constructor, which ORMLite uses when it reads rows.
     */
    public CommonPageContextBean(){}

    /**
     * A NoticePageContext goes to its own column. Any other value is cast to CommonPageContext, so
     * a value of another type throws ClassCastException.
     */
    public <E> CommonPageContextBean(String id,E e){
        this.id = id;
        if (e instanceof NoticePageContext) {
            this.noticePageContext = (NoticePageContext) e;
        }else{
            this.context = (CommonPageContext)e;
        }
    }

    /**
     * 获取指定id和用户id的CommonPageContextBean
     *
     * @param id 指定的id
     * @param userId 用户id
     * @return CommonPageContextBean
     */
    public static CommonPageContextBean restorePageContext(String id, long userId) {
        // The key must be built exactly as in savePageContext, or the lookup finds nothing.
        String key = id + "_" + userId;
        CommonPageContextBean bean = null;
        try {
            // Returns null when no row has this key or when the lookup throws.
            bean = (CommonPageContextBean) DatabaseHelper.getCurrent().getDao(CommonPageContextBean.class).queryForId(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * 获取指定id的CommonPageContextBean
     *
     * @param id 指定的id
     * @return CommonPageContextBean
     */
    public static CommonPageContextBean restorePageContext(String id){
        CommonPageContextBean bean = null;
        try {
            // Takes the current user's id from AccountManager, so this method and the two-argument
            // savePageContext address the same row for the signed-in user.
            String key = id + "_" + AccountManager.getInstance().getUserId();
	    	bean = (CommonPageContextBean) DatabaseHelper.getCurrent().getDao(CommonPageContextBean.class).queryForId(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * 保存指定id和用户id的CommonPageContextBean
     *
     * @param id 指定的id
     * @param context 保存的对象
     * @param userId 用户id
     */
    private static <E> void savePageContext(String id, long userId, E context) {
        String key = id + "_" + userId;
        // A null context is skipped instead of stored, so any earlier row for the key stays
        // untouched.
        if (context != null) {
            try {
                DatabaseHelper.getCurrent().getDao(CommonPageContextBean.class).
                        createOrUpdate(new CommonPageContextBean(key, context));
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 保存指定id的CommonPageContextBean
     *
     * @param id 指定的id
     * @param context 保存的对象
     */
    public static <E> void savePageContext(String id, E context) {
        if(context != null) {
        	savePageContext(id, AccountManager.getInstance().getUserId(), context);
        }
    }

    @SuppressWarnings("unchecked")
    public <E> E getPageContext(String idname){
        // Callers must pass the same screen id they saved under: any other id returns the
        // CommonPageContext column, which is null for a notice context. An E that does not match
        // the stored type fails with ClassCastException in the caller.
        if (idname.equals(CommonPageContextBean.CONTEXT_UNIFIED_NOTICE)) {
            return (E) noticePageContext;
        }else{
            return (E) this.context;
        }
    }
}
