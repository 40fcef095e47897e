/*
 * Serves one form for both creating and editing a class activity; the integer under the "type"
 * intent extra picks the mode. onInitView reads that mode, prefills today as start date and calls
 * loadFormData, which in edit mode copies intent extras into the working fields and into initial*
 * snapshots. The class, date and banner choosers report back through onActivityResult or picker
 * callbacks, updating classIds, rangeText, the date strings and bannerPath. The right title button
 * publishes or modifies; both build the request with initSwipeBack and upload a local banner
 * first. Leaving goes through preBack, which asks for confirmation when the form holds unsaved
 * input.
 */
package com.qualatec.cloudcampus.module.feed.activities;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.fernandocejas.arrow.collect.Lists;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.appframework.util.DialogUtils;
import com.qualatec.appframework.cache.DateUtils;
import com.qualatec.appframework.cache.FileUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.cloudcampus.account.cache.ClassInfoCache;
import com.qualatec.cloudcampus.image.ImageLoaderHelper;
import com.qualatec.cloudcampus.manger.UploadManager;
import com.qualatec.cloudcampus.module.report.UmengEvent;
import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.cloudcampus.ui.ActivityNavigator;
import com.qualatec.cloudcampus.ui.base.TitleActivity;
import com.qualatec.cloudcampus.ui.common.ChooseClassActivity;
import com.qualatec.cloudcampus.ui.common.ChooseTeacherActivity;
import com.qualatec.cloudcampus.ui.common.CropActivity;
import com.qualatec.cloudcampus.ui.common.photo.PhotoSelectedGridActivity;
import com.qualatec.cloudcampus.view.datepicker.DatePickerDialog;
import com.qualatec.thrift.cloudcampus.AmusementInfo;
import com.qualatec.thrift.cloudcampus.LinkText;
import com.qualatec.thrift.cloudcampus.ModifyAmusementRsp;
import com.qualatec.thrift.cloudcampus.PostAmusementRsp;
import com.qualatec.thrift.cloudcampus.UpdateType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;
import rx.functions.Func4;

/**
 * @description: 班级活动发布页
 */
public class AmusementPublishActivity extends TitleActivity {
    /**
     * 操作类型
     */
    public static final String OPERATE_TYPE = "type";
    /**
     * Values of the OPERATE_TYPE extra; onInitView falls back to PUBLISH when the extra is absent.
     */
    public static final int PUBLISH = 0;
    public static final int Edit = 1;
    @Bind(R.id.edit_amusement_publish_title)
    EditText mViewAmusementTitle;
    @Bind(R.id.tv_amusement_publish_end_time)
    TextView mViewAmusementEndTime;
    @Bind(R.id.tv_amusement_publish_start_time)
    TextView mViewAmusementStartTime;
    @Bind(R.id.tv_amusement_publish_range)
    TextView mViewAmusementRanges;
    @Bind(R.id.edit_amusement_publish_detail)
    EditText mViewAmusementDetails;
    @Bind(R.id.imgView_amusement_publish_banner)
    ImageView mViewAmusementBanner;
    @Bind(R.id.flipper_amusement_publish)
    ViewFlipper viewFlipper;
    @Bind(R.id.tv_amusement_publish_prompt)
    View mPrompt;
    /**
     * Mode read from the intent in onInitView; the title text, right-button action, form loading
     * and back check all branch on it.
     */
    private int operateType;
    /**
     * Server id of the activity being edited, sent with the modify request; -1 when the intent
     * carries no AmusementId.
     */
    private long amusementId;
    private String amusementTitle;
    /**
     * Dates are held as formatted strings and turned into millis only in initSwipeBack; an empty
     * endTime means no end date.
     */
    private String startTime;
    private String endTime;
    private String rangeText;
    private String initialDetails;
    /**
     * Holds either an http URL of a banner already on the server or a local file path, and "" when
     * there is no banner; the prefix decides whether it is uploaded and how it is displayed.
     */
    private String bannerPath;

    /**
     * Snapshot of the edit-mode values, set only in loadFormData and compared with the current
     * form in preBack to detect unsaved changes.
     */
    private String initialTitle;
    private String initialEndTime;
    private String initialStartTime;
    private String initialRangeText;
    private String initialDetailsText;
    private String initialBanner;

