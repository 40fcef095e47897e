/*
 * Shows a group's name, its member count and its members split into a teacher grid and a parent
 * grid; tapping a member opens their profile. initViews builds the lists from the locally cached
 * group, then starts a fetch on a named thread pool. When the fetch returns a group, it is saved
 * locally and the UI thread swaps fresh teacher and parent lists into both adapters. If the cached
 * group had no members, a progress dialog is shown, and fetchingGroupInfo makes the fetch close
 * it, with a failure toast when no group comes back.
 */
package com.qualatec.cloudcampus.module.huanxinchat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;

import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.qualatec.framework.tools.ToastUtil;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.account.config.type.AccountConfig;
import com.qualatec.cloudcampus.account.config.type.PersonBean;
import com.qualatec.cloudcampus.manger.ThreadPoolManager;
import com.qualatec.cloudcampus.module.profile.UserProfileActivity;
import com.qualatec.cloudcampus.ui.base.BaseActivity;
import com.qualatec.cloudcampus.view.adapter.AdapterViewHolder;
import com.qualatec.cloudcampus.view.adapter.BaseListAdapter;
import com.qualatec.cloudcampus.view.image.CircleUrlImageView;
import com.qualatec.thrift.cloudcampus.UpdateType;
import com.qualatec.thrift.cloudcampus.UserRole;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 〈群聊详情〉
 */
public class GroupChatInfoActivity extends BaseActivity {
    private static final String TAG = GroupChatInfoActivity.class.getSimpleName();
    @Bind(R.id.group_chat_teacher_info_gridview)
    GridView mTeacherGridView;
    @Bind(R.id.group_chat_parent_info_gridview)
    GridView mParentGridView;
    @Bind(R.id.group_chat_name)
    TextView mChatNameTv;
    @Bind(R.id.group_chat_count)
    TextView mChatCountTv;

    private EMGroup group;
    private MemberAdapter teacherAdapter;
    private MemberAdapter parentAdapter;
    private List<PersonBean> members;
    private List<PersonBean> teachers;
    private List<PersonBean> parents;

    /**
     * True while the first load waits on the fetch because the cached group had no members. It
     * decides whether fetch results must close the progress dialog.
     */
    private boolean fetchingGroupInfo;

    /**
     * The name passed to ThreadPoolManager.getExecutor to pick the executor for group fetches.
     */
    private static final String threadName = "group_detail_thread";

