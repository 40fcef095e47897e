/*
 * Shows image paths passed in by intent in a swipeable pager with a position counter, and deletes
 * the shown image after the user confirms. Paths arrive under FILES and the start page under
 * INDEX. The activity keeps photoPaths, and the adapter keeps its own copy, and each delete trims
 * both lists at the current page. Finishing puts the remaining paths back on the launching intent
 * as a RESULT_OK result, so the caller reads what is left. Deleting the last image finishes at
 * once.
 */
package com.qualatec.cloudcampus.ui.common.photo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.qualatec.appframework.util.DialogUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.ui.base.BaseActivity;
import com.qualatec.cloudcampus.view.gallery.touchview.GalleryViewPager;
import com.qualatec.cloudcampus.view.image.FileTouchImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 查阅和删除图片
 */
public class PhotoPreviewWithDeleteActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

	public static final String FILES = "orign_files";
	public static final String INDEX = "file_index";

	@Bind(R.id.vPager_selected_image)
	GalleryViewPager mViewPager;

	@Bind(R.id.imgBtn_back)
	ImageButton mBackBtn;

	@Bind(R.id.tv_delete)
	TextView mDeleteBtn;
	
	@Bind(R.id.tv_counter)
	TextView mCounter;

	private ArrayList<String> photoPaths;

	private int currentIndex;

	private PhotoPagerAdapter adapter;

	private Intent intent;

	private static final int DEFAULT_INDEX = 0;

	@Override
	public int getContentView() {
		return R.layout.activity_preview;
	}

	@Override
	public void onInitData(Bundle savedInstanceState) {
		intent = getIntent();
		// 图片路径
		photoPaths = intent.getStringArrayListExtra(FILES);
		currentIndex = intent.getIntExtra(INDEX, DEFAULT_INDEX);
		// The adapter gets a separate copy, so each delete must remove the same index from both
		// lists to keep them aligned.
		ArrayList<String> photos = new ArrayList<String>();
		photos.addAll(photoPaths);
		adapter = new PhotoPagerAdapter(this, photos);
		mViewPager.setAdapter(adapter);
		mViewPager.setOnPageChangeListener(this);
		mViewPager.setCurrentItem(currentIndex);
		// The counter is set after moving to the start page, so index 2 of five paths reads 3/5.
		initSwipeBack();
	}

	@Override
	public void onInitView() {
	}

	@Override
	public boolean canSwipeBack() {
		return false;
	}

	@OnClick(R.id.tv_delete)
	public void delete(View v) {
		loadConfig();
	}

	private void loadConfig() {
		DialogUtils.showConfirmDialog(this, "确定删除这张照片吗?", new DialogUtils.ConfirmListener() {

			@Override
			public void onCancel() {
			}

			@Override
			public void onConfirm() {
				// The removal runs only on confirm, and cancelling leaves both lists unchanged.
				noteFragmentStateNotSaved();
			}
		});
	}

	@OnClick(R.id.imgBtn_back)
	public void back(View v) {
		finish();
	}

	@Override
	public void finish() {
		// 数据返回
		intent.putStringArrayListExtra(FILES, photoPaths);
		setResult(RESULT_OK, intent);
		super.finish();
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {
		initSwipeBack();
	}

	/**
	 * 删除后 刷新页面数据
	 */
	private void noteFragmentStateNotSaved() {
		// Both removals read the current item before any data-set notification, so they drop the
		// same index. For example, at page 1 of three paths both lists shrink to two.
		photoPaths.remove(mViewPager.getCurrentItem());
		adapter.removeItem(mViewPager.getCurrentItem());
		if (photoPaths.size() == 0) {
			finish();
		} else {
			initSwipeBack();
			// The pager asks getItemPosition for each page, and this drops the view of the deleted
			// path.
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Shows the 1-based current page over the total, and leaves the text unchanged when the list
	 * is null or empty.
	 */
	private void initSwipeBack() {
		if (photoPaths != null && photoPaths.size() > 0) {
			mCounter.setText(String.format("%d/%d", mViewPager.getCurrentItem() + 1, photoPaths.size()));
		}
	}

	class PhotoPagerAdapter extends com.qualatec.cloudcampus.view.gallery.adapter.BasePagerAdapter {

		public PhotoPagerAdapter(Context context, List<String> photoList) {
			super(context, photoList);
		}

		public void removeItem(int index) {
			if (photoList != null && photoList.size() > 0) {
				photoList.remove(index);
			}
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			FileTouchImageView photoView = new FileTouchImageView(context);
			photoView.setUrl(photoList.get(position));
			photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			// The path is stored as the tag so getItemPosition can find this page again after
			// deletions.
			photoView.setTag(photoList.get(position));
			container.addView(photoView, 0);
			return photoView;
		}

		@Override
		public int getItemPosition(Object object) {
			Object obj = ((View) object).getTag();
			int size = photoList.size();
			for (int i = 0; i < size; i++) {
				if (obj.equals(photoList.get(i))) {
					return i;
				}
			}
			return POSITION_NONE;
		}
	}

}
