/*
 * Stores the address book as PersonBean rows in a local table and keeps two in-memory views of the
 * last saved book: persons grouped by group name in server order, and persons keyed by user id
 * string. saveAddressBook turns a server response into beans, adding spell and pinyin forms of
 * each name, then replaces the in-memory views and writes every bean to the table. Lookups through
 * findPerson go straight to the table, while getPersons, getGroupedPersons, getGroupNames and
 * getGroupMembers try the in-memory views first and fall back to queries. observeGroupNames wraps
 * getGroupNames for Rx subscribers.
 */
package com.qualatec.cloudcampus.account.cache;

import com.j256.ormlite.stmt.QueryBuilder;
import com.qualatec.appframework.cache.PinyinUtils;
import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.cloudcampus.account.bean.PersonBean;
import com.qualatec.cloudcampus.data.BaseDao;
import com.qualatec.cloudcampus.data.LocalDataStore;
import com.qualatec.thrift.cloudcampus.AddressBook;
import com.qualatec.thrift.cloudcampus.GetAddressBookRsp;
import com.qualatec.thrift.cloudcampus.Group;
import com.qualatec.thrift.cloudcampus.Person;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import logging.core.Logger;
import rx.Observable;
import rx.Subscriber;

public class PersonCache {
    private static final String tag = LocalDataStore.class.getSimpleName();

    private static PersonCache instance = null;
    private BaseDao<PersonBean, Long> personDao;
    /**
     * Insertion-ordered so that group order follows the server response; replaced as a whole by
     * cacheGroupedPersons.
     */
    private Map<String, List<PersonBean>> groupedPersons;
    /**
     * Keys are the user id as a decimal string, so 42 is stored under "42", matching the lookups
     * in getPersons and updateAvatarUrl.
     */
    private Map<String, PersonBean> personsById;

    public static PersonCache getInstance(){
        if(null == instance){
            synchronized (PersonCache.class){
                if(null == instance){
                    instance = new PersonCache();
                }
            }
        }
        return instance;
    }

    private PersonCache(){
        personDao = new BaseDao<>(PersonBean.class);
        groupedPersons = new LinkedHashMap<>();
        personsById = new HashMap<>();
    }

    public void saveAddressBook(GetAddressBookRsp rsp) {

        int personCount = PersonCache.getInstance().getPersonCount();
        Logger.debug("deleteAll addressInfo:" + personCount);
        // The save goes ahead only when getPersonCount does not return -1; a response without an
        // address book still reaches saveGroupedPersons with an empty map, which clears the
        // in-memory views.
        if (personCount != -1){
            Map<String, List<PersonBean>> groupedPersons = new LinkedHashMap<>();
            AddressBook addressBook = rsp.getAddressBook();
            if (null != addressBook){
                for (Group group : addressBook.getGroupList()){
                    List<PersonBean> persons = new ArrayList<>();
                    for (Person person:group.getPersonList()){
                        PersonBean personBean = new PersonBean();
                        // Each bean records its group name so that rows can be grouped again when
                        // read back from the table.
                        personBean.groupName = group.getGroupName();
                        personBean.avatarUrl = person.getAvatarUrl();
                        personBean.name = person.getName();
                        personBean.tel = person.getTel();
                        personBean.note = person.getNote();
                        personBean.userId = person.getUserId();
                        personBean.gender = person.getGender();
                        personBean.role = person.getRole();
                        // Spell and pinyin are derived from the name here, so the stored rows
                        // carry them.
                        personBean.spell = PinyinUtils.getSpell(person.getName());
                        personBean.pinYinName = PinyinUtils.getPinYin(person.getName());
                        persons.add(personBean);
                    }
                    // A repeated group name replaces the earlier group's list in the map, so only
                    // the last group with that name is cached and saved.
                    groupedPersons.put(group.getGroupName(), persons);
                }
            }
            saveGroupedPersons(groupedPersons);
        }
    }

    /**
     * The in-memory views are replaced before each group's members are written with
     * createOrUpdateAll.
     */
    private void saveGroupedPersons(Map<String, List<PersonBean>> groupedPersons) {
        this.clearCache();
        this.cacheGroupedPersons(groupedPersons);
        for(Map.Entry<String, List<PersonBean>> entry:groupedPersons.entrySet()){
            List<PersonBean> groupMembers = entry.getValue();
            personDao.createOrUpdateAll(groupMembers);
        }
        Logger.debug("save AddressInfo Success");
    }

    private void cacheGroupedPersons(Map<String, List<PersonBean>> groupedPersons) {
        // The caller's map is adopted without copying, so a later clearCache also empties that
        // same map.
        this.groupedPersons = groupedPersons;
        Iterator<Map.Entry<String, List<PersonBean>>> it = this.groupedPersons.entrySet().iterator();
        while(it.hasNext()) {
            Map.Entry<String, List<PersonBean>> entry = it.next();
            for (PersonBean pb : entry.getValue()){
                // A user id that appears in several groups keeps the bean from the last group
                // iterated.
                this.personsById.put(String.valueOf(pb.userId), pb);
            }
        }
    }

    public void clearCache(){
        this.personsById.clear();
        this.groupedPersons.clear();
    }

