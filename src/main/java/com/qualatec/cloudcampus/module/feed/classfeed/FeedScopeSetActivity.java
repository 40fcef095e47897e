/*
 * Lets the user choose who sees a class-feed post, either the whole school or only some of their
 * classes, and returns that choice to the caller. onInitData builds a two-level list from the
 * intent's class names and the previous chooseClassPos list. The click listeners change the shared
 * groupItems and refresh the adapter. onRightClick turns the checked child rows back into class
 * positions. Group 0 is the school-wide option and has no children; group 1 is added only when
 * there is at least one class name, and it begins with a "全选" row when there are two or more. A
 * null position list means school-wide, both on input and in the result.
 */
package com.qualatec.cloudcampus.module.feed.classfeed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.qualatec.appframework.cache.ToastUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.module.behavior.AnimatedExpandableListView;
import com.qualatec.cloudcampus.ui.base.TitleActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：班级圈可见性设置页面
 */
public class FeedScopeSetActivity extends TitleActivity {

	/**
	 * Bound to feed_scope_list by the view binder; the group listener relies on its animated
	 * expand and collapse calls.
	 */
	@Bind(R.id.feed_scope_list)
	AnimatedExpandableListView expandableListView;
	/**
	 * Model shared by the adapter and both click listeners: index 0 is the school-wide group, and
	 * index 1 is the class group when it exists.
	 */
	private List<GroupItem> groupItems;
	private ScopeListAdapter adapter;

	@Override
	public void onInitTitle() {
		setTitleID(R.string.feed_scope);
		setBackBtn();
		setRightText(R.string.done);
	}

	/**
	 * Returns the choice with result code 213 under the key chooseClassPos: a null list when
	 * school-wide is checked, otherwise the indices of the checked classes within allClasses.
	 */
	@Override
	public void onRightClick(View view) {
		Intent data = new Intent();
		if(groupItems.get(0).checked){
			// A null list tells the caller the post is visible to the whole school; onInitData
			// reads null the same way when the page is reopened.
			ArrayList<Integer> chooseClasses = null;
			data.putIntegerArrayListExtra("chooseClassPos", chooseClasses);
			setResult(213, data);
			finish();
			return;
		}
		boolean isChosen = false;
		ArrayList<Integer> chooseClassPos = new ArrayList<Integer>();
		// The size check covers the case where no class names were passed in, because then group 1
		// is never added.
		if(groupItems.size()>1 && groupItems.get(1).checked){
			List<ChildItem> children = groupItems.get(1).children;
			if(children.size() == 1){  //只有一个班级时
				if(children.get(0).checked){ //选中该班级
					isChosen = true;
					chooseClassPos.add(
							0);
				}
			}else {
				// Child 0 is the select-all row here, so class i sits at child i+1; with four
				// children and select-all checked, the result is [0, 1, 2].
				if(children.get(0).checked){ //选中全部班级
					isChosen = true;
					for (int i = 1; i < children.size(); i++) {  //满足可见性的班级在所有班级中的位置
						chooseClassPos.add(
								i - 1);
					}
				}else {
					// Example: children [全选, A, B, C] with B and C checked gives [1, 2].
					for (int i = 1; i < children.size(); i++) {
						if(children.get(i).checked){
							isChosen = true;
							chooseClassPos.add(
									i-1);
						}
					}
				}
			}

		}
		// If no class position was collected, the activity stays open and a toast asks the user to
		// pick a class.
		if(isChosen){
			data.putIntegerArrayListExtra("chooseClassPos", chooseClassPos);
			setResult(213, data);
			finish();
		}else{
			ToastUtils.showToast(R.string.check_a_class_first);
		}
	}

	@Override
	public int getContentView() {
		return R.layout.activity_feed_scope_set;
	}

