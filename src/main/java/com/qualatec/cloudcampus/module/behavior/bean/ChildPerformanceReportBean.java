/*
 * Wraps PerformanceReport objects as ORMLite rows, with each report stored as one serialized
 * column under a generated id. buildReportBeans takes the first cached class id and reads that
 * class's configured subject list through getSubjectIds. It then pads each report with an empty
 * subject for every configured id it lacks, sorts the subjects and wraps the report. It returns
 * null when there is no class or no configured subject.
 */
package com.qualatec.cloudcampus.module.behavior.bean;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.cloudcampus.account.cache.ClassInfoCache;
import com.qualatec.cloudcampus.account.cache.PerformanceConfigCache;
import com.qualatec.thrift.cloudcampus.PerformanceReport;
import com.qualatec.thrift.cloudcampus.PerformanceReportConfig;
import com.qualatec.thrift.cloudcampus.PerformanceReportSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@DatabaseTable(tableName = "ChildPerformanceReportBean")
public class ChildPerformanceReportBean {

    @DatabaseField(columnName = "reportId", generatedId = true)
    public int reportId;
    /**
     * DataType.SERIALIZABLE writes the whole report with Java serialization, so PerformanceReport
     * and everything it references must be Serializable.
     */
    @DatabaseField(columnName = "report", dataType = DataType.SERIALIZABLE)
    public  PerformanceReport report;

    /**
     * ORMLite needs a no-argument constructor to build beans when it reads rows back.
     */
    public ChildPerformanceReportBean() {

    }

    public ChildPerformanceReportBean(PerformanceReport report) {
        this.report = report;
    }

    /**
     * Returns ids in the config's order. A missing config or an empty subject list gives null
     * rather than an empty list, and buildReportBeans relies on that null.
     */
    public static List<Byte> getSubjectIds(Long classId){
        PerformanceReportConfig performanceReportConfig =
                PerformanceConfigCache.getInstance().getBehaviorConfig(classId);
        if(performanceReportConfig==null || !CollectionUtils.isNotEmpty(performanceReportConfig.subjectList)){
            return null;
        }
        List<Byte> subjectIds = new ArrayList<>();
        for(PerformanceReportSubject subject : performanceReportConfig.subjectList){
            subjectIds.add(subject.subjectId);
        }
        return subjectIds;
    }

    public static List<ChildPerformanceReportBean> buildReportBeans(List<PerformanceReport> performanceReportList){
        List<Long> classList = ClassInfoCache.getInstance().getClassIds();
        // Only the first cached class counts; with class ids [12, 15], subjects come from class
        // 12's config.
        Long classId = CollectionUtils.isNotEmpty(classList) ? classList.get(0) : null;
        if(!CollectionUtils.isNotEmpty(classList) || getSubjectIds(classId)==null){
            return null;
        }

        List<ChildPerformanceReportBean> beans = new ArrayList<>();

        // The list and each report's subject list are iterated directly, so neither may be null.
        for(PerformanceReport report : performanceReportList){
            List<PerformanceReportSubject> currentSubjects = report.getSubjects();
            List<Byte> currentSubjectIds = new ArrayList<>();
            for(PerformanceReportSubject currentSubject : currentSubjects){
                currentSubjectIds.add(currentSubject.subjectId);
            }
            // 补齐报告中缺少的科目
            for(byte subjectId : getSubjectIds(classId)){
                // The primitive subjectId is boxed to Byte, and List.contains compares by value.
                // With configured ids [1, 2, 3] and a report holding [2], subjects 1 and 3 are
                // added.
                if (!currentSubjectIds.contains(subjectId)) {
                    PerformanceReportSubject subject = new PerformanceReportSubject(subjectId);
                    // Adds to the caller's report object itself, not a copy.
                    report.getSubjects().add(subject);
                }
            }
            // Orders subjects by PerformanceReportSubject's own comparison, so added subjects do
            // not just sit at the end.
            Collections.sort(report.subjects);
            beans.add(new ChildPerformanceReportBean(report));
        }

        return beans;
    }
}