    /**
     * Always queries the table, never the in-memory views; returns the first row with this user
     * id, or null on no match or an SQL error.
     */
    public PersonBean getPersonByUserId(long userId) {
        PersonBean personBean = null;
        try {
            QueryBuilder<PersonBean, Long> builder = personDao.getDao().queryBuilder();
            List<PersonBean> beans = builder.where().eq("userId", userId).query();
            if (CollectionUtils.isNotEmpty(beans)) {
                personBean = beans.get(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return personBean;
    }

    public String getPersonName(String userId){
        // Falls back to the id string itself when no person is found, so an unknown "99" yields
        // "99".
        String personName = userId;
        PersonBean personBean = findPerson(userId);
        if (!CollectionUtils.isEmpty(personBean)){
            personName = personBean.name;
        }
        return personName;
    }

    /**
     * Returns an empty string when no person is found.
     */
    public String getPersonAvatarUrl(String userId){
        String personName = "";
        PersonBean personBean = findPerson(userId);
        if (!CollectionUtils.isEmpty(personBean)){
            personName = personBean.avatarUrl;
        }
        return personName;
    }

    /**
     * Input that CollectionUtils reports as empty is skipped; a non-numeric id makes Long.valueOf
     * throw, which is caught and printed, giving null.
     */
    public PersonBean findPerson(String userId) {
        PersonBean personBean = null;
        try {
            if (CollectionUtils.isNotEmpty(userId)) {
                personBean = getPersonByUserId(Long.valueOf(userId));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return personBean;
    }

    /**
     * Each id is resolved from the in-memory map first and from the table otherwise; unresolved
     * ids are left out, so the result can be shorter than the input. An exception ends the loop
     * and returns the persons gathered so far.
     */
    public List<PersonBean> getPersons(List<String> membersId){
        List<PersonBean> persons = new ArrayList<>();
        try {
            for (String memberId : membersId){
                PersonBean pb = null;
                if (this.personsById.containsKey(memberId)){
                    pb = personsById.get(memberId);
                } else {
                    pb = this.findPerson(memberId);
                }
                if (pb != null){
                    persons.add(pb);
                }
            }
        } catch (Exception e) {
            Logger.error("获取群组信息失败！");
            e.printStackTrace();
        }
        return persons;
    }

    // 按组名分组
    public Map<String, List<PersonBean>> getGroupedPersons() {
        Map<String, List<PersonBean>> groupedPersons = new LinkedHashMap<>();
        // A non-empty cached map is returned itself, not a copy; otherwise a new map is built with
        // one query for the group names ordered by id and one query per group for its members, and
        // it is not stored back in the cache.
        if (this.groupedPersons != null && !this.groupedPersons.isEmpty()){
            groupedPersons = this.groupedPersons;
        } else{
            try {
                QueryBuilder<PersonBean, Long> builder = personDao.getDao().queryBuilder();
                List<PersonBean> queryRes = builder.orderBy("id", true).groupBy("groupName").selectColumns("groupName").query();
                for (PersonBean personBean : queryRes) {
                    List<PersonBean> groupMembers = personDao.queryForEq("groupName", personBean.groupName);
                    groupedPersons.put(personBean.groupName, groupMembers);
                }
            } catch (SQLException e) {
                Logger.error("查询PersonBean数据库失败！");
                e.printStackTrace();
            }
        }
        return groupedPersons;
    }

    /**
     * Names come from the cached map's keys in insertion order, or otherwise from the same
     * grouped, id-ordered query that getGroupedPersons uses.
     */
    public List<String> getGroupNames() {
        List<String> groupNames = new ArrayList<>();
        if (this.groupedPersons != null && !this.groupedPersons.isEmpty()){
            for(String key : this.groupedPersons.keySet()){
                groupNames.add(key);
            }
        } else {
            try {
                QueryBuilder<PersonBean, Long> builder = personDao.getDao().queryBuilder();
                List<PersonBean> queryRes = builder.orderBy("id", true).groupBy("groupName").selectColumns("groupName").query();
                for (PersonBean personBean : queryRes) {
                    groupNames.add(personBean.groupName);
                }
            } catch (SQLException e) {
                Logger.error("查询PersonBean数据库失败！");
                e.printStackTrace();
            }
        }

        return groupNames;
    }

    /**
     * Runs getGroupNames at subscription time and emits the list once before completing; an empty
     * list is reported through onError, so subscribers must handle that path for the no-data case.
     */
    public Observable<List<String>> observeGroupNames() {
        return Observable.create(new Observable.OnSubscribe<List<String>>() {
            @Override
            public void call(Subscriber<? super List<String>> subscriber) {
                List<String> groupNames = PersonCache.this.getGroupNames();

                if (CollectionUtils.isNotEmpty(groupNames)) {
                    subscriber.onNext(groupNames);
                    subscriber.onCompleted();
                } else{
                    subscriber.onError(new Throwable());
                }

            }
        });
    }

    /**
     * A cached group is returned directly; otherwise the table is queried by group name, and an
     * SQL error yields an empty list.
     */
    public List<PersonBean> getGroupMembers(String groupName){
        List<PersonBean> groupMembers;

        if (this.groupedPersons.containsKey(groupName)){
            groupMembers = this.groupedPersons.get(groupName);
        } else {
            try {
                QueryBuilder<PersonBean, Long> builder = personDao.getDao().queryBuilder();
                groupMembers = builder.where().eq("groupName", groupName).query();
            } catch (SQLException e) {
                e.printStackTrace();
                groupMembers = new ArrayList();
            }
        }

        return groupMembers;
    }

    /**
     * Returns the value of personDao.clearAll(), which saveAddressBook compares with -1.
     */
    public int getPersonCount(){
    	return personDao.clearAll();
    }

    /**
     * Only persons in the in-memory id map are updated; an uncached id returns -1 without touching
     * the table, otherwise the result of personDao.update is returned.
     */
    public int updateAvatarUrl(long userId, String avatarUrl) {
        int result = -1;
        if (this.personsById.containsKey(String.valueOf(userId))){
            PersonBean personBean = personsById.get(String.valueOf(userId));
            personBean.avatarUrl = avatarUrl;
            result = this.personDao.update(personBean);
        }
        return result;
    }
}