	@Override
	public void onInitData(Bundle savedInstanceState) {
		super.onInitData(savedInstanceState);
		// A null chooseClassPos means the last choice was school-wide; otherwise it holds class
		// indices into allClasses, the same form onRightClick returns.
		List<Integer> chooseClassPos = getIntent().getIntegerArrayListExtra("chooseClassPos");
		List<String> classNames = getIntent().getStringArrayListExtra("allClasses");
		groupItems = new ArrayList<>();
		groupItems.clear();
		GroupItem schoolGroupItem = new GroupItem();
		schoolGroupItem.title = getString(R.string.all_school_visible);
		if(chooseClassPos == null){
			schoolGroupItem.checked = true; //默认选中全校可见
		}
		groupItems.add(schoolGroupItem);

		GroupItem classGroupItem = new GroupItem();
		classGroupItem.title = getString(R.string.only_my_class_visible);
		if(chooseClassPos != null){
			classGroupItem.checked = true; //如果之前设置了班级可见，默认选中
		}
		if(classNames.size() == 1){ //只有一个班级，列表中只显示这一个班级
			ChildItem childItem = new ChildItem();
			childItem.text = classNames.get(0);
			// With only one class, a previous list of size one can only hold index 0, so the size
			// alone restores the check.
			if(chooseClassPos != null && chooseClassPos.size()==1){
				childItem.checked = true;  //之前选中的是这个班级，默认选中
			}
			classGroupItem.children.add(childItem);
			groupItems.add(classGroupItem);
		}else if(classNames.size() > 1){ //多个班级时，list中增加“全选”，再列出所有班级选项
			ChildItem allChooseChildItem = new ChildItem();
			allChooseChildItem.text = "全选";
			// Select-all is restored only when every class was chosen; with three classes, [0, 1,
			// 2] checks it, while [0, 2] leaves it off and checks only the first and third
			// classes.
			if(chooseClassPos != null && chooseClassPos.size() == classNames.size()){
				allChooseChildItem.checked = true; //上次选择的可见班级是所有班级，默认选中全选
			}
			classGroupItem.children.add(allChooseChildItem);
			for (int i = 0; i < classNames.size(); i++) {
				ChildItem childItem = new ChildItem();
				childItem.text = classNames.get(i);
				if(chooseClassPos != null && chooseClassPos.contains(i)){
					childItem.checked = true; //上次选择的可见班级中包括了此班级，默认选中
				}
				classGroupItem.children.add(childItem);
			}
			groupItems.add(classGroupItem);
		}
		// The adapter reads groupItems from the activity directly, so the list must be fully built
		// before setAdapter.
		adapter = new ScopeListAdapter(this);
		expandableListView.setAdapter(adapter);
		//去掉标签对齐的indicator
		expandableListView.setGroupIndicator(null);
		expandableListView.setChildIndicator(null);
		// Expands the class group when a class-level choice was passed in, so the restored checks
		// are visible at once.
		if(chooseClassPos != null && !expandableListView.isGroupExpanded(1)){
			expandableListView.expandGroup(1); //展开班级可见
		}

		// Returning true consumes the click, so the list's default expand or collapse does not run
		// and this listener alone controls expansion.
		expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				// Tapping a group that is already chosen only toggles its expansion; a chosen
				// group with no children ignores the tap.
				if(groupItems.get(groupPosition).checked){
					if(groupItems.get(groupPosition).children.size()>0){
						if (expandableListView.isGroupExpanded(groupPosition)) { //已经选中班级可见了，点击标签就是展开或收起
							expandableListView.collapseGroupAnimated(groupPosition);
						} else {
							expandableListView.expandGroupAnimated(groupPosition);
						}
					}
				}else{ //选中“全校可见”或“仅我的班级可见”
					// Makes the tapped group the only checked one; the others are unchecked,
					// collapsed and have every class check cleared, so switching to school-wide
					// discards any partial class selection.
					for (int i = 0; i < groupItems.size(); i++) {
						if(i==groupPosition){
							groupItems.get(i).checked = true; //设置为可见
							if(groupItems.get(groupPosition).children.size()>0){ //有班级才做展开和收起
								if(!expandableListView.isGroupExpanded(groupPosition))
									expandableListView.expandGroupAnimated(groupPosition);  //选中“仅我的班级可见”，展开
							}
							if(groupItems.get(groupPosition).children.size() == 0){
								//选中“全校可见” 啥都不用管了
							}
						}else{
							groupItems.get(i).checked = false; //设置为不可见
							if(groupItems.get(i).children.size()>0){
								if (expandableListView.isGroupExpanded(i)) { //已经展开的“仅我的班级可见”要收起
									expandableListView.collapseGroupAnimated(i);
								}
							}
							for (ChildItem childItem : groupItems.get(i).children) {
								childItem.checked = false; //同时设置所有子选项这为不可见
							}
						}
					}
					// The flags changed only in the model, so the rows must be redrawn to show the
					// new check states.
					adapter.notifyDataSetChanged();
				}
				return true;
			}
		});

		// Keeps the select-all row and the class rows consistent with each other; returning true
		// marks the click as handled.
		expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				List<ChildItem> children = groupItems.get(groupPosition).children;
				// With a single class, child 0 is the class itself rather than select-all, and the
				// size check below turns this branch into a plain toggle.
				if(childPosition == 0){ //点击“全选”
					/**
					 * 点击全选时，切换全选的状态，并把所有班级都置为和全选相同的状态
					 */
					children.get(0).checked = !children.get(0).checked;
					if(children.size()>1){
						if(children.get(0).checked){ //选中全选
							for (int i = 1; i < children.size(); i++) {
								children.get(i).checked = true;
							}
						}else { //取消全选
							for (int i = 1; i < children.size(); i++) {
								children.get(i).checked = false;
							}
						}
					}
				}else{ //点击班级选项
					children.get(childPosition).checked = !children.get(childPosition).checked; //点击之前该班级的状态取反
					boolean allChecked = true;
					// Select-all is recomputed from the class rows starting at index 1; with [全选,
					// A checked, B, C checked], checking B makes allChecked true.
					for (int i = 1; i < children.size(); i++) {
						if(!children.get(i).checked){//有一个班级没选中，全选置为未选中，跳出循环
							allChecked = false;
							break;
						}
					}
					children.get(0).checked = allChecked; //全部班级都选中，"全选"选中，否则不选中
				}
				adapter.notifyDataSetChanged();
				return true;
			}
		});


	}

	/**
	 * Works on the activity's groupItems rather than a copy, so each change made by a listener
	 * appears after notifyDataSetChanged.
	 */
	class ScopeListAdapter extends AnimatedExpandableListView.AnimatedExpandableAdapter{

		private LayoutInflater inflater;
		private Context context;

		public ScopeListAdapter(Context context){
			inflater = LayoutInflater.from(context);
			this.context = context;
		}

		public ChildItem getChildItem(int groupIndex, int childIndex){
			return groupItems.get(groupIndex).children.get(childIndex);
		}
		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return getChildItem(groupPosition, childPosition);
		}

		/**
		 * Ids are the positions themselves, and hasStableIds declares them stable; the rows never
		 * change order after onInitData.
		 */
		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		/**
		 * Reuses convertView through the holder stored in its tag and rebinds text and check state
		 * on every call, so recycled rows always show the current model.
		 */
		@Override
		public View getAnimatedChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
			final ChildItem childItem = getChildItem(groupPosition, childPosition);
			ChildViewHolder childViewHolder = null;
			if(convertView == null){
				childViewHolder = new ChildViewHolder();
				convertView = inflater.inflate(R.layout.feed_scope_child_list_item,parent,false);
				childViewHolder.text = (TextView)convertView.findViewById(R.id.scope_text);
				childViewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.scope_check_box);
				convertView.setTag(childViewHolder);
			}else{
				childViewHolder = (ChildViewHolder) convertView.getTag();
			}
			childViewHolder.text.setText(childItem.text);
			childViewHolder.checkBox.setChecked(childItem.checked);
			return convertView;
		}

		@Override
		public int getAnimatedChildrenCount(int groupPosition) {
			// The school-wide group returns 0, which also hides its arrow in getGroupView.
			return groupItems.get(groupPosition).children.size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return getGroupItem(groupPosition);
		}

		public GroupItem getGroupItem(int groupPosition){
			return groupItems.get(groupPosition);
		}
		@Override
		public int getGroupCount() {
			return groupItems.size();
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			final GroupItem groupItem = getGroupItem(groupPosition);
			GroupViewHolder groupViewHolder = null;
			if(convertView == null){
				groupViewHolder = new GroupViewHolder();
				convertView = inflater.inflate(R.layout.feed_scope_group_list_item,parent,false);
				groupViewHolder.title = (TextView) convertView.findViewById(R.id.scope_text);
				groupViewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.scope_check_box);
				groupViewHolder.divider = convertView.findViewById(R.id.scope_divider_view);
				groupViewHolder.expandIcon = (ImageView) convertView.findViewById(R.id.scope_expand_iv);
				convertView.setTag(groupViewHolder);
			}else{
				groupViewHolder = (GroupViewHolder) convertView.getTag();
			}
			groupViewHolder.title.setText(groupItem.title);
			// The arrow is shown only for groups with children and points up while the group is
			// expanded.
			if(getAnimatedChildrenCount(groupPosition)>0){
				groupViewHolder.expandIcon.setVisibility(View.VISIBLE);
				if(isExpanded){
					groupViewHolder.expandIcon.setImageResource(R.drawable.ic_arrow_up);
				}else{
					groupViewHolder.expandIcon.setImageResource(R.drawable.ic_arrow_down);
				}

			}else{
				groupViewHolder.expandIcon.setVisibility(View.GONE);
			}
			// The old listener is removed and setChecked is called before the new listener is
			// attached. This keeps a recycled view's old listener from writing this state into
			// another group.
			groupViewHolder.checkBox.setOnCheckedChangeListener(null);
			groupViewHolder.checkBox.setChecked(groupItem.checked);
			groupViewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					groupItem.checked = isChecked;
				}
			});

			return convertView;
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}
	}

	/**
	 * Holds a child row's views in its tag so recycled rows skip findViewById.
	 */
	private static class ChildViewHolder{
		TextView text;
		CheckBox checkBox;
	}

	private static class GroupViewHolder{
		TextView title;
		CheckBox checkBox;
		View divider;
		ImageView expandIcon;
	}

	/**
	 * checked marks the selected scope; children stays empty for the school-wide group.
	 */
	private static class GroupItem{
		String title;
		boolean checked;
		List<ChildItem> children = new ArrayList<>();
	}

	/**
	 * One row of the class group: either a class name or the select-all row.
	 */
	private static class ChildItem{
		String text;
		boolean checked;
	}
}
