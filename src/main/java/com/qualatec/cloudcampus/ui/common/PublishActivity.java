/*
 * Runs a shared compose screen. onInitView finds the views, shows or hides the optional rows
 * according to the overridable flags, and draws the photo strip. Each chooser (photo picker,
 * preview and delete, class list, teacher/group picker) is started for a result, and
 * onActivityResult writes the returned choice into the protected fields that subclasses read when
 * sending. The photo strip is rebuilt from photoPaths on every change. finish either stores the
 * text and photos as a draft under a per-user, per-subclass key or removes that draft, depending
 * on sendRequested and whether anything was entered.
 */
package com.qualatec.cloudcampus.ui.common;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.appframework.util.KeyboardUtils;
import com.qualatec.appframework.cache.DateUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.cloudcampus.account.cache.ClassInfoCache;
import com.qualatec.cloudcampus.image.ImageLoaderHelper;
import com.qualatec.cloudcampus.manger.ContentCache;
import com.qualatec.cloudcampus.manger.PublishManager;
import com.qualatec.cloudcampus.ui.base.TitleActivity;
import com.qualatec.cloudcampus.ui.common.photo.PhotoPreviewWithDeleteActivity;
import com.qualatec.cloudcampus.ui.common.photo.PhotoSelectedGridActivity;
import com.qualatec.cloudcampus.view.text.RichEditText;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * 发布页基类（动态、作业、通知）：文字输入、配图、接收班级/对象选择、需确认开关、定时发送。
 * 子类给出标题和发送动作（PublishManager 的各回调），这里保管输入的内容
 */
public abstract class PublishActivity extends TitleActivity implements PublishManager.SendCallback {

    /**
     * These request codes only route results inside onActivityResult; each must be different from
     * the others.
     */
    private static final int REQUEST_PICK_PHOTO = 301;
    private static final int REQUEST_PREVIEW_PHOTO = 302;
    private static final int REQUEST_CHOOSE_CLASS = 303;
    private static final int REQUEST_CHOOSE_RECEIVER = 304;

    protected RichEditText mContent;
    /**
     * Holds the local file paths of the attached photos, in display order; refreshPhotos always
     * redraws from this list.
     */
    protected ArrayList<String> photoPaths = new ArrayList<>();
    /**
     * Kept in step with selectedClassPositions: each id is looked up at a position in
     * ClassInfoCache's id list, and the name at the same position in classNames.
     */
    protected ArrayList<Long> selectedClassIds = new ArrayList<>();
    protected ArrayList<Integer> selectedClassPositions = new ArrayList<>();
    protected ArrayList<String> classNames = new ArrayList<>();
    /**
     * Filled only by the teacher/group picker, which manager accounts use.
     */
    protected List<Long> selectedTeacherIds = new ArrayList<>();
    /** 校务选择的接收范围（NoticeScope 值），-1 为未选 */
    protected int selectAllType = -1;
    protected boolean needCheckEnabled = false;
    protected boolean timerEnabled = false;
    /** 已点发送：结束时不再存草稿 */
    protected boolean sendRequested = false;

    /**
     * Holds epoch seconds for the chosen send time, and 0 when none is set.
     */
    private long timerSeconds = 0;
    /**
     * Stores the picker's last selection and sends it back to the picker next time, so earlier
     * choices show as checked.
     */
    private Map<String, Map<String, List<Long>>> selectedGroups;
    private LinearLayout photoContainer;
    private TextView groupText;
    private TextView timerText;

    @Override
    public int getContentView() {
        return R.layout.screen_publish;
    }

    @Override
    public void onInitTitle() {
        setBackBtn();
    }

