/*
 * Holds one notice for the unified list, which can be either a class notice or a school notice,
 * keyed by notice id. It is stored through ORMLite annotations, with the feed objects kept as
 * serialized columns. The type field records which feed is set: 1 for a class feed and 2 for a
 * school feed, with the other feed left null. fromNoticeList builds these beans from a notice-list
 * response.
 */
package com.qualatec.cloudcampus.module.notice;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.qualatec.thrift.cloudcampus.GetNoticeListByAPPRsp;
import com.qualatec.thrift.cloudcampus.NoticeFeed;
import com.qualatec.thrift.cloudcampus.SchoolNoticeFeed;
import com.qualatec.thrift.cloudcampus.UnifiedNotice;

import java.util.ArrayList;
import java.util.List;

/**
 * 统一的公告
 */
@DatabaseTable(tableName = "UnifiedNoticeBean")
public class UnifiedNoticeBean {

    /**
     * The notice id is the table's primary key, so class and school notices sharing an id would
     * occupy the same row.
     */
    @DatabaseField(columnName = "noticeId", id = true)
    public long noticeId;

    @DatabaseField(columnName = "time")
    public long createTime;

    @DatabaseField(columnName = "type")
    public int type;

    @DatabaseField(columnName = "classNoticeFeed", dataType = DataType.SERIALIZABLE)
    public NoticeFeed classNoticeFeed;

    @DatabaseField(columnName = "schoolNoticeFeed", dataType = DataType.SERIALIZABLE)
    public SchoolNoticeFeed schoolNoticeFeed;

    /**
     * No-argument constructor for building instances without values, as ORMLite does when reading
     * rows.
     */
    public UnifiedNoticeBean() {
    }

    public UnifiedNoticeBean(long noticeId, long createTime, int type, NoticeFeed classNoticeFeed, SchoolNoticeFeed schoolNoticeFeed) {
        this.noticeId = noticeId;
        this.createTime = createTime;
        this.type = type;
        this.classNoticeFeed = classNoticeFeed;
        this.schoolNoticeFeed = schoolNoticeFeed;
    }

    /**
     * Converts each notice of type 1 or 2 into a bean, copying its id and create time from the
     * matching feed. Notices of any other type are skipped. A null notice list gives an empty
     * result, and the response order is kept.
     */
    public static List<UnifiedNoticeBean> fromNoticeList(GetNoticeListByAPPRsp noticeListByAPPRsp) {
        List<UnifiedNoticeBean> unifiedNoticeBeans = new ArrayList<>();
        if (noticeListByAPPRsp.getNoticeList() != null) {
            for (UnifiedNotice notice : noticeListByAPPRsp.getNoticeList()) {
                if (notice.getType() == 1L) {
                    NoticeFeed classNotice = notice.getClassNotice();
                    unifiedNoticeBeans.add(new UnifiedNoticeBean(classNotice.getNoticeId(), classNotice.getCreateTime(), 1, classNotice, null));
                } else if (notice.getType() == 2L) {
                    SchoolNoticeFeed schoolNotice = notice.getSchoolNotice();
                    unifiedNoticeBeans.add(new UnifiedNoticeBean(schoolNotice.getNoticeId(), schoolNotice.getCreateTime(), 2, null, schoolNotice));
                }
            }
        }
        return unifiedNoticeBeans;
    }
}
