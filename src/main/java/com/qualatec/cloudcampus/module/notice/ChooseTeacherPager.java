/*
 * Shows the teachers of the groups matching this page's group name as an expandable list with a
 * checkbox per member, a checkbox per group and a select-all header row, and reports what was
 * picked. loadContacts fills five parallel lists indexed by group position, optionally
 * preselecting members from a map of group name to user ids. The adapter renders straight from
 * those lists, and the check handlers edit them and then refresh the adapter. collectSelection
 * walks the same lists to rebuild the selected ids, the joined names and the all-selected flag
 * that the getters return. initView must run before loadContacts, since it creates the lists and
 * the adapter.
 */
package com.qualatec.cloudcampus.module.notice;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.cloudcampus.MainApplication;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.account.cache.GroupCache;
import com.qualatec.cloudcampus.module.behavior.page.BasePage;
import com.qualatec.cloudcampus.ui.common.ChooseTeacherActivity;
import com.qualatec.thrift.cloudcampus.GroupV2;
import com.qualatec.thrift.cloudcampus.Member;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseTeacherPager extends BasePage<ChooseTeacherActivity> {
    private ExpandableListView listView;
    /**
     * groupNames, groupMembers, groupAllChecked, memberChecked and groupExpanded are parallel
     * lists indexed by group position, and memberChecked.get(i) holds one flag per entry of
     * groupMembers.get(i).
     */
    private List<String> groupNames;
    private List<List<Member>> groupMembers;
    /**
     * Set when all of a group's members become checked and cleared when one is unchecked; it
     * drives the group row checkbox.
     */
    private List<Boolean> groupAllChecked;
    private List<List<Boolean>> memberChecked;
    private CheckBox selectAllBox;
    private List<Boolean> groupExpanded;
    /**
     * Filled by collectSelection with group name to checked user ids and returned to callers.
     */
    private Map<String, List<Long>> selectedByGroup;
    /**
     * Unique checked user ids as strings, across all groups.
     */
    private ArrayList<String> selectedUserIds;
    private TeacherListAdapter adapter;
    private String groupName;
    private String selectedNames;
    private boolean allSelected;

    public ChooseTeacherPager(Context context, int pageIndex) {
        super(context, pageIndex);
    }

    @Override
    public View createView() {
        return View.inflate(MainApplication.getContext(), R.layout.pager_choose_contact, null);
    }

    @Override
    public void initView() {
        initLists();

        listView = (ExpandableListView) view.findViewById(R.id.expanded_list);
        listView.addHeaderView(createHeaderView());
        adapter = new TeacherListAdapter();
        listView.setAdapter(adapter);

        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
                // The row checkbox is not clickable (see getChildView), so the row click flips it
                // here and then flips the model flag below.
                CheckBox CheckBox = (CheckBox) view.findViewById(R.id.chk_teacher);
                CheckBox.setChecked(!CheckBox.isChecked());
                if (memberChecked.get(groupPosition).get(childPosition)) {
                    memberChecked.get(groupPosition).set(childPosition, false);
                    if (groupAllChecked.get(groupPosition)) {
                        groupAllChecked.set(groupPosition, false);
                        selectAllBox.setChecked(false);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    memberChecked.get(groupPosition).set(childPosition, true);
                    // Counts the group's checked members to tell whether this check completed the
                    // group.
                    int checkedCount = 0;
                    for (int i = 0; i < memberChecked.get(groupPosition).size(); i++) {
                        if (memberChecked.get(groupPosition).get(i)) {
                            checkedCount++;
                        }
                    }
                    if (checkedCount == memberChecked.get(groupPosition).size()) {
                        groupAllChecked.set(groupPosition, true);
                        // A newly full group may complete the whole list, so select-all is
                        // recomputed rather than simply set.
                        updateSelectAllState();
                        adapter.notifyDataSetChanged();
                    } else {
                        // A partly checked group clears both its own flag and the header flag.
                        groupAllChecked.set(groupPosition, false);
                        selectAllBox.setChecked(false);
                    }
                }
                owner.showContactNumber();
                return true;
            }

        });

        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the click, so expansion is driven by hand and recorded
                // in groupExpanded, which getGroupView reads back on every bind.
                Boolean isExpanded = groupExpanded.get(groupPosition);
                groupExpanded.set(groupPosition, !isExpanded);
                if (isExpanded) {
                    listView.collapseGroup(groupPosition);
                } else {
                    listView.expandGroup(groupPosition);
                }
                return true;
            }
        });

        loadContacts(null);
    }

    private void initLists() {
        groupExpanded = new ArrayList<>();
        selectedUserIds = new ArrayList<>();
        selectedByGroup = new HashMap<>();
        groupNames = new ArrayList<>();
        groupMembers = new ArrayList<>();
        groupAllChecked = new ArrayList<>();
        memberChecked = new ArrayList<>();
    }

    private View createHeaderView() {
        // The header reuses the group row layout; its checkbox is not clickable, so only the row
        // listener changes the selection.
        View headerView = View.inflate(context, R.layout.item_choose_class, null);
        LinearLayout allSelectBox = (LinearLayout) headerView.findViewById(R.id.layout_class);
        selectAllBox = (CheckBox) headerView.findViewById(R.id.chk_choose_class);
        selectAllBox.setClickable(false);
        selectAllBox.setChecked(false);
        TextView selectAllText = (TextView) headerView.findViewById(R.id.class_name);
        selectAllText.setText("全选");
        allSelectBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSelectAll();
            }
        });
        return headerView;
    }

    private void toggleSelectAll() {
        // Decides from the header state before the flip: checked means clear every member,
        // unchecked means check every member of every group; the header is flipped only after the
        // lists are updated.
        if (selectAllBox.isChecked()) {
            for (int i = 0; i < groupAllChecked.size(); i++) {
                groupAllChecked.set(i, false);
                setMembersChecked(i, false);
            }
        } else {
            for (int i = 0; i < groupAllChecked.size(); i++) {
                groupAllChecked.set(i, true);
                setMembersChecked(i, true);
            }
        }
        adapter.notifyDataSetChanged();
        selectAllBox.setChecked(!selectAllBox.isChecked());
        owner.showContactNumber();
    }

    /**
     * Callers refresh the adapter themselves afterwards.
     */
    private void setMembersChecked(int groupIndex, Boolean checked) {
        for (int j = 0; j < memberChecked.get(groupIndex).size(); j++) {
            memberChecked.get(groupIndex).set(j, checked);
        }
    }

    private void updateSelectAllState() {
        // Stays true when there are no groups, so the header shows checked on an empty list.
        Boolean isAllChecked = true;
        for (int i = 0; i < groupAllChecked.size(); i++) {
            if (!groupAllChecked.get(i)) {
                isAllChecked = false;
                break;
            }
        }
        selectAllBox.setChecked(isAllChecked);
    }

    public void loadContacts(Map<String, List<Long>> selectedBeans) {
        // Lists are cleared in place because the adapter reads these same instances.
        groupNames.clear();
        groupMembers.clear();
        groupAllChecked.clear();
        memberChecked.clear();
        groupExpanded.clear();
        groupName = owner.getGroupName(pageIndex);
        // Groups are looked up by the group name the owner gives for this page index.
        ArrayList<GroupV2> groups = GroupCache.getInstance().getGroupsByName(groupName);
        if (CollectionUtils.isNotEmpty(groups)) {
            for (GroupV2 groupV2 : groups) {
                groupNames.add(groupV2.getGroupName());
                groupMembers.add(groupV2.getMemberList());
            }
        }

        // Example: selectedBeans {"A": [7, 9]} with group A members 7, 8, 9 gives flags [true,
        // false, true], the group left unchecked and expanded; members 7 and 9 only would give
        // [true, true] and a checked group.
        for (int i = 0; i < groupNames.size(); i++) {
            Boolean isAllChecked = true;
            List<Boolean> memberCheckedList = new ArrayList<>();
            // A group with no members, or whose first member is null, takes no preselection.
            List<Long> idlist = selectedBeans != null && !groupMembers.get(i).isEmpty() && (groupMembers.get(i).get(0) != null) ? selectedBeans.get(groupNames.get(i)) : null;
            Boolean isChose = false;
            for (int j = 0; j < groupMembers.get(i).size(); j++) {
                // No ids for this group leaves every member unchecked.
                if (CollectionUtils.isEmpty(idlist)) {
                    isAllChecked = false;
                    memberCheckedList.add(false);
                } else if (CollectionUtils.isNotEmpty(idlist) && idlist.contains(groupMembers.get(i).get(j).userId)) {
                    memberCheckedList.add(true);
                    isChose = true;
                } else {
                    isAllChecked = false;
                    memberCheckedList.add(false);
                }
            }
            groupAllChecked.add(false);
            // A group with no members keeps isAllChecked true but gets a null idlist, so it stays
            // unchecked.
            if (null != idlist && isAllChecked) {
                groupAllChecked.set(i, isAllChecked);
            }
            // groups holding a selected member start expanded
            groupExpanded.add(isChose);
            memberChecked.add(memberCheckedList);
        }
        updateSelectAllState();
        adapter.notifyDataSetChanged();
    }

    public String getGroupName() {
        return groupName;
    }

    public Map<String, List<Long>> collectSelection() {
        selectedUserIds.clear();
        selectedByGroup.clear();
        StringBuilder nameBuilder = new StringBuilder();
        int totalNum = 0;
        int chosenNum = 0;
        // A teacher in two checked groups counts twice toward chosenNum and totalNum but appears
        // once in selectedUserIds and in the names.
        for (int i = 0; i < groupAllChecked.size(); i++) {
            List<Long> idlist = new ArrayList<>();
            for (int j = 0; j < memberChecked.get(i).size(); j++) {
                if (memberChecked.get(i).get(j)) {
                    chosenNum++;
                    long userId = groupMembers.get(i).get(j).userId;
                    idlist.add(userId);
                    if (!selectedUserIds.contains(userId + "")) {
                        selectedUserIds.add(userId + "");
                        // Names are joined with the "、" separator after each one.
                        nameBuilder.append(groupMembers.get(i).get(j).getName()).append("、");
                    }
                }
            }
            // Groups with no checked member are left out of the map.
            if (CollectionUtils.isNotEmpty(idlist) && (groupMembers.get(i).get(0) != null)) {
                selectedByGroup.put(groupNames.get(i), idlist);
            }
            totalNum += memberChecked.get(i).size();
        }
        selectedNames = nameBuilder.toString();
        // True only when every member entry of every group is checked; with no groups 0 equals 0
        // and gives true.
        allSelected = (chosenNum == totalNum);
        return selectedByGroup;
    }

    // drops the trailing separator
    public String getSelectedNamesText() {
        // Works on the value left by the last collectSelection call.
        selectedNames = CollectionUtils.isEmpty(selectedNames) ? selectedNames : selectedNames.substring(0, selectedNames.length() - 1);
        return selectedNames;
    }

    /**
     * Recomputes the selection first so the count is current; a teacher in several groups counts
     * once.
     */
    public int getSelectedCount() {
        collectSelection();
        return selectedUserIds.size();
    }

    /**
     * Returns the field itself, which the next collectSelection clears and refills.
     */
    public List<String> getSelectedUserIds() {
        return selectedUserIds;
    }

    public boolean isAllSelected() {
        return allSelected;
    }

    /**
     * Reads the pager's parallel lists directly and uses positions as ids.
     */
    class TeacherListAdapter extends BaseExpandableListAdapter {

        @Override
        public int getGroupCount() {
            return groupNames.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return groupMembers.get(groupPosition).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return groupNames.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return groupMembers.get(groupPosition).get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // Reapplies the expansion recorded in groupExpanded, including groups opened by
            // preselection in loadContacts.
            if (groupExpanded.get(groupPosition)) {
                listView.expandGroup(groupPosition);
            }
            if (convertView == null) {
                convertView = View.inflate(MainApplication.getContext(), R.layout.item_choose_class, null);
            }
            final CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.chk_choose_class);
            ImageView arrowImage = (ImageView) convertView.findViewById(R.id.ic_arrow);
            // The arrow is reset first because convertView may be reused from another group.
            arrowImage.setImageResource(R.drawable.ic_arrow_down);
            if (isExpanded) {
                arrowImage.setImageResource(R.drawable.ic_arrow_up_green);
            }
            TextView textView = (TextView) convertView.findViewById(R.id.class_name);
            textView.setText(groupNames.get(groupPosition));
            checkBox.setChecked(groupAllChecked.get(groupPosition));
            // The listener is rebound on each bind so it captures this groupPosition; isChecked
            // already reflects the click when it runs.
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Boolean isChecked = checkBox.isChecked();
                    groupAllChecked.set(groupPosition, isChecked);
                    setMembersChecked(groupPosition, isChecked);
                    updateSelectAllState();
                    owner.showContactNumber();
                    adapter.notifyDataSetChanged();
                }
            });
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(MainApplication.getContext(), R.layout.item_teacher_name, null);
            }
            TextView tvName = (TextView) convertView.findViewById(R.id.teacher_name);
            CheckBox CheckBox = (CheckBox) convertView.findViewById(R.id.chk_teacher);
            tvName.setText(groupMembers.get(groupPosition).get(childPosition).name);
            CheckBox.setChecked(memberChecked.get(groupPosition).get(childPosition));
            // Not clickable, so touches reach the row and onChildClick.
            CheckBox.setClickable(false);
            return convertView;
        }

        @Override
        public void onGroupCollapsed(int groupPosition) {
            super.onGroupCollapsed(groupPosition);
        }

    }
}