    /**
     * 所有班级的名称
     */
    private ArrayList<String> allClassNames;

    /**
     * 选择的班级的索引
     */
    private ArrayList<Integer> selectedClassPositions;
    /**
     * Group selection returned by the manager chooser under request 6, handed back to it on the
     * next open so earlier picks stay marked.
     */
    private Map<String, List<Long>> selectedGroups;
    /**
     * Ids of the chosen classes, sent as the class list; filled from the intent in edit mode or
     * from either chooser result.
     */
    private ArrayList<Long> classIds;

    /**
     * Each picker is created on its first click and reused, so its select listener is attached
     * only once.
     */
    private DatePickerDialog startPicker;
    private DatePickerDialog endPicker;
    private String accountId;

    @Override
    public void onInitTitle() {
        setRightText("发布");
        setTitleID(R.string.amusement_publish_title);
        // operateType is assigned in onInitView, so the edit title and "完成" text appear only if
        // that has already run.
        if (operateType == Edit) {
            setTitleID(R.string.amusement_edit);
            setRightText("完成");
        }
        setBackBtn();
        // combineLatest emits only after all four sources have emitted; RxTextView emits the
        // current text on subscribe, so the button state is set at once and again on every change.
        // The end time is not a source, so it stays optional. bindToLifecycle ends the
        // subscription with the activity, and the empty error handler keeps a stream error from
        // being rethrown.
        rx.Observable.combineLatest(RxTextView.textChangeEvents(mViewAmusementDetails), RxTextView.textChangeEvents(mViewAmusementTitle),
                RxTextView.textChangeEvents(mViewAmusementStartTime), RxTextView.textChangeEvents(mViewAmusementRanges), new Func4<TextViewTextChangeEvent, TextViewTextChangeEvent, TextViewTextChangeEvent, TextViewTextChangeEvent, Boolean>() {
                    @Override
                    public Boolean call(TextViewTextChangeEvent editViewTextViewChangeEvent,
                                        TextViewTextChangeEvent editViewTextViewChangeEvent2,
                                        TextViewTextChangeEvent editViewTextViewChangeEvent3,
                                        TextViewTextChangeEvent editViewTextViewChangeEvent4) {
                        // True when any required field is blank, which disables the right button;
                        // a filled title with empty details gives true.
                        return CollectionUtils.isEmpty(editViewTextViewChangeEvent.text()) ||
                                CollectionUtils.isEmpty(editViewTextViewChangeEvent2.text()) ||
                                CollectionUtils.isEmpty(editViewTextViewChangeEvent3.text()) ||
                                CollectionUtils.isEmpty(editViewTextViewChangeEvent4.text());

                    }
                }).compose(this.<Boolean>bindToLifecycle())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        setRightTextEnabled(!aBoolean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });

    }

    @Override
    public int getContentView() {
        return R.layout.activity_amusement_publish;
    }

    @Override
    public void onRightClick(View v) {
        // Both paths rely on the required fields being filled, which onInitTitle enforces by
        // disabling the button otherwise.
        if (operateType == PUBLISH) {
            //发布
            noteFragmentStateNotSaved();
            // The report is sent as soon as publishing starts, not after it succeeds; accountId is
            // the role name read in onResume.
            UmengEvent.AMUSEMENT_PUBLISH_ACTIVITY_PUBLISH_CLICKED.addParam("role", accountId).report();
        } else if (operateType == Edit) {
            //修改
            loadConfig();
        }
    }

    /**
     * 修改活动
     */
    private void loadConfig() {
        showProgressDialog("修改中...");
        // The info is built before any upload so it captures the form as it was at click time;
        // only its photo URL changes when the upload finishes.
        final AmusementInfo info = initSwipeBack();

        // A banner starting with http is already on the server and is sent unchanged; only a local
        // path is uploaded first. On upload failure the dialog closes and no modify request is
        // sent.
        if (CollectionUtils.isNotEmpty(bannerPath) && !bannerPath.startsWith("http")) {
            UploadManager.getInstance().uploadImage(new UploadManager.UploadCallback() {
                @Override
                public void onSuccess(String url) {
                    info.setPhotoURL(url);
                    sendModifyRequest(info);
                }

                @Override
                public void onFailure(ClientException clientError, ServiceException serverError2) {
                    dismissProgressDialog();
                }
            }, bannerPath);
        } else {
            sendModifyRequest(info);
        }
    }

    /**
     * 提交修改请求
     */
    private void sendModifyRequest(final AmusementInfo info) {
        // Both callbacks close the progress dialog, but the screen closes only on success, so a
        // failed edit leaves the form in place for another try.
        RequestManager.getInstance().modifyAmusement(amusementId, info).subscribe(new Action1<ModifyAmusementRsp>() {
            @Override
            public void call(ModifyAmusementRsp modifyAmusementRsp) {
                dismissProgressDialog();
                showIconDialogAutoDismiss(R.string.amusement_edit_success, R.drawable.dialog_success);
                finish();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                dismissProgressDialog();
                showIconDialogAutoDismiss(R.string.amusement_edit_fail, R.drawable.dialog_fail);
            }
        });
    }

    /**
     * 发布活动，有图片时先上传图片。
     */
    private void noteFragmentStateNotSaved() {
        showProgressDialog("发布中...");
        final AmusementInfo info = initSwipeBack();
        // Any non-empty banner is uploaded before publishing, and the URL returned by the upload
        // replaces the path in info.
        if (CollectionUtils.isNotEmpty(bannerPath)) {
            UploadManager.getInstance().uploadImage(new UploadManager.UploadCallback() {
                @Override
                public void onSuccess(String url) {
                    info.setPhotoURL(url);
                    sendPublishRequest(info);
                }

                @Override
                public void onFailure(ClientException clientError, ServiceException serverError2) {
                    dismissProgressDialog();
                }
            }, bannerPath);

        } else {
            sendPublishRequest(info);
        }
    }

    @NonNull
    private AmusementInfo initSwipeBack() {
        // Title and details come from the views, while dates, class ids and banner come from
        // fields, so those fields must stay in step with their labels.
        AmusementInfo info = new AmusementInfo();
        info.setActName(mViewAmusementTitle.getText().toString().trim());
        info.setClassList(classIds);
        info.setContent(new LinkText(mViewAmusementDetails.getText().toString().trim()));
        info.setStartTime(DateUtils.toMillis(startTime));
        // An empty end date is sent as 0, meaning no end.
        info.setEndTime(CollectionUtils.isEmpty(endTime) ? 0 : DateUtils.parseMillis(endTime));
        if (startTime.equals(endTime)) {
            info.setEndTime(DateUtils.parseMillis(startTime));
        }
        // The raw path set here is overwritten by the uploaded URL whenever an upload runs first.
        info.setPhotoURL(bannerPath);
        return info;
    }

    private void sendPublishRequest(final AmusementInfo info) {
        // The banner file is deleted only after success. On failure it is kept so that a retry
        // can upload it again.
        RequestManager.getInstance().postAmusement(info).subscribe(new Action1<PostAmusementRsp>() {
            @Override
            public void call(PostAmusementRsp postAmusementRsp) {
                dismissProgressDialog();
                // The share data from the server response goes to the share screen before this one
                // closes.
                ActivityNavigator.openAmusementShare(AmusementPublishActivity.this, postAmusementRsp.getShare());
                FileUtils.deleteRecursively(bannerPath);
                AmusementPublishActivity.this.finish();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                dismissProgressDialog();
            }
        });
    }

    @Override
    public void onInitView() {
        // Runs before loadFormData, which reads operateType and may replace startTime, the class
        // positions and the banner.
        selectedClassPositions = new ArrayList<>();
        allClassNames = ClassInfoCache.getInstance().getClassNames();
        // The literal key equals OPERATE_TYPE.
        operateType = getIntent().getIntExtra("type", PUBLISH);
        // Publish mode starts with today as start date; edit mode overwrites it from the intent in
        // loadFormData.
        startTime = DateUtils.today();
        mViewAmusementStartTime.setText(startTime);

        loadFormData();
    }

    /**
     * 进入界面时
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every resume and reused by the publish click report.
        accountId = AccountManager.getInstance().getRoleName();
        UmengEvent.AMUSEMENT_PUBLISH_ACTIVITY_OPENED.reportEventWithType(accountId);
    }

    @Override
    public void onConfigFinished() {
        super.onConfigFinished();
        // Class names are reloaded once the update requested by needConfig finishes, so the
        // teacher chooser gets the current list.
        allClassNames = ClassInfoCache.getInstance().getClassNames();
    }

    @Override
    public List<UpdateType> needConfig() {
        List list = null;
        // Non-managers request the class info update and managers the receiver list.
        if (!AccountManager.getInstance().isManager()) {
            list = Lists.newArrayList(new UpdateType[]{UpdateType.UpdateClasInfo}); // 更新班级信息
        } else if (AccountManager.getInstance().isManager()) {
            list = Lists.newArrayList(new UpdateType[]{UpdateType.UpdateReceiverList});
        }
        return list;
    }

    /**
     * 加载表单内容
     */
    private void loadFormData() {
        // Edit mode copies each extra into both the working field and its snapshot, so an
        // untouched form compares equal in preBack. A missing date extra defaults to 0 and is
        // shown as an empty date.
        if (operateType == Edit) {
            initialTitle = amusementTitle = getIntent().getStringExtra("AmusementTitle");
            final long endTimeLong = getIntent().getLongExtra("AmusementEndTime", 0l);
            final long startTimeLong = getIntent().getLongExtra("AmusementStartTime", 0l);
            initialEndTime = endTime = endTimeLong == 0 ? "" : DateUtils.formatDate(endTimeLong);
            initialStartTime = startTime = startTimeLong == 0 ? "" : DateUtils.formatDate(startTimeLong);
            // The same AmusementRanges list gives both the label text and the chooser positions;
            // names absent from allClassNames get no position.
            initialRangeText = rangeText = joinNames(getIntent().getStringArrayListExtra("AmusementRanges"));
            selectedClassPositions = findClassPositions(getIntent().getStringArrayListExtra("AmusementRanges"));
            // Class ids arrive as strings and are parsed with Long.decode.
            classIds = stringListToLongList(getIntent().getStringArrayListExtra("AmusementClassIds"));
            initialDetailsText = initialDetails = getIntent().getStringExtra("AmusementDetails");
            initialBanner = bannerPath = getIntent().getStringExtra("AmusementBanner");
            amusementId = getIntent().getLongExtra("AmusementId", -1);
        }
        // Null values are shown as empty text; in publish mode only the start date label is
        // non-empty at this point.
        mViewAmusementTitle.setText(TextUtils.isEmpty(amusementTitle) ? "" : amusementTitle);
        mViewAmusementStartTime.setText(TextUtils.isEmpty(startTime) ? "" : startTime);
        mViewAmusementEndTime.setText(TextUtils.isEmpty(endTime) ? "" : endTime);
        mViewAmusementRanges.setText(TextUtils.isEmpty(rangeText) ? "" : rangeText);
        mViewAmusementDetails.setText(TextUtils.isEmpty(initialDetails) ? "" : initialDetails);
        // Null becomes "" so later string calls on bannerPath never meet null.
        bannerPath = TextUtils.isEmpty(bannerPath) ? "" : bannerPath;

        refreshBanner();
    }

    private void refreshBanner() {
        // Flipper child 0 is the empty state with the prompt visible; child 1 shows the image.
        if (CollectionUtils.isEmpty(bannerPath)) {
            viewFlipper.setDisplayedChild(0);
            mPrompt.setVisibility(View.VISIBLE);
        } else {

            // A remote URL is loaded directly; a local path is wrapped with the file scheme so the
            // image loader reads it from disk.
            if (bannerPath.startsWith("http")) {
                ImageLoaderHelper.displayGrayFallback(bannerPath, mViewAmusementBanner);
            } else
                ImageLoaderHelper.displayGrayFallback(ImageDownloader.Scheme.FILE.wrap(bannerPath), mViewAmusementBanner);

            viewFlipper.setDisplayedChild(1);
            mPrompt.setVisibility(View.INVISIBLE);
        }
    }


    @OnClick(R.id.tv_amusement_publish_range)
    void chooseClass(View v) {
        openClassChooser();
    }

    @OnClick(R.id.imgView_amusement_publish_class)
    void chooseClasses(View v) {
        openClassChooser();
    }

    /**
     * 打开班级选择
     */
    private void openClassChooser() {
        // Managers pick groups under request 6 and teachers pick classes by position under request
        // 5; any other role gets no chooser.
        if (AccountManager.getInstance().isManager()) {
            Intent intent = new Intent(this, ChooseTeacherActivity.class);
            intent.putExtra("amusement_choose_class", true);
            intent.putExtra("choosedGroup", (Serializable) selectedGroups);
            startActivityForResult(intent, 6);
        } else if (AccountManager.getInstance().isTeacher()) {
            Intent intent = new Intent(this, ChooseClassActivity.class);
            // Positions index allClassNames, letting the chooser mark earlier picks.
            intent.putIntegerArrayListExtra("chooseClassPos", selectedClassPositions);
            intent.putStringArrayListExtra("allClasses", allClassNames);
            startActivityForResult(intent, 5);
        }
    }

    @OnClick(R.id.tv_amusement_publish_start_time)
    void setViewAmusementStartTime(View v) {
        if (startPicker == null) {
            startPicker = new DatePickerDialog(AmusementPublishActivity.this, new DatePickerDialog.DateSelectListener() {
                @Override
                public void onDateSelected(String date) {
                    startTime = date;
                    //与今天比较的结果不为-1时改用今天的日期
                    if (DateUtils.compareToToday(DateUtils.toMillis(date)) != -1) {
                        startTime = DateUtils.today();
                    }
                    // An end date earlier than the picked date is moved to the start date so the
                    // range never ends before it begins, and its label is updated to match.
                    if (!TextUtils.isEmpty(endTime) && DateUtils.toMillis(endTime) < DateUtils.toMillis(date)) {
                        endTime = startTime;
                        mViewAmusementEndTime.setText(endTime);
                    }
                    mViewAmusementStartTime.setText(startTime);
                }
            });
        }

        // Both pickers allow dates from now through the same day five years later.
        Calendar startCalendar = DateUtils.now();
        Calendar endCalendar = new GregorianCalendar();
        endCalendar.setTime(startCalendar.getTime());
        endCalendar.set(Calendar.YEAR, startCalendar.get(Calendar.YEAR) + 5);

        startPicker.setDateType(DatePickerDialog.DateType.YMD);
        startPicker.setMinDate(DateUtils.formatDate(startCalendar.getTimeInMillis(), "yyyy-MM-dd"));
        startPicker.setMaxDate(DateUtils.formatDate(endCalendar.getTimeInMillis(), "yyyy-MM-dd"));
        // The picker opens on the date currently shown in the start label.
        startPicker.setSelectedDate(mViewAmusementStartTime.getText().toString().trim());
    }

    @OnClick(R.id.tv_amusement_publish_end_time)
    void setViewAmusementEndTime(View v) {
        if (endPicker == null) {
            endPicker = new DatePickerDialog(AmusementPublishActivity.this, new DatePickerDialog.DateSelectListener() {
                @Override
                public void onDateSelected(String date) {
                    endTime = date;
                    //与今天比较的结果不为-1时改用今天的日期
                    if (DateUtils.compareToToday(DateUtils.toMillis(date)) != -1) {
                        endTime = DateUtils.today();
                    }
                    // An end earlier than the start is raised to the start date.
                    if (!TextUtils.isEmpty(startTime) && DateUtils.toMillis(startTime) > DateUtils.toMillis(date)) {
                        endTime = startTime;
                    }

                    mViewAmusementEndTime.setText(endTime);
                }
            });
        }

        Calendar startCalendar = DateUtils.now();
        Calendar endCalendar = new GregorianCalendar();
        endCalendar.setTime(startCalendar.getTime());
        endCalendar.set(Calendar.YEAR, startCalendar.get(Calendar.YEAR) + 5);
        endPicker.setDateType(DatePickerDialog.DateType.YMD);
        endPicker.setMinDate(DateUtils.formatDate(startCalendar.getTimeInMillis(), "yyyy-MM-dd"));
        endPicker.setMaxDate(DateUtils.formatDate(endCalendar.getTimeInMillis(), "yyyy-MM-dd"));
        endPicker.setOnDateClearedListener(new DatePickerDialog.OnDateClearedListener() {
            @Override
            public void onDateCleared() {
                // Clearing blanks both the label and the endTime field.
                endTime = "";
                mViewAmusementEndTime.setText("");
            }
        });

        // With no end date yet, the picker starts on today.
        if (mViewAmusementEndTime.getText().toString().trim().isEmpty()) {
            final String today = DateUtils.formatDate(startCalendar.getTime(), "yyyy-MM-dd");
            endPicker.setSelectedDate(today);
        } else {
            endPicker.setSelectedDate(mViewAmusementEndTime.getText().toString().trim());
        }
    }

    @OnClick(R.id.imgView_amusement_publish_choose)
    void chooseBanner(View v) {
        Intent intent = new Intent(this, PhotoSelectedGridActivity.class);
        // The choose button and a tap on the banner open the same picker under request 9, so
        // either one replaces the banner.
        intent.putExtra("gallery_options", new PhotoSelectedGridActivity.GalleryOptions(null, 0, true));
        intent.putExtra("crop_options", new CropActivity.CropOptions(true, true, false));
        startActivityForResult(intent, 9);
    }

    @OnClick(R.id.imgView_amusement_publish_banner)
    void previewBanner(View v) {
        Intent intent = new Intent(this, PhotoSelectedGridActivity.class);
        intent.putExtra("gallery_options", new PhotoSelectedGridActivity.GalleryOptions(null, 0, true));
        intent.putExtra("crop_options", new CropActivity.CropOptions(true, true, false));
        startActivityForResult(intent, 9);
    }

    @OnClick(R.id.imgBtn_amusement_delete)
    void deleteBanner(View v) {
        // Deletes the file at the banner path before dropping it; refreshBanner then shows the
        // empty state again.
        FileUtils.deleteRecursively(bannerPath);
        bannerPath = "";
        refreshBanner();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 6 is the manager group chooser, 5 the teacher class chooser and 9 the banner
        // picker; 4 takes the first entry of an orign_files list as the banner.
        switch (requestCode) {
            case 6:
                // Only data is checked, not resultCode. The label and rangeText always take the
                // returned name, while classIds change only when the returned list is non-empty.
                if (data != null) {
                    ArrayList<String> allClassNameList = data.getStringArrayListExtra("SELECT_ClASS_BEAN");
                    selectedGroups = (Map<String, List<Long>>) data.getSerializableExtra("select_group");
                    rangeText = data.getStringExtra("select_class_name");
                    mViewAmusementRanges.setText(data.getStringExtra("select_class_name"));
                    if (CollectionUtils.isNotEmpty(allClassNameList)) {
                        classIds = stringListToLongList(allClassNameList);
                    }
                }
                break;
            case 4:

                if (resultCode == Activity.RESULT_OK) {
                    // The previous banner file is deleted before the new path replaces it; an
                    // empty list clears the banner.
                    if (CollectionUtils.isNotEmpty(bannerPath)) {
                        FileUtils.deleteRecursively(bannerPath);
                    }
                    ArrayList<String> originFiles = data.getStringArrayListExtra("orign_files");
                    if (CollectionUtils.isNotEmpty(originFiles)) {
                        bannerPath = originFiles.get(0);
                    } else {
                        bannerPath = "";
                    }
                }
                refreshBanner();
                break;
            case 5:
                // Only this result code from the teacher chooser is accepted; any other code
                // leaves the selection unchanged.
                if (resultCode == 4660) {
                    selectedClassPositions = data.getIntegerArrayListExtra("chooseClassPos");
                    StringBuilder names = new StringBuilder();
                    if (classIds == null) {
                        classIds = new ArrayList<>();
                    }
                    // The id list is rebuilt from scratch because the chooser returns the whole
                    // selection.
                    classIds.clear();
                    int length = selectedClassPositions.size();
                    //所有班级的id，与所有班级的名称按位置对应
                    ArrayList<Long> allClassIdInfo = ClassInfoCache.getInstance().getClassIds();

                    // Each position indexes both the cached id list and allClassNames, and a
                    // position past the end of the ids is skipped. Example: positions [0, 2] over
                    // names A, B, C give cache ids 0 and 2 and the label "A、C", with no separator
                    // after the last selected position.
                    for (int index : selectedClassPositions) {
                        if (CollectionUtils.isNotEmpty(allClassIdInfo) && allClassIdInfo.size() > index) {
                            classIds.add(ClassInfoCache.getInstance().getClassIds().get(index));
                            names.append(allClassNames.get(index));
                            if (index != selectedClassPositions.get(length - 1)) {
                                names.append("、");
                            }
                        }
                    }
                    rangeText = names.toString();

                    mViewAmusementRanges.setText(names.toString());
                }
                break;
            case 9:

                // Result 1 carries a camera photo and RESULT_OK a gallery pick; either one deletes
                // the old banner file first. Any other result keeps the current banner.
                if ((resultCode == 1 || resultCode == Activity.RESULT_OK) && CollectionUtils.isNotEmpty(bannerPath)) {
                    FileUtils.deleteRecursively(bannerPath);
                }

                if (resultCode == 1) {
                    bannerPath = data.getStringExtra("selected_camera_pic_path");
                } else if (resultCode == Activity.RESULT_OK) {
                    bannerPath = data.getStringExtra("selected_pic");
                }
                refreshBanner();
                break;
        }
    }


    /**
     * Long.decode also reads hex with a 0x prefix, so both "42" and "0x2A" give 42.
     */
    public ArrayList<Long> stringListToLongList(ArrayList<String> strings) {
        ArrayList<Long> longs = new ArrayList<>(strings.size());
        for (String str : strings) {
            longs.add(Long.decode(str));
        }
        return longs;
    }

    /**
     * Appends the separator after every name, then drops the last character, which is that
     * one-character separator: ["A", "B"] becomes "A、B、" and then "A、B".
     */
    private String joinNames(ArrayList<String> names) {
        StringBuilder sb = new StringBuilder();
        for (String name : names) {
            sb.append(name);
            sb.append("、");
        }

        sb.deleteCharAt(sb.toString().length() - 1);
        return sb.toString();
    }

    /**
     * Each name maps to its first index in allClassNames, and unknown names are dropped, so the
     * result can be shorter than the input.
     */
    private ArrayList<Integer> findClassPositions(ArrayList<String> names) {
        ArrayList<Integer> positions = new ArrayList<>(names.size());
        for (String name : names) {
            int tempIndex = allClassNames.indexOf(name);
            if (tempIndex != -1) {
                positions.add(Integer.valueOf(tempIndex));
            }
        }

        return positions;
    }

    @Override
    public void onBackPressed() {
        preBack();
    }

    @Override
    public void onLeftClick(View v) {
        preBack();
    }

    /**
     * Publish mode asks for confirmation when any field holds a value; edit mode asks when any
     * value differs from its snapshot, comparing ranges through the label text and dates through
     * the fields. Otherwise the screen closes at once. The return value is true on every path.
     */
    public boolean preBack() {
        boolean canBack = true;
        if (operateType == PUBLISH) {
            if (CollectionUtils.isNotEmpty(mViewAmusementTitle.getText().toString().trim()) ||
                    CollectionUtils.isNotEmpty(classIds) ||
                    CollectionUtils.isNotEmpty(mViewAmusementDetails.getText().toString().trim()) ||
                    CollectionUtils.isNotEmpty(startTime) || CollectionUtils.isNotEmpty(endTime) ||
                    CollectionUtils.isNotEmpty(bannerPath)) {
                confirmLeave();
            } else {
                finish();
            }
        } else if (operateType == Edit) {
            if (TextUtils.equals(initialBanner, bannerPath) &&
                    TextUtils.equals(initialDetailsText, mViewAmusementDetails.getText().toString().trim()) &&
                    TextUtils.equals(initialEndTime, endTime) &&
                    TextUtils.equals(initialRangeText, mViewAmusementRanges.getText().toString().trim()) &&
                    TextUtils.equals(initialStartTime, startTime) &&
                    TextUtils.equals(initialTitle, mViewAmusementTitle.getText().toString().trim())) {
                finish();
            } else {
                confirmLeave();
            }
        }

        return canBack;
    }

    private void confirmLeave() {
        // Cancelling leaves the screen open with the form unchanged.
        DialogUtils.showConfirm(AmusementPublishActivity.this, "有未保存的内容，确认退出？", new DialogUtils.ConfirmListener() {
            @Override
            public void onConfirm() {
                finish();
            }

            @Override
            public void onCancel() {

            }
        });
    }
}
