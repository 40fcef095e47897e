/*
 * Keeps a process-wide index of the current user's classes and their students, built from the
 * class list stored on the current user's profile held by AccountManager. saveClassList stores a
 * new server response on that profile, rebuilds both id maps and persists the account.
 * getClassesById rebuilds the maps from the stored profile whenever they are empty. The list-style
 * getters read the profile directly rather than the maps, so they reflect the stored list even
 * before any indexing; "active" means a class whose isGraduate flag is false.
 */
package com.qualatec.cloudcampus.account.cache;

import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.cloudcampus.account.bean.AccountInfoBean;
import com.qualatec.cloudcampus.account.bean.UserInfoBean;
import com.qualatec.cloudcampus.data.GlobalDatabaseHelper;
import com.qualatec.thrift.cloudcampus.ClassInfo;
import com.qualatec.thrift.cloudcampus.GetClassListRsp;
import com.qualatec.thrift.cloudcampus.Student;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import logging.core.Logger;

public class ClassInfoCache {
    private static ClassInfoCache instance;
    /**
     * Student id to student, gathered from every class in the list; a student found in two classes
     * keeps the entry from the class indexed later.
     */
    private Map<Long, Student> studentsById;
    /**
     * Class id to class, rebuilt by indexClasses and read through getClassesById.
     */
    private Map<Long, ClassInfo> classesById;

    /**
     * Creates the single instance on first use; the second null check inside the lock stops two
     * threads that both saw null from each creating one.
     */
    public static ClassInfoCache getInstance(){
        if(null == instance){
            synchronized (ClassInfoCache.class){
                if(null == instance){
                    instance = new ClassInfoCache();
                }
            }
        }
        return instance;
    }

    private ClassInfoCache(){
        studentsById = new HashMap<>();
        classesById = new HashMap<>();
    }

    public void saveClassList(GetClassListRsp classList) {
        Logger.debug("setClassInfo:" + classList);
        // A null response, or one without a class list, leaves both the profile and the maps
        // unchanged.
        if (classList != null && classList.classList != null) {

            UserInfoBean currentUser = AccountManager.getInstance().getCurrentUserInfoBean();
            currentUser.classList = classList;

            // Clearing before indexing drops classes and students that are absent from the new
            // list; without it their old ids would stay in the maps.
            this.clearCache();
            this.indexClasses(currentUser);

            // Persisting comes last so that the saved account already holds the new class list.
            AccountManager.getInstance().saveCurrentAccount();
        }
    }

    public Map<Long, ClassInfo> getClassesById(){
        // An empty map triggers a rebuild from the profile's stored list; if that list is null,
        // saveClassList does nothing and the empty map is returned, so every later call tries the
        // rebuild again.
        if (this.classesById.isEmpty()){
            this.saveClassList(AccountManager.getInstance().getCurrentUserInfoBean().classList);
        }
       return classesById;
    }

    public void clearCache(){
        this.studentsById.clear();
        this.classesById.clear();
    }

    private void indexClasses(UserInfoBean currentUser) {
        // A class with a null student list is logged, and is still indexed by its class id.
        for (ClassInfo classInfo : currentUser.classList.classList){
            if (classInfo.getStudents() != null){
                for (Student student : classInfo.getStudents()){
                    this.studentsById.put(student.getStudentId(), student);
                }
            }else{
                Logger.error("class has no students!!");
            }
            this.classesById.put(classInfo.getClassId(), classInfo);
        }
    }

    /**
     * Returns the profile's class list, or null. When the profile or its list is missing, the
     * account row for the current user id is read from the database, and only if a row is found is
     * the current profile checked again for a non-empty list.
     */
    public List<ClassInfo> getClassList(){
        List<ClassInfo> classes = null;
        UserInfoBean userInfoBean = AccountManager.getInstance().getCurrentUserInfoBean();
        if (userInfoBean != null && userInfoBean.classList != null) {
            classes = userInfoBean.classList.classList;
        }else {
            AccountInfoBean accountInfoBean = null;
            try {
                accountInfoBean = (AccountInfoBean) GlobalDatabaseHelper.getInstance().getAccountInfoDao().queryForId(AccountManager.getInstance().getUserId());
            } catch (SQLException e) {
                // An SQL error is printed and leaves accountInfoBean null, so the method returns
                // null.
                e.printStackTrace();
            }
            if (accountInfoBean != null) {
                UserInfoBean userInfo = AccountManager.getInstance().getCurrentUserInfoBean();
                if (userInfo != null && CollectionUtils.isNotEmpty(userInfo.classList)) {
                    classes = userInfo.classList.classList;
                }
            }
        }
        return classes;
    }

    /**
     * Returns null, not an empty list, when getClassList gives null; otherwise a new list of the
     * non-graduate classes in their original order.
     */
    public List<ClassInfo> getActiveClassList(){
        List<ClassInfo> activeClasses = null;
        List<ClassInfo> classes = this.getClassList();
        if (classes != null){
            activeClasses = new ArrayList<>();
            for (ClassInfo classInfo : classes){
                if (!classInfo.isGraduate){
                    activeClasses.add(classInfo);
                }
            }
        }
        return activeClasses;
    }

    /**
     * Unlike getActiveClassList, this and the following id and name getters always return a new
     * non-null list, empty when there are no classes; getClassList is called once for the check
     * and again for the loop.
     */
    public ArrayList<Long> getClassIds(){
        ArrayList<Long> classIds = new ArrayList<>();
        if(CollectionUtils.isNotEmpty(this.getClassList())){
            for(ClassInfo classInfo : this.getClassList()){
                classIds.add(classInfo.getClassId());
            }
        }
        return classIds;
    }

    /**
     * Same as getClassIds, but skips classes marked as graduate.
     */
    public ArrayList<Long> getActiveClassIds(){
        ArrayList<Long> classIds = new ArrayList<>();
        if(CollectionUtils.isNotEmpty(this.getClassList())){
            for(ClassInfo classInfo : this.getClassList()){
                if(!classInfo.isGraduate){
                    classIds.add(Long.valueOf(classInfo.getClassId()));
                }
            }
        }
        return classIds;
    }

    /**
     * Names come out in the same order as the class list.
     */
    public ArrayList<String> getClassNames(){
        ArrayList<String> classIds = new ArrayList<String>();
        if(CollectionUtils.isNotEmpty(this.getClassList())){
            for(ClassInfo classInfo : this.getClassList()){
                classIds.add(classInfo.getClassName());
            }
        }
        return classIds;
    }

    /**
     * Names of non-graduate classes only, in list order.
     */
    public ArrayList<String> getActiveClassNames(){
        ArrayList<String> classNames = new ArrayList<>();
        if(CollectionUtils.isNotEmpty(this.getClassList())){
            for(ClassInfo classInfo : this.getClassList()){
                if(!classInfo.isGraduate){
                    classNames.add(classInfo.getClassName());
                }
            }
        }
        return classNames;
    }

    /**
     * Goes through getClassesById, so a lookup on an empty index rebuilds it first; an unknown id
     * gives null.
     */
    public ClassInfo getClassInfo(long classId){
        return getClassesById().get(classId);
    }

    public List<Student> getStudents(long classId){
        // Null for an unknown class id; otherwise the class's own student list, which may itself
        // be null.
        return getClassInfo(classId)!=null?getClassInfo(classId).getStudents():null;
    }
}
