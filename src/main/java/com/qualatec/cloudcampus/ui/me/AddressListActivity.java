/*
 * Shows the members of one address-book group as an alphabetical list with a letter header before
 * each initial, a pinned header and an index bar. The group name comes from the intent and the
 * members from PersonCache. refresh sorts the members, drops unnamed ones and inserts header
 * entries into the persons, sectionPositions and sectionLabels lists handed to the adapter and
 * index bar. loadConfig must run before refresh because refresh notifies the adapter that
 * loadConfig creates. Contact rows open a profile or dial, and header rows just show their letter.
 */
package com.qualatec.cloudcampus.ui.me;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import logging.core.Logger;

import butterknife.Bind;

import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.cloudcampus.account.cache.PersonCache;
import com.qualatec.cloudcampus.account.bean.PersonBean;
import com.qualatec.cloudcampus.module.report.UmengEvent;
import com.qualatec.cloudcampus.ui.ActivityNavigator;
import com.qualatec.cloudcampus.ui.address.manager.ContactsManager;
import com.qualatec.cloudcampus.ui.base.TitleActivity;
import com.qualatec.cloudcampus.utils.PhoneUtils;
import com.qualatec.cloudcampus.view.adapter.PinnedSectionAdapter;
import com.qualatec.cloudcampus.view.adapter.AdapterViewHolder;
import com.qualatec.cloudcampus.view.listfilter.IndexBarView;
import com.qualatec.cloudcampus.view.listfilter.PinnedHeaderListView;
import com.qualatec.thrift.cloudcampus.UpdateType;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class AddressListActivity extends TitleActivity {

    private static final String TAG = AddressListActivity.class.getSimpleName();

    @Bind(R.id.list_address)
    PinnedHeaderListView mPinnedList; //PinnedHeaderListView类,继承了ListView
    @Bind(R.id.ll_address_isEmpty)
    View emptyView;
    private AddressAdapter adapter;
    private ArrayList<Integer> sectionPositions; //存放每个分组标题在列表中的位置
    private ArrayList<PersonBean> persons; //存放联系人及分组标题对象
    private ArrayList<String> sectionLabels;//存放列表中每一项的名字，供索引栏使用
    private IndexBarView indexBar;
    private String groupName;

    @Override
    public void onInitData(Bundle savedInstanceState) {
        sectionPositions = new ArrayList<Integer>();
        persons = new ArrayList<PersonBean>();
        sectionLabels = new ArrayList<String>();
        // If the extra is absent, groupName is null and onInitView loads no members, so the list
        // stays empty.
        groupName = getIntent().getStringExtra("groupName");
    }

    @Override
    public void onInitTitle() {
        setBackBtn();
        setTitleText(groupName);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_address;
    }

    @Override
    public void onInitView() {
        loadConfig();
        if (groupName != null) {
            List<PersonBean> members = PersonCache.getInstance().getGroupMembers(groupName);
            Logger.log(members.toString());
            refresh(members);
        }
    }

    /**
     * Rebuilds the list in place. After sorting and filtering, persons interleaves header entries,
     * each a PersonBean whose name is an uppercase initial, with the contacts. sectionPositions
     * holds each header's index and sectionLabels holds one label per entry. Example: contacts an,
     * bo, bi sorted with those pinyin names give persons [A, an, B, bo, bi], sectionPositions [0,
     * 2] and labels [A, an, B, bo, bi].
     */
    public void refresh(List<PersonBean> addressList){
        persons.clear();
        sectionPositions.clear();

        persons.addAll(addressList);
        //使用拼音比较器
        Collections.sort(persons, new SpellComparator());

        //去除掉当前名称为空的名字
        for (int i = 0; i < persons.size(); i++) {
            // Removing at i shifts the rest left, so i is decremented to re-check the same index.
            if (persons.get(i).name == null || "".equals(persons.get(i).name)) {//判断当前的对象名称是否为空如果为空移除
                persons.remove(i);
                i--;
            }
        }

        String before = "";

        // size is the contact count fixed before any header is inserted, so the loop visits each
        // contact once while index counts the headers added so far.
        final int size = persons.size();
        for (int i = 0, index = 0; i < size; i++) {
            //获得拼音首字母
            String firstPinYinName = persons.get(i + index).pinYinName;
            String current = "";
            // An empty pinyin name gives an empty initial, which matches before only while no
            // header has been added, so leading contacts without pinyin get no header.
            if (firstPinYinName.length() > 0) {
                //为当前对象赋首字母
                current = firstPinYinName.substring(0, 1).toUpperCase(Locale.US);
            }
            // This reads persons.get(i + index), so it picks the current contact even after
            // headers are inserted.
            sectionLabels.add(persons.get(i + index).name);
            // A new initial inserts its header at i + index, just ahead of the current contact,
            // and the label list gets the same insertion so it stays aligned with persons; index
            // then grows so the next lookup skips past the header.
            if (!before.equals(current)) { //不相等
                //设置标识的名字
                PersonBean person = new PersonBean();
                person.name = current;
                persons.add(index + i, person);
                sectionPositions.add(persons.indexOf(person));
                sectionLabels.add(index +i, person.name);
                before = current;
                index++;
            }
        }

        adapter.notifyDataSetChanged();
    }

    private void loadConfig() {

        // The adapter is built over the persons and sectionPositions lists that refresh later
        // fills.
        adapter = new AddressAdapter(this, persons, sectionPositions);
        mPinnedList.setAdapter(adapter);

        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // shadow view , add into PinnedHeaderListView
        View view = layoutInflater.inflate(R.layout.pager_behavior_nav, mPinnedList, false);
        mPinnedList.setPinnedHeaderView(view);

        // index bar
        indexBar = (IndexBarView)layoutInflater.inflate(R.layout.indexbar_view, mPinnedList, false);
        // The index bar gets sectionLabels and sectionPositions, which refresh keeps aligned with
        // persons.
        indexBar.setData(mPinnedList, sectionLabels, sectionPositions);
        mPinnedList.setIndexBarView(indexBar);

        // preview for current selection
        View previewView = layoutInflater.inflate(R.layout.indexbar_preview_view, mPinnedList, false);
        mPinnedList.setPreviewView(previewView);

        mPinnedList.setOnScrollListener(adapter);

        mPinnedList.setDivider(null);
    }


    private class AddressAdapter extends PinnedSectionAdapter<PersonBean> {
        public AddressAdapter(Context context, List<PersonBean> list, ArrayList<Integer> sectionIndices) {
            super(context, list, sectionIndices);
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_address_list;
        }

        @Override
        protected int getSectionLayoutId(){
            return R.layout.pager_behavior_nav;
        }

        /**
         * Finds the header for the entry at position section. It takes the first letter of the
         * entry's pinyin, or of its name when pinyin is null, uppercases it and returns the index
         * of the first entry whose name equals that letter. Example with [A, an, B, bo, bi]:
         * section 4 gives "B" and returns 2. An empty name or no match returns 0.
         */
        @Override
        protected int getSectionPosition(int section) {
            if (CollectionUtils.isNotEmpty(dataList.get(section).name)) {
                PersonBean item = dataList.get(section);
                String current = (item.pinYinName != null ? item.pinYinName : item.name).substring(0, 1).toUpperCase(Locale.US);
                for (PersonBean person : dataList) {
                    if (person.name.equals(current)) {
                        return dataList.indexOf(person);
                    }
                }
            }
            return 0;
        }

        /**
         * Shows the initial of the header that the entry at section falls under, so the pinned
         * view follows the scroll position.
         */
        @Override
        public void bindPinnedHeader(View view, final int section) { //根据当前Item的位置显示section的名字
            PersonBean currentPerson = (PersonBean) getItem(getSectionPosition(section));
            TextView tv = (TextView) view;
            tv.setText(currentPerson.name);
        }

        @Override
        protected void convert(AdapterViewHolder helper, PersonBean contact) {
            // View type 0 is a contact row; any other type is a header row that shows only its
            // letter in row_title.
            if(getItemViewType(helper.getPosition()) == 0){
                final TextView iconView = (TextView) helper.getView(R.id.item_address_list_phone_icon);
                helper.setText(R.id.tv_address_name, contact.name);
                //头像
                final PersonBean person = contact;
                helper.setOnClickListener(R.id.rl_address_name, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (person != null){
                            openUserProfile(""+person.userId);
                        }
                    }
                });

                // Parents see no phone icon. For everyone else, each branch below resets the
                // drawable, the text and the listener so a reused row keeps nothing from a
                // previous contact.
                if (AccountManager.getInstance().isParent()){
                    helper.setVisible(R.id.item_address_list_phone_icon,false);
                }else{
                    helper.setVisible(R.id.item_address_list_phone_icon,true);
                    // Without a number the icon becomes a text notice with no click action; with
                    // one, a tap records the person with ContactsManager and dials their number.
                    if(CollectionUtils.isEmpty((CharSequence) contact.tel)){
                        iconView.setCompoundDrawables(null, null, null, null);
                        iconView.setText("\u5c1a\u672a\u7ed1\u5b9a\u624b\u673a\u53f7");
                        iconView.setOnClickListener(null);
                    }else{
                        helper.setOnClickListener(R.id.item_address_list_phone_icon, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ContactsManager.getInstance().addContact(person);
                                Logger.log("userId : " + person.userId);
                                PhoneUtils.dialPhone(AddressListActivity.this, person.tel);
                            }
                        });
                        iconView.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.ic_contact), null);
                        iconView.setText("");
                    }
                }

            }else{
                helper.setText(R.id.row_title,contact.name);
            }

        }
    }

    /**
     * Orders contacts by their spell field using String.compareTo, which compares UTF-16 code
     * units one by one.
     */
    private class SpellComparator implements Comparator { //拼音比较器

        private Comparator collator = Collator.getInstance(Locale.CHINA);


        @Override
        public int compare(Object lhs, Object rhs) {
            return compareSpell((PersonBean) lhs, (PersonBean) rhs);
        }

        public int compareSpell(PersonBean lhs, PersonBean rhs) {
            return lhs.spell.compareTo(rhs.spell);
        }

    }

    /**
     * Opens the profile and reports the avatar-tap analytics event.
     */
    private void openUserProfile(String userId){
        ActivityNavigator.openUserProfile(this, userId);
        UmengEvent.ADDRESS_ITEM_AVATAR.reportEvent();
    }

    /**
     * Declares the address-book update this screen depends on.
     */
    @Override
    public List<UpdateType> needConfig() {
        List<UpdateType> list = new ArrayList<>();
        list.add(UpdateType.UpdateAddressBook);
        return list;
    }
}
