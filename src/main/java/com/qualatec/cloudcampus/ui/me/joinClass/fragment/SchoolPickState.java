/*
 * Holds one school-picking state: an id, a tag, a checked id, and lists of area codes and school
 * infos, with a readable toString for logging.
 */
package com.qualatec.cloudcampus.ui.me.joinClass.fragment;

import com.qualatec.thrift.openReg.AreaCode;
import com.qualatec.thrift.openReg.SchoolInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择的学校
 *
 */
public class SchoolPickState {

    int id;
    int tag;

    List<AreaCode> areaCodes;

    List<SchoolInfo> schoolInfos;

    int checkedId;

    @Override
    public String toString() {
        return "[id:" + id + ",tag:" + tag + ",areaCodes:" + areaCodes +
                ",schoolInfos:" + schoolInfos + ",checkedId:" + checkedId + "]";
    }

    /**
     * Builds a starting state with id -1, tag and checked id 0, and empty, non-null lists, so
     * callers can append to either list without a null check.
     */
    public static SchoolPickState createDefault() {
        SchoolPickState pickState = new SchoolPickState();
        pickState.id = -1;
        pickState.tag = 0;
        pickState.checkedId = 0;
        pickState.schoolInfos = new ArrayList<>();
        pickState.areaCodes = new ArrayList<>();
        return pickState;
    }

}