    @Override
    public void initTitleBar() {
        setTitleText(R.string.group_chat_info);
        showBackButton();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_chat_info;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // conversationId comes from the launching intent. If no group is found for it, nothing
        // below runs and the screen stays empty.
        String conversationId = getIntent().getStringExtra("conversationId");

        //群数据
        group = ContactManager.getInstance().getGroup(conversationId);
        if (group != null) {
            List<String> memberIds = group.getMembers();
            // No cached members, for example a group that has never been fetched: start with an
            // empty list and show a dialog until fetchGroupInfo returns.
            if (memberIds == null || memberIds.size() == 0) {
                fetchingGroupInfo = true;
                showProgressDialog(R.string.getting_group_info);
                members = new ArrayList<>();
            } else {
                members = AccountConfig.getInstance().getPersons(memberIds);
            }

            mChatNameTv.setText(group.getGroupName());
            mChatCountTv.setText(members.size() + "");

            //获取群详情
            fetchGroupInfo(conversationId);

            // The fetch runs in the background, so these lists are first built from cached data
            // and replaced later on the UI thread.
            teachers = filterTeachers(members);
            parents = filterParents(members);

            teacherAdapter = new MemberAdapter(this, R.layout.item_grid_group_chat_info, teachers);
            parentAdapter = new MemberAdapter(this, R.layout.item_grid_group_chat_info, parents);

            mTeacherGridView.setAdapter(teacherAdapter);
            mParentGridView.setAdapter(parentAdapter);

            mTeacherGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The position indexes the teachers field at click time. fetchGroupInfo
                    // replaces that field together with the adapter data, so positions stay
                    // aligned.
                    startUserProfile(GroupChatInfoActivity.this, teachers.get(position).userId);
                }
            });
            mParentGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    startUserProfile(GroupChatInfoActivity.this, parents.get(position).userId);
                }
            });
        }
    }

    /**
     * The profile screen receives the user id as a decimal string under personal_user_id.
     */
    private void startUserProfile(GroupChatInfoActivity ctx, long userId) {
        Intent intent = new Intent(ctx, UserProfileActivity.class);
        intent.putExtra("personal_user_id", String.valueOf(userId));
        ctx.startActivity(intent);
    }

    private void fetchGroupInfo(final String conversationId) {
        // Runs off the UI thread, and each view and list change is posted back with runOnUiThread.
        ThreadPoolManager.getExecutor(threadName).execute(new Runnable() {
            @Override
            public void run() {
                final EMGroup group = ContactManager.getInstance().fetchGroup(conversationId);
                if (group == null) {
                    // A failed fetch is silent when cached data is already shown. Only in the
                    // first-load case is the dialog closed and a toast shown.
                    if (fetchingGroupInfo) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialog();
                                ToastUtil.show((CharSequence) getString(R.string.failed_to_get_group_info));
                            }
                        });
                    }

                } else {
                    // The fetched group is stored through EMGroupManager before the UI is updated.
                    EMGroupManager.getInstance().createOrUpdateLocalGroup(group);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //数据变化,更新列表
                            List<PersonBean> persons = AccountConfig.getInstance().getPersons(group.getMembers());
                            parents = filterParents(persons);
                            teachers = filterTeachers(persons);

                            mChatNameTv.setText(group.getGroupName());
                            mChatCountTv.setText(persons.size() + "");
                            // The adapters receive the same new lists that the click listeners
                            // read from the fields.
                            parentAdapter.setData(parents);
                            teacherAdapter.setData(teachers);

                            // The flag is cleared so the dialog is dismissed only once.
                            if (fetchingGroupInfo) {
                                fetchingGroupInfo = false;
                                dismissProgressDialog();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Keeps persons whose role equals UserRole.Teacher, in input order. A null role is skipped, so
     * a person without a role appears in neither grid.
     */
    private List<PersonBean> filterTeachers(List<PersonBean> persons) {
        List<PersonBean> teachers = new ArrayList<>();
        for (PersonBean person : persons) {
            if (person.role != null && person.role.equals(UserRole.Teacher)) {
                teachers.add(person);
            }
        }
        return teachers;
    }

    /**
     * The same filter for UserRole.Parent. Students and null roles are left out of both grids.
     */
    private List<PersonBean> filterParents(List<PersonBean> persons) {
        List<PersonBean> teachers = new ArrayList<>();
        for (PersonBean person : persons) {
            if (person.role != null && person.role.equals(UserRole.Parent)) {
                teachers.add(person);
            }
        }
        return teachers;
    }

    /**
     * Sorts in place by role, with teachers before any other role. For two different non-teacher
     * roles getRoleOrder decides, and pairs with equal or missing roles compare as 0.
     */
    private void sortMembers(List<PersonBean> persons) {
        Collections.sort(persons, new Comparator<PersonBean>() {
            @Override
            public int compare(PersonBean lhs, PersonBean rhs) {
                return compareByRole(lhs, rhs);
            }

            public int compareByRole(PersonBean lhs, PersonBean rhs) {
                if (lhs.role != null && rhs.role != null && !lhs.role.equals(rhs.role)) {
                    //家长在后面
                    if (lhs.role.equals(UserRole.Teacher) && !rhs.role.equals(UserRole.Teacher)) {
                        return -1;
                    } else if (!lhs.role.equals(UserRole.Teacher) && rhs.role.equals(UserRole.Teacher)) {
                        return 1;
                    }
                    // Example: lhs Parent with rhs Student gives -1, so the parent comes first;
                    // lhs Student with rhs Parent gives 1.
                    return getRoleOrder(lhs);
                }
                return 0;
            }
        });
    }

    /**
     * Returns -1 for a parent and 1 for any other role; lhs.role must be non-null.
     */
    private int getRoleOrder(PersonBean lhs) {
        int order = 1;
        if (lhs.role.equals(UserRole.Parent)) {
            order = -1;
        }
        return order;
    }

    /**
     * Grid adapter that shows each member's avatar, taken from avatarUrl, and the member's name.
     */
    class MemberAdapter extends BaseListAdapter<PersonBean> {
        public MemberAdapter(Context context, int itemRes, List<PersonBean> list) {
            super(context, itemRes, list);
        }

        @Override
        protected void bindItem(AdapterViewHolder holder, PersonBean person) {
            CircleUrlImageView ivAvatar = (CircleUrlImageView) holder.getView(R.id.user_image_avatar);
            TextView tvName = (TextView) holder.getView(R.id.user_name);

            ivAvatar.setUrl(person.avatarUrl);
            tvName.setText(person.name);
        }

        /**
         * Maps Student, Teacher and Parent to Chinese labels and returns null for any other role.
         */
        private String getRoleLabel(UserRole role) {
            String roleStr = null;
            switch (role) {
                case Student:
                    roleStr = "学生";
                    break;
                case Teacher:
                    roleStr = "老师";
                    break;
                case Parent:
                    roleStr = "家长";
                    break;
            }
            return roleStr;
        }
    }

    /**
     * Lists UpdateAddressBook as the only update type this screen declares.
     */
    @Override
    public List<UpdateType> getUpdateTypes() {
        List<UpdateType> updateTypes = new ArrayList<>();
        updateTypes.add(UpdateType.UpdateAddressBook);
        return updateTypes;
    }
}
