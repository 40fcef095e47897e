/*
 * Lets the user browse device images from MediaStore in a three-column grid and filter them by
 * folder through a drop-down popup. The user can pick images, preview them, take a camera photo or
 * crop one, and the outcome goes back to the caller as the activity result. A background
 * LoadImagesTask queries images for currentFolderPath, where empty means all images with a camera
 * tile first. It builds the folder list on the first full load and hands a fresh adapter to the
 * grid. The selection lives in galleryOptions.selectedPics and is shared by the grid adapter, the
 * checkbox listeners, the finish button and the preview launch. A folder choice travels from a
 * popup row click through an EventBus "hide" string to onEventMainThread, which reloads when the
 * path changed.
 */
package com.qualatec.cloudcampus.ui.common.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore.Images.Media;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.qualatec.appframework.BaseApplication;
import com.qualatec.appframework.helper.ActivityLauncher;
import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.appframework.cache.FileUtils;
import com.qualatec.appframework.cache.ToastUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.image.ImageLoaderHelper;
import com.qualatec.cloudcampus.image.ScrollPauseListener;
import com.qualatec.cloudcampus.ui.base.TitleActivity;
import com.qualatec.cloudcampus.ui.common.CropActivity;
import com.qualatec.cloudcampus.utils.DisplayUtils;
import com.qualatec.cloudcampus.view.adapter.AdapterViewHolder;
import com.qualatec.cloudcampus.view.adapter.BaseListAdapter;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import logging.core.Logger;

public class PhotoSelectedGridActivity extends TitleActivity {
	/** 拍照保存的文件 */
	protected File captureFile;
	private final static String TAG = PhotoSelectedGridActivity.class.getSimpleName();
	public static final String FOLDER_NAME = "folder_name";
	public static final String LOAD_PATH = "load_path";
	/**
	 * Static and replaced on each showListPopWindow call; onEventMainThread dismisses the one
	 * created last.
	 */
	private static PopupWindow folderPopWindow;
	@Bind(R.id.gv_media_in_folder)
	GridView mPhotosGridView;
	@Bind(R.id.btn_media_finish)
	Button mFinishBtn;
	@Bind(R.id.tv_media_folder_switch)
	TextView mFolderSwitchTv;

