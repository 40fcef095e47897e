/*
 * Pages through image paths passed in the launching Intent and lets the user tick or untick the
 * photo on the current page, while a position indicator and the finish button's label follow
 * along. onInitData reads the extras and sets up the pager. onPageSelected and the two click
 * handlers then keep the checkbox, selectedPaths and the labels in step as pageIndex changes. The
 * number of new picks is capped at 9 minus selectedCount. Every exit goes through
 * finishWithResult, which returns the current selectedPaths under "selected_pic": OK from the
 * finish button, CANCELED from the back button or back key.
 */
package com.qualatec.cloudcampus.ui.common.photo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.qualatec.appframework.cache.ToastUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.ui.base.BaseActivity;
import com.qualatec.cloudcampus.view.gallery.adapter.PhotoPagerAdapter;
import com.qualatec.cloudcampus.view.gallery.touchview.GalleryViewPager;

import java.util.ArrayList;

/**
 * 選択過程での写真プレビュー画面。
 */
public class PhotoSelectedPagerActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

	// 選択された写真のpathリスト。
	private ArrayList<String> selectedPaths;

	// 画像ファイルのパス。 
	private ArrayList<String> picPaths = new ArrayList<String>();

	/**
	 * Position of the visible page. It starts from the "selected_pic_index" extra, is updated by
	 * onPageSelected, and picks the path the checkbox acts on.
	 */
	private int pageIndex;
	/**
	 * Photos chosen before this screen opened, taken from "selected_pic_count". This lowers the
	 * cap: a value of 4 leaves room for 5 more.
	 */
	private int selectedCount; // Indicate the selected pictures number


	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {
		// arg0 indexes picPaths, the same list given to the pager adapter.
		String picPath = picPaths.get(arg0);

		// Refresh state of checkbox.
		if (selectedPaths != null && selectedPaths.contains(picPath)) {
			mCheckBox.setChecked(true);
		} else {
			mCheckBox.setChecked(false);
		}
		// Refresh position prompt.
		this.pageIndex = arg0;
		// pageIndex is updated first so the indicator shows the new page.
		loadConfig();
	}

	@Override
	public void onInitView() {
		loadConfig();
	}

	/**
	 * Formats a 1-based position: pageIndex 2 with 10 paths passes the values 3 and 10 to the
	 * format string.
	 */
	private void loadConfig() {
		mIndicatorInfo.setText(String.format(getResources()
						.getString(R.string.album_indicator_format), pageIndex + 1,
				picPaths.size()));
	}

	@Override
	public void onInitData(Bundle savedInstanceState) {
		pageIndex = getIntent().getIntExtra("selected_pic_index", 0);
		picPaths = getIntent().getStringArrayListExtra("all_pic_path");
		// selectedPaths stays null if the caller sent no "selected_pic". Each use either checks
		// for null or creates an empty list first.
		selectedPaths = getIntent().getStringArrayListExtra("selected_pic");
		selectedCount = getIntent().getIntExtra("selected_pic_count", 0);

		mViewPager.setAdapter(new PhotoPagerAdapter(this, picPaths));
		mViewPager.setOnPageChangeListener(this);
		mViewPager.setCurrentItem(pageIndex);
		// The checkbox for the opening page is set here directly.
		if (selectedPaths != null && selectedPaths.contains(picPaths.get(pageIndex))) {
			mCheckBox.setChecked(true);
		} else {
			mCheckBox.setChecked(false);
		}
		updateFinishButton();
	}

	@Override
	public boolean canSwipeBack() {
		return false;
	}
	
	@Override
	public int getContentView() {
		return R.layout.activity_album_imageview_pager;
	}

	private void updateFinishButton() {

		// With no selection, the button shows a plain label and is disabled, so an empty selection
		// cannot be confirmed with OK.
		if (selectedPaths != null && selectedPaths.size() > 0) {
			mFinishBtn.setText(String.format(getResources()
							.getString(R.string.album_sure_format), selectedPaths.size(),
					9 - selectedCount));
			mFinishBtn.setEnabled(true);
		} else {
			mFinishBtn.setText(getResources().getString(R.string.album_sure));
			mFinishBtn.setEnabled(false);
		}
	}


	@OnClick(R.id.chk_album_preview_photos_select)
	public void checkboxClick(View v){

		if (selectedPaths == null) {
			selectedPaths = new ArrayList<String>();
		}

		if (mCheckBox.isChecked()) {
			// The box has already ticked itself, so a tick past the cap is undone. For example,
			// with selectedCount 7 and 2 already picked, 2 >= 2, so a toast shows and the box is
			// unchecked.
			if (selectedPaths.size() >= 9 - selectedCount) {
				ToastUtils.show(
						getResources().getString(
								R.string.album_select_pic_prompt), 0,
						9 - selectedCount);
				mCheckBox.setChecked(false);
				return;
			}
			selectedPaths.add(picPaths.get(pageIndex));
		} else {
			// Removes the first entry equal to the current page's path.
			selectedPaths.remove(picPaths.get(pageIndex));
		}
		updateFinishButton();
	}

	@OnClick(R.id.ll_album_preview_photos_select_wrap)
	public void checkboxWrapClick(View v){

		if (selectedPaths == null) {
			selectedPaths = new ArrayList<String>();
		}

		// A tap on the wrapper does not toggle the box, so the state is read before the change.
		// The box is flipped here, with the same cap applied.
		if (!mCheckBox.isChecked()) {
			if (selectedPaths.size() >= 9 - selectedCount) {
				ToastUtils.show(
						getResources().getString(
								R.string.album_select_pic_prompt), 0,
						9 - selectedCount);
				return;
			}
			mCheckBox.setChecked(true);
			selectedPaths.add(picPaths.get(pageIndex));
		} else {
			mCheckBox.setChecked(false);
			selectedPaths.remove(picPaths.get(pageIndex));
		}
		updateFinishButton();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按下键盘上返回按钮
        if(keyCode == KeyEvent.KEYCODE_BACK){
        	// The back key returns CANCELED but still hands back the current selection.
        	finishWithResult(Activity.RESULT_CANCELED);
        }
        return super.onKeyDown(keyCode, event);
	}

	@OnClick(R.id.btn_media_preview_finish)
    public void selectFinish(View v)
    {
		finishWithResult(Activity.RESULT_OK);
    }
	
	@OnClick(R.id.imgBtn_back)
    public void back(View v)
    {
		finishWithResult(Activity.RESULT_CANCELED);
    }

	private void finishWithResult(int resultCode) {
		Bundle b = new Bundle();
		b.putStringArrayList("selected_pic", selectedPaths);
		// Reuses the launching Intent, so the result keeps the original extras, with
		// "selected_pic" replaced by the current list.
		Intent data = getIntent();
		data.putExtras(b);
		setResult(resultCode, data);
		finish();
	}

	@Bind(R.id.vPager_album_image)
	GalleryViewPager mViewPager;
	@Bind(R.id.chk_album_preview_photos_select)
	CheckBox mCheckBox;
	@Bind(R.id.btn_media_preview_finish)
	Button mFinishBtn;
	@Bind(R.id.imgBtn_back)
	ImageButton mBackImgBtn;
	@Bind(R.id.tv_indicator_info)
	TextView mIndicatorInfo;
}
