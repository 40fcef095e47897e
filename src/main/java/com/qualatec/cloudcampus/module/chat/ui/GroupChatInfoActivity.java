/*
 * Shows a group chat's name, its total member count and two avatar grids, one for teachers and one
 * for parents. onInitData reads the groupId and groupName extras and asks the Tencent IM group
 * manager for the members. Their identifiers then go to loadMemberProfiles, which fetches the
 * profiles, sorts them by role into teacherList and parentList, and hands those lists to the
 * adapters. A tap on a grid cell looks up the same index in the matching list and opens
 * UserProfileActivity for that member.
 */
package com.qualatec.cloudcampus.module.chat.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;

import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.module.chat.ProfileHelper;
import com.qualatec.cloudcampus.module.chat.model.ChatRecord;
import com.qualatec.cloudcampus.module.profile.UserProfileActivity;
import com.qualatec.cloudcampus.ui.base.TitleActivity;
import com.qualatec.cloudcampus.view.adapter.BaseListAdapter;
import com.qualatec.cloudcampus.view.adapter.AdapterViewHolder;
import com.qualatec.cloudcampus.view.image.CircleUrlImageView;
import com.qualatec.thrift.cloudcampus.UserRole;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupMemberInfo;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

public class GroupChatInfoActivity extends TitleActivity {
    private static final String TAG = GroupChatInfoActivity.class.getSimpleName();

    @Bind(R.id.group_chat_teacher_info_gridview)
    GridView mTeacherGridView;
    @Bind(R.id.group_chat_parent_info_gridview)
    GridView mParentGridView;
    @Bind(R.id.group_chat_name)
    TextView mChatNameTv;
    @Bind(R.id.group_chat_count)
    TextView mChatCountTv;

    private GroupMemberAdapter teacherAdapter;
    private GroupMemberAdapter parentAdapter;

    /**
     * Filled only by loadMemberProfiles. The grid click listeners index into these lists, so their
     * order must match what the adapters display.
     */
    private ArrayList<ChatRecord> teacherList;
    private ArrayList<ChatRecord> parentList;
    private String groupName;


    @Override
    public void onInitTitle() {
        setTitleID(R.string.group_chat_info);
        setBackBtn();
    }

    @Override
    public int getContentView() {
        return R.layout.activity_group_chat_info;
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        String groupId = this.getIntent().getStringExtra("groupId");
        teacherList = new ArrayList<>();
        parentList = new ArrayList<>();
        groupName = getIntent().getStringExtra("groupName");
        TIMGroupManager.getInstance().getGroupMembers(groupId, new TIMValueCallBack() {
            @Override
            public void onError(int i, String s) {
                //TODO 获取群成员失败
            }

            @Override
            public void onSuccess(Object object) {
                // The untyped callback delivers an Object, which is cast to the member list. Only
                // each member's identifier is kept.
                List<TIMGroupMemberInfo> timGroupMemberInfoList = (List) object;
                final List<String> ids = new ArrayList<>();
                for (TIMGroupMemberInfo member : timGroupMemberInfoList) {
                    ids.add(member.getUser());
                }
                loadMemberProfiles(ids);
            }
        });
    }

    @Override
    public void onInitView() {
        mChatNameTv.setText(groupName);
        teacherAdapter = new GroupMemberAdapter(this, R.layout.item_grid_group_chat_info, new ArrayList<ChatRecord>());
        parentAdapter = new GroupMemberAdapter(this, R.layout.item_grid_group_chat_info, new ArrayList<ChatRecord>());
        mTeacherGridView.setAdapter(teacherAdapter);
        mParentGridView.setAdapter(parentAdapter);
        mTeacherGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openUserProfile(GroupChatInfoActivity.this, teacherList.get(position).imageUrl);
            }
        });
        mParentGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openUserProfile(GroupChatInfoActivity.this, parentList.get(position).imageUrl);
            }
        });
    }

    /**
     * The member identifier travels under the extra key personal_user_id.
     */
    private void openUserProfile(GroupChatInfoActivity v, String talkingIdentifier) {
        Intent intent = new Intent(v, UserProfileActivity.class);
        intent.putExtra("personal_user_id", talkingIdentifier);
        v.startActivity(intent);
    }

    private void loadMemberProfiles(final List<String> ids) {
        TIMFriendshipManager.getInstance().getUsersProfile(ids, new TIMValueCallBack() {
            @Override
            public void onError(int i, String s) {
                // A failed profile fetch leaves both grids empty and puts the failure text where
                // the member count would go.
                mChatCountTv.setText(getString(R.string.get_info_failed));
            }

            @Override
            public void onSuccess(Object object) {
                List<TIMUserProfile> timUserProfileList = (List) object;
                // Clearing first means that a repeated success replaces the members rather than
                // adding them a second time.
                parentList.clear();
                teacherList.clear();
                for (int i = 0; i < timUserProfileList.size(); i++) {
                    ChatRecord chatRecord = new ChatRecord();
                    TIMUserProfile timUserProfile = timUserProfileList.get(i);
                    // ChatRecord fields are reused: extra holds the avatar URL, imageUrl holds the
                    // identifier that a click opens, and detail holds the nickname. text takes the
                    // requested id at the same index i, so it lines up with the profile only when
                    // the profiles come back in request order.
                    chatRecord.extra = timUserProfile.getFaceUrl();
                    chatRecord.imageUrl = timUserProfile.getIdentifier();
                    chatRecord.detail = timUserProfile.getNickName();
                    chatRecord.text = ids.get(i);
                    // Members whose role is neither Teacher nor Parent go into neither grid. count
                    // marks teachers with 1 and parents with 0.
                    if (UserRole.Teacher.equals(ProfileHelper.getUserRole(timUserProfile))) {
                        chatRecord.count = 1;
                        teacherList.add(chatRecord);
                    } else if (UserRole.Parent.equals(ProfileHelper.getUserRole(timUserProfile))) {
                        chatRecord.count = 0;
                        parentList.add(chatRecord);
                    }
                }
                parentAdapter.replaceData(parentList);
                teacherAdapter.replaceData(teacherList);
                // The count is the number of all profiles returned, including members dropped
                // above. For example, 3 teachers, 20 parents and 1 other member shows 24, while
                // the grids hold only 23.
                mChatCountTv.setText(timUserProfileList.size() + "");
            }
        });
    }

    class GroupMemberAdapter extends BaseListAdapter<ChatRecord> {

        public GroupMemberAdapter(Context context, int itemLayoutID, List<ChatRecord> datas) {
            super(context, itemLayoutID, datas);
        }

        @Override
        protected void convert(AdapterViewHolder viewHolder, ChatRecord item) {
            CircleUrlImageView imageView = (CircleUrlImageView) viewHolder.getView(R.id.user_image_avatar);
            TextView textView = (TextView) viewHolder.getView(R.id.user_name);

            imageView.setUrl(item.extra);
            textView.setText(item.detail);
        }

        private String getRoleName(UserRole role) {
            String roleName = null;
            switch (role) {
                case Teacher:
                    roleName = "老师";
                    break;
                case Parent:
                    roleName = "家长";
                    break;
                case Student:
                    roleName = "学生";
                    break;
            }

            return roleName;
        }
    }
}