    @Override
    public void onInitView() {
        mContent = (RichEditText) findViewById(R.id.screen_publish_content);
        photoContainer = (LinearLayout) findViewById(R.id.screen_publish_photos);
        groupText = (TextView) findViewById(R.id.screen_publish_group_text);
        timerText = (TextView) findViewById(R.id.screen_publish_timer_text);
        // Limits the typed length to the subclass's maximum, which is 2000 characters by default.
        mContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(getMaxTextCount())});
        if (setInitText() != null) {
            mContent.setHint(setInitText());
        }

        // 接收班级：老师从自己的班级里选，校务按分组选对象
        classNames = ClassInfoCache.getInstance().getClassNames();
        // The cache can return null; an empty list keeps the chooser and the position lookups from
        // failing on null.
        if (classNames == null) {
            classNames = new ArrayList<>();
        }
        View groupRow = findViewById(R.id.rl_publish_group);
        // Teachers and managers see the receiver row; other accounts never set any receivers here.
        if (AccountManager.getInstance().isTeacher() || AccountManager.getInstance().isManager()) {
            groupRow.setVisibility(View.VISIBLE);
            groupRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openReceiverChooser();
                }
            });
            // Preselects the only class for a teacher. All cached ids are added on the assumption
            // that the single name has a single id.
            if (isSingleSelectMode() && AccountManager.getInstance().isTeacher() && classNames.size() == 1) {
                selectedClassPositions.add(0);
                selectedClassIds.addAll(ClassInfoCache.getInstance().getClassIds());
                groupText.setText(classNames.get(0));
            }
        } else {
            groupRow.setVisibility(View.GONE);
        }

        TextView tipView = (TextView) findViewById(R.id.screen_publish_tip);
        // The tip text shows when either flag is set, so a subclass using hasHelp alone still
        // needs to supply getTipText.
        if (hasTip() || hasHelp()) {
            tipView.setVisibility(View.VISIBLE);
            tipView.setText(getTipText());
        }
        CompoundButton needCheck = (CompoundButton) findViewById(R.id.screen_publish_need_check);
        needCheck.setVisibility(hasHelp() ? View.VISIBLE : View.GONE);
        needCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                needCheckEnabled = isChecked;
            }
        });

        TextView noteView = (TextView) findViewById(R.id.screen_publish_note);
        CompoundButton timer = (CompoundButton) findViewById(R.id.screen_publish_timer);
        // The timer switch stays hidden unless hasNote is true, so timerEnabled can become true
        // only in that case.
        if (hasNote()) {
            noteView.setVisibility(View.VISIBLE);
            noteView.setText(setOnOffText());
            timer.setVisibility(View.VISIBLE);
            timer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    timerEnabled = isChecked;
                    // Turning the switch on opens the date and time dialogs. Turning it off clears
                    // both the stored time and the label, so getTimerMillis returns 0 again.
                    if (isChecked) {
                        pickTime();
                    } else {
                        timerSeconds = 0;
                        timerText.setText("");
                    }
                }
            });
        }
        // Draws the strip on first display; with no photos it holds only the add tile.
        refreshPhotos();
    }

    // ---- 子类可改的配置 ----

    /** 输入框提示 */
    public String setInitText() {
        return null;
    }

    public int getMaxTextCount() {
        return 2000;
    }

    /**
     * Limits how many tiles the strip draws, and also feeds the gallery's count when the picker is
     * opened.
     */
    public int getMaxChoosePic() {
        return 9;
    }

    /** 只有一个班级时默认选中它 */
    protected boolean isSingleSelectMode() {
        return false;
    }

    /** 显示"需确认"开关和说明 */
    public Boolean hasHelp() {
        return false;
    }

    public Boolean hasTip() {
        return false;
    }

    public String getTipText() {
        return "";
    }

    /** 显示发布说明和定时发送 */
    public Boolean hasNote() {
        return false;
    }

    public String setOnOffText() {
        return "";
    }

    // ---- 内容 ----

    public EditText getEditText() {
        return mContent;
    }

    /**
     * Returns the raw text, including any surrounding whitespace; only isEmptyContent trims.
     */
    public String getText() {
        return mContent.getText().toString();
    }

    public boolean hasPictures() {
        return !photoPaths.isEmpty();
    }

    /** 已输入文字（名称沿用调用方） */
    public boolean isEmptyContent() {
        // Text made only of whitespace counts as nothing entered, so "  " returns false.
        return !TextUtils.isEmpty(mContent.getText().toString().trim());
    }

    /** 设置输入框提示 */
    public void addPic(String hint) {
        mContent.setHint(hint);
    }

    /** 定时发送时间（秒），未设为 0 */
    public long getTimerMillis() {
        // Whenever the switch is off, 0 is returned even if a time was picked earlier.
        return timerEnabled ? timerSeconds : 0;
    }

    /**
     * Passing null clears all photos; the list passed in is copied, so the caller may keep
     * changing its own list.
     */
    public void updateImage(ArrayList<String> images) {
        photoPaths.clear();
        if (images != null) {
            photoPaths.addAll(images);
        }
        refreshPhotos();
    }

    /**
     * The loop draws one tile per photo and then one add tile, while there is room under
     * getMaxChoosePic. With a maximum of 9 and 3 photos, i runs from 0 to 3 and tile 3 is the add
     * tile; with 9 photos, no add tile is drawn.
     */
    private void refreshPhotos() {
        photoContainer.removeAllViews();
        // Each tile is a fifth of the screen width, with a tenth of that as the gap. On a 1080 px
        // screen that gives 216 px tiles and 21 px gaps.
        int size = getResources().getDisplayMetrics().widthPixels / 5;
        for (int i = 0; i <= photoPaths.size() && i < getMaxChoosePic(); i++) {
            ImageView image = new ImageView(this);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.rightMargin = size / 10;
            photoContainer.addView(image, params);
            final int index = i;
            // The tile at index photoPaths.size() exists only when the list is below the maximum,
            // and it always opens the picker.
            if (i == photoPaths.size()) {
                image.setImageResource(R.drawable.selector_addphoto_camera);
                image.setContentDescription(getString(R.string.publish_add_photo));
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The gallery count is 9 minus the free slots. For example, a maximum of 3
                        // with 1 photo passes 9 - 2 = 7, which leaves the picker room for exactly
                        // 2 more.
                        Intent intent = new Intent(PublishActivity.this, PhotoSelectedGridActivity.class);
                        // 相册以 9 张为上限，selectedCount 表示已占用的数量
                        intent.putExtra("gallery_options", new PhotoSelectedGridActivity.GalleryOptions(
                                null, 9 - (getMaxChoosePic() - photoPaths.size()), false));
                        startActivityForResult(intent, REQUEST_PICK_PHOTO);
                    }
                });
            } else {
                // Paths are wrapped with the file scheme because ImageLoader expects a URI, not a
                // bare path.
                ImageLoaderHelper.displayDefault(ImageDownloader.Scheme.FILE.wrap(photoPaths.get(i)), image);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(PublishActivity.this, PhotoPreviewWithDeleteActivity.class);
                        // Sends the live list along with the tapped index; the preview returns the
                        // edited list, which then replaces photoPaths.
                        intent.putStringArrayListExtra(PhotoPreviewWithDeleteActivity.FILES, photoPaths);
                        intent.putExtra(PhotoPreviewWithDeleteActivity.INDEX, index);
                        startActivityForResult(intent, REQUEST_PREVIEW_PHOTO);
                    }
                });
            }
        }
    }

    private void openReceiverChooser() {
        // Managers pick teachers and groups; all other accounts that reach this point pick from
        // their own classes.
        if (AccountManager.getInstance().isManager()) {
            Intent intent = new Intent(this, ChooseTeacherActivity.class);
            intent.putExtra("choosedGroup", (Serializable) selectedGroups);
            startActivityForResult(intent, REQUEST_CHOOSE_RECEIVER);
        } else {
            Intent intent = new Intent(this, ChooseClassActivity.class);
            intent.putIntegerArrayListExtra("chooseClassPos", selectedClassPositions);
            intent.putStringArrayListExtra("allClasses", classNames);
            startActivityForResult(intent, REQUEST_CHOOSE_CLASS);
        }
    }

    private void pickTime() {
        // The dialogs open at the current date and time, and the same Calendar collects the date
        // first and then the time.
        final Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                calendar.set(year, month, day);
                new TimePickerDialog(PublishActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hour, int minute) {
                        calendar.set(Calendar.HOUR_OF_DAY, hour);
                        calendar.set(Calendar.MINUTE, minute);
                        calendar.set(Calendar.SECOND, 0);
                        // Seconds are zeroed and the division drops the milliseconds, so a choice
                        // of 14:30 stores the epoch second of 14:30:00 exactly.
                        timerSeconds = calendar.getTimeInMillis() / 1000;
                        timerText.setText(DateUtils.formatDate(calendar.getTimeInMillis(), "yyyy-MM-dd HH:mm"));
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result that comes back without an Intent is ignored, so a plain back press from a
        // chooser keeps the earlier selection.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_PICK_PHOTO:
                // Result code 1 carries a single camera shot, which is appended to the list;
                // RESULT_OK carries gallery picks instead.
                if (resultCode == 1) {
                    photoPaths.add(data.getStringExtra("selected_camera_pic_path"));
                    refreshPhotos();
                } else if (resultCode == Activity.RESULT_OK && data.getStringArrayListExtra("selected_pic") != null) {
                    // The gallery returns only the new picks, so they are appended to a copy of
                    // the current list instead of replacing it.
                    ArrayList<String> images = new ArrayList<>(photoPaths);
                    images.addAll(data.getStringArrayListExtra("selected_pic"));
                    updateImage(images);
                }
                break;
            case REQUEST_PREVIEW_PHOTO:
                if (resultCode == Activity.RESULT_OK) {
                    // The preview returns the whole surviving list; a null list clears all photos.
                    updateImage(data.getStringArrayListExtra(PhotoPreviewWithDeleteActivity.FILES));
                }
                break;
            case REQUEST_CHOOSE_CLASS:
                // This branch handles only result code 4660 with a non-null list; any other result
                // leaves the current classes unchanged.
                if (resultCode == 4660 && data.getIntegerArrayListExtra("chooseClassPos") != null) {
                    selectedClassPositions = data.getIntegerArrayListExtra("chooseClassPos");
                    selectedClassIds.clear();
                    List<Long> allIds = ClassInfoCache.getInstance().getClassIds();
                    List<String> names = new ArrayList<>();
                    for (int position : selectedClassPositions) {
                        // Positions beyond the cached id list are skipped, so a stale position
                        // adds neither an id nor a name.
                        if (allIds != null && position < allIds.size()) {
                            selectedClassIds.add(allIds.get(position));
                            names.add(classNames.get(position));
                        }
                    }
                    // Names are joined with "、"; when nothing was chosen the label is cleared.
                    groupText.setText(TextUtils.join("、", names));
                }
                break;
            case REQUEST_CHOOSE_RECEIVER:
                // A missing count extra gives -1, the "none chosen" value described on the field.
                selectAllType = data.getIntExtra(ChooseTeacherActivity.COUNT_STRING, -1);
                selectedTeacherIds = toLongs(data.getStringArrayListExtra(ChooseTeacherActivity.SELECT_TEC_BEAN));
                selectedClassIds.clear();
                selectedClassIds.addAll(toLongs(data.getStringArrayListExtra(ChooseTeacherActivity.SELECT_ClASS_BEAN)));
                // This unchecked cast is only carried back to the picker on the next open.
                selectedGroups = (Map<String, Map<String, List<Long>>>) data.getSerializableExtra("select_group");
                groupText.setText(data.getStringExtra("select_class_name"));
                break;
            default:
                break;
        }
    }

    /**
     * Converts string ids to Long and returns an empty list for null. A value that is not a number
     * throws NumberFormatException.
     */
    private static List<Long> toLongs(List<String> values) {
        List<Long> result = new ArrayList<>();
        if (values != null) {
            for (String value : values) {
                result.add(Long.valueOf(value));
            }
        }
        return result;
    }

    // ---- 发送与草稿 ----

    @Override
    public void onRightClick(View v) {
        // This body only marks the send and hides the keyboard. The flag makes finish remove the
        // draft rather than save it.
        sendRequested = true;
        KeyboardUtils.hideKeyboard(this);
    }

    private String draftKey() {
        // The user id followed by the subclass's canonical name gives each account and each
        // compose screen its own draft. For example, user 42 gets "42" followed by the class name.
        return AccountManager.getInstance().getUserId() + getClass().getCanonicalName();
    }

    /** 恢复上次未发送的文字和图片 */
    protected void restoreDraft() {
        // Text is restored only when it is a non-empty String; the cursor is then moved to the end
        // of the text.
        Object text = ContentCache.getInstance().getContent(draftKey());
        if (text instanceof String && CollectionUtils.isNotEmpty((String) text)) {
            mContent.setText((String) text);
            mContent.setSelection(mContent.getText().length());
        }
        Object images = ContentCache.getInstance().getImageUrls(draftKey());
        // Restored photos pass through updateImage, so the strip is redrawn to match them.
        if (images instanceof List) {
            updateImage(new ArrayList<String>((List<String>) images));
        }
    }

    @Override
    public void finish() {
        if (mContent != null) {
            // The draft is removed after a send or when there is neither text nor a photo;
            // otherwise both are saved. The check on mContent skips drafts when finish runs before
            // onInitView.
            if (sendRequested || (!hasPictures() && !isEmptyContent())) {
                ContentCache.getInstance().remove(draftKey());
            } else {
                // The photo list is copied, so later edits to photoPaths do not change the stored
                // draft.
                ContentCache.getInstance().putContent(draftKey(), getText());
                ContentCache.getInstance().putImageUrls(draftKey(), new ArrayList<>(photoPaths));
            }
        }
        super.finish();
    }
}