	private View folderPopView;
	private ListView folderListView;
	private BaseAdapter gridAdapter;
	private BaseListAdapter<FolderInfo> folderAdapter;
	private View footerBar;
	/**
	 * Paths backing the grid, assigned from the task's result on the UI thread; in the all-images
	 * view index 0 is the "Camera" tile, which shifts grid positions by one against real images.
	 */
	private ArrayList<String> imagePaths;
	/** 图片文件夹列表 */
	private ArrayList<FolderInfo> folders;
	/** 用来表示点击了第几个folder */
	private int selectedFolderIndex;
	private String currentFolderPath;
	private String currentFolderName;
	/**
	 * A folder choice reloads only when its path differs from this; it starts as null, so the
	 * first choice always reloads.
	 */
	private String lastFolderPath;
	private CropActivity.CropOptions cropOptions;
	private GalleryOptions galleryOptions;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			File file = (File) savedInstanceState.getSerializable("captureFile");
			if (file != null) {
				captureFile = file;
			}
		}
	}


	@Override
	public boolean hasEventBus() {
		return true;
	}

	@Override
	public boolean canSwipeBack() {
		return false;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("captureFile", captureFile);
	}

	@Override
	public void onInitTitle() {
		setTitleText("所有照片");
		if (galleryOptions.browseOnly) {
			mFinishBtn.setVisibility(View.GONE);
			setRightText("");
		} else {
			setRightText(R.string.album_pic_preview);
		}
	}

	@Override
	public void onInitView() {
		super.onInitView();
		footerBar = findViewById(R.id.rl_album_footer_bar);
	}

	/**
	 * With nothing picked the plain label is shown, else the format is filled with the picked
	 * count and the remaining allowance 9 - selectedCount; for example, 3 picked with
	 * selectedCount 2 gives the arguments 3 and 7.
	 */
	private void loadConfig() {
		if (galleryOptions.selectedPics == null || galleryOptions.selectedPics.size() <= 0) {
			mFinishBtn.setText(getResources().getString(R.string.album_sure));
		} else {
			mFinishBtn.setText(String.format(getResources().getString(R.string.album_sure_format),
					galleryOptions.selectedPics.size(), (9 - galleryOptions.selectedCount)));
		}
	}

	@Override
	public void onLeftClick(View view) {
		setResult(RESULT_CANCELED, getIntent());
		finish();
	}

	@Override
	public void onRightClick(View view) {
		// The preview pages only through the selected paths, starting at the first; with nothing
		// selected the click does nothing.
		if (galleryOptions.selectedPics != null && galleryOptions.selectedPics.size() > 0) {
			openPreview(galleryOptions.selectedPics, 0);
		}
	}

	@Override
	public int getContentView() {
		return R.layout.activity_album;
	}

	@Override
	public void onInitData(Bundle savedInstanceState) {
		super.onInitData(savedInstanceState);
		galleryOptions = (GalleryOptions) getIntent().getSerializableExtra("gallery_options");
		cropOptions = (CropActivity.CropOptions) getIntent().getSerializableExtra("crop_options");
		// 启动load file任务
		if (galleryOptions == null) {
			galleryOptions = new GalleryOptions(null, 0, false);
		}
		// currentFolderPath is still null here, so this first load queries every image, builds the
		// folder list and adds the camera tile.
		new LoadImagesTask().execute();
	}

	/**
	 * All three folder-switch targets open the same folder popup anchored below the footer bar.
	 */
	@OnClick(R.id.tv_media_folder_switch)
	public void selectFolder(View view) {
		noteFragmentStateNotSaved();
	}

	@OnClick(R.id.imgView_media_downpull)
	public void switchFolder(View view) {
		noteFragmentStateNotSaved();
	}

	@OnClick(R.id.rl_media_folder_switch)
	public void switchFolder_rl(View view) {
		noteFragmentStateNotSaved();
	}

	@OnClick(R.id.btn_media_finish)
	public void sure(View view) {
		Bundle bundle = new Bundle();
		// A null selection becomes an empty list, so the caller always receives a list under
		// "selected_pic".
		if (galleryOptions.selectedPics == null) {
			galleryOptions.selectedPics = new ArrayList<String>();
		}
		bundle.putStringArrayList("selected_pic", galleryOptions.selectedPics);
		getIntent().putExtras(bundle);
		setResult(RESULT_OK, getIntent());
		finish();
	}

	/**
	 * Starts the pager with request code 100, passing the paths to page through, the current
	 * selection, the start index and selectedCount.
	 */
	private void openPreview(ArrayList<String> paths, int item) {
		Intent intent = new Intent(PhotoSelectedGridActivity.this, PhotoSelectedPagerActivity.class);
		intent.putStringArrayListExtra("all_pic_path", paths);
		intent.putStringArrayListExtra("selected_pic", galleryOptions.selectedPics);
		intent.putExtra("selected_pic_index", item);
		intent.putExtra("selected_pic_count", galleryOptions.selectedCount);
		startActivityForResult(intent, 100);
	}

	/**
	 * Writes the chosen path into the crop options taken from the intent and starts cropping with
	 * request code 16.
	 */
	private void openCrop(String imagePath) {
		cropOptions.imagePath = imagePath;
		CropActivity.startCropAct(this, 16, cropOptions);
	}

	/**
	 * Only opens the folder popup; showListPopWindow shows nothing while the folder list is empty.
	 */
	private void noteFragmentStateNotSaved() {
		// 显示popwindow选择图片文件夹
		showListPopWindow(footerBar, folders);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// A confirmed preview returns its selection straight to the caller; a cancel keeps this
		// screen open and refreshes the grid and the button label.
		case 100:// 查看大图回来
			if (resultCode == Activity.RESULT_OK && data != null) {
				galleryOptions.selectedPics = data.getStringArrayListExtra("selected_pic");
				Bundle bundle = new Bundle();
				bundle.putStringArrayList("selected_pic", galleryOptions.selectedPics);
				getIntent().putExtras(bundle);
				setResult(resultCode, getIntent());
				finish();
			} else if (resultCode == Activity.RESULT_CANCELED) {
				if (gridAdapter != null) {
					gridAdapter.notifyDataSetChanged();
				} else {
					gridAdapter = new PhotoGridAdapter(PhotoSelectedGridActivity.this, R.layout.item_album, imagePaths);
				}
				loadConfig();
			}
			break;
		// 裁切照片activity返回
		case 16:
			if (resultCode == Activity.RESULT_OK && data != null) {
				Logger.log("onActivityResult: request crop ok");
				getIntent().putExtra("selected_pic", data.getStringExtra("cropped_image_path"));
				setResult(Activity.RESULT_OK, getIntent());
			} else {
				Logger.log("onActivityResult: request crop cancel");
				setResult(Activity.RESULT_CANCELED, getIntent());
			}
			finish();
			break;
		// Camera result: in crop mode the new photo goes to cropping, otherwise its path is
		// returned with result code 1, distinct from RESULT_OK and RESULT_CANCELED.
		case 202:
			if (resultCode == RESULT_OK) {
				if (galleryOptions.browseOnly) {
					openCrop(captureFile.getAbsolutePath());
				} else {
					getIntent().putExtra("selected_camera_pic_path", captureFile.getAbsolutePath());
					setResult(1, getIntent());
					finish();
				}
			}
			break;
		// Follows the same reload-on-change rule as onEventMainThread, except that an empty path
		// is ignored here.
		case 101:// 选择图片文件夹
			if (resultCode == Activity.RESULT_OK && data != null) {
				currentFolderPath = data.getStringExtra(LOAD_PATH);
				currentFolderName = data.getStringExtra(FOLDER_NAME);
				if (currentFolderName != null && !TextUtils.isEmpty(currentFolderName)) {
					// 刷新标题
					setTitleText(currentFolderName);
				}
				if (currentFolderPath != null && !TextUtils.isEmpty(currentFolderPath)) {
					if (!currentFolderPath.equals(lastFolderPath)) {
						new LoadImagesTask().execute();
					}
					lastFolderPath = currentFolderPath;
				}
			}
			break;
		}

	}

	private View.OnClickListener checkBoxClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// The position tag is set in PhotoGridAdapter.convert. By the time onClick runs the
			// CheckBox has already toggled itself, so isChecked is the new state. At the limit 9 -
			// selectedCount the box is unchecked again and nothing is added; with selectedCount 7,
			// a third pick is refused.
			int position = (Integer) view.getTag();
			if (view instanceof CheckBox) {
				CheckBox cb = (CheckBox) view;
				if (galleryOptions.selectedPics == null) {
					galleryOptions.selectedPics = new ArrayList<String>();
				}
				if (cb.isChecked()) {
					if (galleryOptions.selectedPics.size() >= (9 - galleryOptions.selectedCount)) {
						ToastUtils.showFormat(getResources().getString(R.string.album_select_pic_prompt), Toast.LENGTH_SHORT,
								(9 - galleryOptions.selectedCount));
						cb.setChecked(false);
						return;
					}
					galleryOptions.selectedPics.add(imagePaths.get(position));
				} else {
					// remove(Object) drops the first equal path and does nothing if the path was
					// not in the list.
					galleryOptions.selectedPics.remove(imagePaths.get(position));
				}
				loadConfig();
			}
		}
	};

	/**
	 * Handles taps on grid cells. In the all-images view position 0 is the camera tile and opens
	 * the camera with request 202. Otherwise crop mode crops the tapped image and selecting mode
	 * opens the preview. In the all-images view the camera tile is removed from a copy first, so
	 * tapping position 3 previews index 2 of the copy, which is the same image.
	 */
	private AdapterView.OnItemClickListener folderItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
			if (TextUtils.isEmpty(currentFolderPath) && position == 0) {// 显示摄像机索引
				captureFile = FileUtils.createCaptureImageFile();
				ActivityLauncher.openCamera(PhotoSelectedGridActivity.this, 202, captureFile);
			} else {
				if (galleryOptions.browseOnly) {
					openCrop(imagePaths.get(position));
				} else {
					if (TextUtils.isEmpty(currentFolderPath)) {
						ArrayList<String> tmpPaths = new ArrayList<String>();
						tmpPaths.addAll(imagePaths);
						tmpPaths.remove(0);
						openPreview(tmpPaths, position - 1);
					} else {
						openPreview(imagePaths, position);
					}
				}
			}
		}
	};

	class PhotoGridAdapter extends BaseListAdapter<String> {
		public PhotoGridAdapter(Context context, int resId) {
			super(context, resId);
		}

		public PhotoGridAdapter(Context context, int resId, List<String> data) {
			super(context, resId, data);
		}

		@Override
		protected void convert(AdapterViewHolder holder, String path) {
			final int position = holder.getPosition();
			View convertView = holder.getConvertView();
			AbsListView.LayoutParams param = (AbsListView.LayoutParams) convertView.getLayoutParams();
			// Three square cells per row share the width left after 3dp of gaps; a 1080px screen
			// at density 3 gives (1080 - 9) / 3 = 357px per cell.
			param.width = (DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(3)) / 3;
			param.height = param.width;
			convertView.setLayoutParams(param);
			final CheckBox checkbox = (CheckBox) holder.getView(R.id.chk_media_select);
			LinearLayout wrap = (LinearLayout) holder.getView(R.id.ll_chk_media_select_wrap);
			ImageView img = (ImageView) holder.getView(R.id.imgView_media_thumb);
			checkbox.setTag(position);
			wrap.setTag(position);
			if (CollectionUtils.isNotEmpty(path)) {
				// The "Camera" sentinel added by loadImagePaths shows a drawable tile and no
				// checkbox.
				if (path.equals("Camera")) {
					checkbox.setVisibility(View.GONE);
					ImageLoaderHelper.displayDefault(ImageDownloader.Scheme.DRAWABLE.wrap(String.valueOf(R.drawable.album_camera_tile)), img);
				} else {
					ImageLoaderHelper.displayDefault(ImageDownloader.Scheme.FILE.wrap(path), img);
					if (galleryOptions.browseOnly) {
						checkbox.setVisibility(View.GONE);
					} else {
						checkbox.setVisibility(View.VISIBLE);
						// 判断当前图片是否被选中
						if (galleryOptions.selectedPics != null && galleryOptions.selectedPics.size() > 0) {
							// The checked state is set on every bind because recycled cells keep
							// the state of the image they showed before.
							if (galleryOptions.selectedPics.contains(imagePaths.get(position))) {
								checkbox.setChecked(true);
							} else {
								checkbox.setChecked(false);
							}
						} else {
							checkbox.setChecked(false);
						}
						holder.setOnClickListener(R.id.chk_media_select, checkBoxClickListener);
						// The wrapper's click does not toggle the box, so isChecked here is the
						// old state and this listener flips the box itself; at the limit it only
						// shows the prompt.
						holder.setOnClickListener(R.id.ll_chk_media_select_wrap, new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if (galleryOptions.selectedPics == null) {
									galleryOptions.selectedPics = new ArrayList<String>();
								}
								if (!checkbox.isChecked()) {
									if (galleryOptions.selectedPics.size() >= (9 - galleryOptions.selectedCount)) {
										ToastUtils.showFormat(getResources()
												.getString(R.string.album_select_pic_prompt), Toast.LENGTH_SHORT,
												(9 - galleryOptions.selectedCount));
										return;
									}
									checkbox.setChecked(true);
									galleryOptions.selectedPics.add(imagePaths.get(position));
								} else {
									checkbox.setChecked(false);
									galleryOptions.selectedPics.remove(imagePaths.get(position));
								}
								loadConfig();
							}
						});
					}
				}
			}
		}
	}

	/**
	 * The popup view and its adapter are rebuilt on every call, and nothing is shown while the
	 * list is empty.
	 */
	public void showListPopWindow(View anchorView, List<FolderInfo> folderInfos) {
		if (!CollectionUtils.isEmpty(folderInfos)) {
			folderPopView = View.inflate(BaseApplication.getContext(), R.layout.pop_album, null);
			folderListView = (ListView) folderPopView.findViewById(R.id.lv_pop_album);
			folderAdapter = new BaseListAdapter<FolderInfo>(BaseApplication.getContext(), R.layout.pop_album_item,
					folderInfos) {
				@Override
				protected void convert(AdapterViewHolder holder, FolderInfo data) {
					holder.getView(R.id.rl_pop_album_item).setTag(R.id.folder_index, holder.getPosition());
					holder.setText(R.id.tv_pop_number, data.imageCount + "张");
					holder.setText(R.id.tv_pop_album, data.folderName);
					holder.setImageUrl(R.id.imgView_pop_album, data.coverPath);
					holder.getConvertView().setTag(R.id.folder_index, holder.getPosition());
					holder.setOnClickListener(R.id.rl_pop_album_item, new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// The index is stored before posting, so onEventMainThread reads the
							// folder just tapped.
							selectedFolderIndex = (Integer) view.getTag(R.id.folder_index);
							EventBus.getDefault().post("hide");
						}
					});
				}
			};
			folderListView.setAdapter(folderAdapter);
			// One row is built and measured with an unbounded spec (0) to get a row height for
			// sizing the popup.
			View listItem = folderListView.getAdapter().getView(0, null, folderListView);
			listItem.measure(0, 0);
			int height = 0;
			// 按文件夹数量计算弹窗高度，最多显示5项
			if (folderInfos.size() < 5) {
				// With n under 5 folders the height is n rows plus (20 + n - 1) dp; 3 folders with
				// 150px rows give 450px plus 22dp. From 5 on it is five rows plus 24dp, the same
				// value the first formula gives at n = 5.
				height += listItem.getMeasuredHeight() * folderInfos.size();
				height += DisplayUtils.dp2px(20 + (folderInfos.size() - 1));
			} else {
				height += listItem.getMeasuredHeight() * 5;
				height += DisplayUtils.dp2px(24);
			}
			folderPopWindow = new PopupWindow(folderPopView, ViewGroup.LayoutParams.MATCH_PARENT, height);
			folderPopWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.white)));
			folderPopWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
			folderPopWindow.setFocusable(true);
			folderPopWindow.setTouchable(true);
			folderPopWindow.setOutsideTouchable(true);
			folderPopWindow.showAsDropDown(anchorView);
		}
	}

	/**
	 * Receives String events from the default EventBus on the main thread; only "hide" is acted
	 * on.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(String str) {
		if ("hide".equals(str)) {
			folderPopWindow.dismiss();
			// Entry 0 has an empty folderPath, so choosing it makes the task load all images again
			// with the camera tile.
			currentFolderPath = folders.get(selectedFolderIndex).folderPath;
			currentFolderName = folders.get(selectedFolderIndex).folderName;
			if (currentFolderName != null && !TextUtils.isEmpty(currentFolderName)) {
				// 刷新标题
				setTitleText(currentFolderName);
				mFolderSwitchTv.setText(currentFolderName);
			}
			if (currentFolderPath != null) {
				if (!currentFolderPath.equals(lastFolderPath)) {
					new LoadImagesTask().execute();
				}
				lastFolderPath = currentFolderPath;
			}
		}
	}

	/**
	 * Shows a progress dialog, queries MediaStore in the background, then installs the result on
	 * the UI thread. The adapter is built in the background, but imagePaths is only replaced in
	 * onQueryResult.
	 */
	class LoadImagesTask extends AsyncTask<Void, Void, Boolean> {
		private ArrayList<String> loadedPaths;

		@Override
		protected void onPreExecute() {
			showProgressDialog("加载照片...");

		}

		@Override
		protected Boolean doInBackground(Void... params) {
			return queryImages(params);
		}

		@Override
		protected void onPostExecute(Boolean result) {
			onQueryResult(result);
		}

		protected Boolean queryImages(Void... params) {
			if (isCancelled()) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						dismissProgressDialog();
					}
				});
			}
			boolean refreshing = false;
			try {
				Cursor cursor;
				// An empty path loads all external images, newest first, and builds the folder
				// list from the same cursor. Otherwise DATA LIKE %path% matches any image whose
				// path contains the folder path, which includes deeper subfolders.
				if (TextUtils.isEmpty(currentFolderPath)) {
					cursor = Media.query(getContentResolver(), Media.EXTERNAL_CONTENT_URI, null, null,
							Media.DATE_ADDED + " DESC");
					// Must run before loadImagePaths, which rewinds this cursor and then closes
					// it.
					buildFolders(cursor);
				} else {
					String[] args = { "%" + currentFolderPath + "%" };
					cursor = Media.query(getContentResolver(), Media.EXTERNAL_CONTENT_URI, null, Media.DATA + " like ?",
							args, Media.DATE_ADDED + " DESC");
				}
				loadedPaths = (ArrayList<String>) loadImagePaths(cursor);
				gridAdapter = new PhotoGridAdapter(PhotoSelectedGridActivity.this, R.layout.item_album,
						loadedPaths);
			} catch (Exception e) {
				// true means failure here; onQueryResult turns it into an error toast and keeps
				// the old grid.
				refreshing = true;
				Log.e("test", "加载错误", e);
			}
			return refreshing;

		}

		protected void onQueryResult(Boolean isRefresh) {
			super.onPostExecute(isRefresh);
			if (isRefresh) {
				ToastUtils.show("加载错误，请重试");
			} else {
				// 初始化返回按钮
				setBackBtn();
				// Published here on the UI thread so that click listeners index the same list the
				// new adapter shows.
				imagePaths = loadedPaths;
				mPhotosGridView.setAdapter(gridAdapter);
				mPhotosGridView.setOnScrollListener(new ScrollPauseListener(false, false));
				mPhotosGridView.setOnItemClickListener(folderItemClickListener);
			}
			dismissProgressDialog();
		}
	}

	/**
	 * A new list is built on each call, so the list held by the displayed adapter is not changed.
	 * The cursor is always closed here.
	 */
	private List<String> loadImagePaths(Cursor c) {
		ArrayList<String> paths = new ArrayList<String>();

		int count = c.getCount();
		// Reads every row from the start, so a cursor already walked by buildFolders is read in
		// full.
		c.moveToFirst();
		for (int i = 0; i < count; i++) {
			paths.add(c.getString(c.getColumnIndex(Media.DATA)));
			c.moveToNext();
		}
		c.close();
		// 保留存在的文件
		filterExistingFiles(paths);
		// The camera sentinel goes in at index 0 after filtering, only in the all-images view.
		if (TextUtils.isEmpty(currentFolderPath)) {
			paths.add(0, "Camera");
		}

		return paths;
	}

	/**
	 * Filters in place, keeping order, so the caller's list stays the same object; a path is kept
	 * only if it exists and is a regular file, so directories are dropped too.
	 */
	private void filterExistingFiles(List<String> imagePaths) {
		List<String> tempPaths = new ArrayList<String>();
		for (String path : imagePaths) {
			if (FileUtils.isFileExists(path) && new File(path).isFile()) {
				tempPaths.add(path);
			} else {
				Log.d(TAG, "file  :  " + path + "   is not exists!");
			}
		}
		imagePaths.clear();
		imagePaths.addAll(tempPaths);
	}

	/**
	 * 创建图片文件夹列表，一个文件夹只保留一张图片
	 * 
	 * @param c
	 *            包含所有图片的cursor
	 */
	private void buildFolders(Cursor c) {
		// Built only on the first full load; later loads reuse the same list. Counts come from the
		// raw cursor before missing files are filtered.
		if (folders == null) {
			folders = new ArrayList<FolderInfo>();
			HashMap<String, FolderInfo> folderInfoHashMap = new HashMap<String, FolderInfo>();
			FolderInfo folderInfo = new FolderInfo();
			folderInfo.folderName = "所有照片";
			folderInfo.folderPath = "";
			folders.clear();
			// 记录总的图片
			int count = c.getCount();
			c.moveToFirst();
			for (int i = 0; i < count; i++) {
				String path = c.getString(c.getColumnIndex(Media.DATA));
				// Rows are newest first, so the first row becomes the all-images cover and each
				// folder's cover is its newest image.
				if (i == 0) {
					folderInfo.coverPath = ImageDownloader.Scheme.FILE.wrap(path);
				}
				folderInfo.imageCount++;
				File imageFile = new File(path);
				File folderFile = imageFile.getParentFile();
				String folderPath = folderFile.getAbsolutePath();
				if (folderInfoHashMap.containsKey(folderPath)) {
					folderInfoHashMap.get(folderPath).imageCount++;
				} else {
					FolderInfo tempFolderInfo = new FolderInfo();
					// The name is the last path segment; /sdcard/Pictures/Screenshots gives
					// Screenshots.
					tempFolderInfo.folderName = folderPath.substring(folderPath.lastIndexOf(File.separator) + 1);
					tempFolderInfo.coverPath = ImageDownloader.Scheme.FILE.wrap(path);
					tempFolderInfo.imageCount = 1;
					tempFolderInfo.folderPath = folderPath;
					folderInfoHashMap.put(folderPath, tempFolderInfo);
					// Folders keep first-seen order, which lists them by their newest image.
					folders.add(tempFolderInfo);
				}
				c.moveToNext();
			}
			// The all-images entry goes first, so popup row 0 always maps to the full query.
			folders.add(0, folderInfo);
		}
		// The switch is enabled through runOnUiThread because buildFolders runs inside the
		// background task.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mFolderSwitchTv.setEnabled(true);
			}
		});
	}

	/**
	 * One popup row; coverPath is already wrapped as a file URI for the image loader.
	 */
	class FolderInfo {
		public String folderName;
		public String folderPath;
		public int imageCount;
		public String coverPath;// 封面路径
		public boolean checked;
	}

	/**
	 * Read from the "gallery_options" extra. selectedCount is subtracted from 9 to give how many
	 * more images may be picked on this screen.
	 */
	public static class GalleryOptions implements Serializable {

		public GalleryOptions() {
		}

		public GalleryOptions(ArrayList<String> selectedPics, int selectedCount, boolean browseOnly) {
			this.selectedPics = selectedPics;
			this.selectedCount = selectedCount;
			this.browseOnly = browseOnly;
		}

		public ArrayList<String> selectedPics;
		public int selectedCount;
		/**
		 * true：点击图片直接进入裁剪；false：点击图片进入大图预览
		 */
		public boolean browseOnly;
	}

}
