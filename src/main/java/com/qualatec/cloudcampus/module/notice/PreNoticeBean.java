/*
 * ORMLite-mapped row for one scheduled notice, keyed by noticeId, holding either a class-notice
 * feed or a school-notice feed. The feed is stored as a serialized object in its column. buildList
 * turns a pre-notice list response into these rows, using type 1 or 2 to choose which feed to keep
 * and leaving the other null.
 */
package com.qualatec.cloudcampus.module.notice;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.qualatec.thrift.cloudcampus.GetPreNoticeListRsp;
import com.qualatec.thrift.cloudcampus.NoticeFeed;
import com.qualatec.thrift.cloudcampus.SchoolNoticeFeed;
import com.qualatec.thrift.cloudcampus.UnifiedNotice;

import java.util.ArrayList;
import java.util.List;

@DatabaseTable(tableName = "PreNoticeBean")
public class PreNoticeBean {
    /**
     * noticeId is the primary key, and class and school notices share this one key space.
     */
    @DatabaseField(columnName = "noticeId", id = true)
    public long noticeId;

    @DatabaseField(columnName = "time")
    public long createTime;

    /**
     * 1 为班级通知，2 为学校通知
     */
    @DatabaseField(columnName = "type")
    public int type;

    /**
     * DataType.SERIALIZABLE stores the whole feed object as serialized bytes in a single column.
     */
    @DatabaseField(columnName = "classNoticeFeed", dataType = DataType.SERIALIZABLE)
    public NoticeFeed classNoticeFeed;

    @DatabaseField(columnName = "schoolNoticeFeed", dataType = DataType.SERIALIZABLE)
    public SchoolNoticeFeed schoolNoticeFeed;

    /**
     * ORMLite needs a no-argument constructor to create rows when reading from the table.
     */
    public PreNoticeBean() {
        super();
    }

    public PreNoticeBean(long noticeId, long createTime, int type,
                         NoticeFeed classNoticeFeed, SchoolNoticeFeed schoolNoticeFeed) {
        this.noticeId = noticeId;
        this.createTime = createTime;
        this.type = type;
        this.classNoticeFeed = classNoticeFeed;
        this.schoolNoticeFeed = schoolNoticeFeed;
    }

    public static List<PreNoticeBean> buildList(GetPreNoticeListRsp getPreNoticeListRsp) {
        final List<PreNoticeBean> reviewBeanList = new ArrayList<>();
        // A null notice list yields an empty result rather than a failure.
        if (getPreNoticeListRsp.getNoticeList() != null) {
            for (UnifiedNotice notice : getPreNoticeListRsp.getNoticeList()) {
                // The id and time come from the inner feed. Types other than 1 and 2 are skipped
                // without a row.
                if (notice.getType() == 1L) {//班级
                    NoticeFeed f = notice.getClassNotice();
                    reviewBeanList.add(new PreNoticeBean(f.getNoticeId(), f.getCreateTime(), 1, f, null));
                } else if (notice.getType() == 2L) {//学校
                    SchoolNoticeFeed f = notice.getSchoolNotice();
                    reviewBeanList.add(new PreNoticeBean(f.getNoticeId(), f.getCreateTime(), 2, null, f));
                }
            }
        }
        return reviewBeanList;
    }

}
