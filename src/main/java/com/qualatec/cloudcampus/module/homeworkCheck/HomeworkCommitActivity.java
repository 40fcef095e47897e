/*
 * Lets a user submit homework as photos plus text for a chosen subject, and keeps an unsent draft
 * for each user between visits. On start, loadConfig restores the cached text, subject id and
 * name. The image block reports photo changes, so the submit action is enabled only when a subject
 * name and at least one photo exist. Choosing a subject reuses a cached subject list or fetches
 * one, then shows the names in a list dialog. Submitting uploads the photos, posts the returned
 * strings with the subject id and text, and closes with RESULT_OK; finish clears the draft after a
 * submission and saves it otherwise.
 */
package com.qualatec.cloudcampus.module.homeworkCheck;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.qualatec.appframework.cache.ToastUtils;
import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.appframework.util.DialogUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.cloudcampus.manger.ContentCache;
import com.qualatec.cloudcampus.manger.UploadManager;
import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.cloudcampus.ui.base.BlockBuilder;
import com.qualatec.cloudcampus.ui.base.TitleActivity;
import com.qualatec.cloudcampus.ui.block.SelectImageBlock;
import com.qualatec.thrift.homeworkcheck.GetReviewSubjectListRsp;
import com.qualatec.thrift.homeworkcheck.PostHomeworkRsp;
import com.qualatec.thrift.homeworkcheck.SubjectInfo;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

public class HomeworkCommitActivity extends TitleActivity {

    @Bind(R.id.edit_homework_commit_content)
    EditText mContent;
    @Bind(R.id.tv_homework_commit_choose)
    TextView mTextView;

    /**
     * Last subject list response, filled in by chooseSubject; later clicks reuse it instead of
     * requesting again, and onItemSelected indexes into it.
     */
    private GetReviewSubjectListRsp subjectListRsp;

    public static final String SUBJECTID = "subjectid";
    /**
     * Zero means no subject is chosen: onRightClick refuses to submit while it is zero, and
     * loadConfig falls back to zero when nothing is cached.
     */
    private long subjectId;

    public static final String SUBJECTNAME = "subjectName";
    private String subjectName;

    private String savedContent;
    private SelectImageBlock imageBlock;

    // Cache key scoped to the current user
    private String cacheKey = AccountManager.getInstance().getUserId() + getClass().getSimpleName();
    /**
     * Changed only by the image block's callback, so it stays false until the block reports at
     * least one photo.
     */
    private boolean hasImages;

    @Override
    public void onInitTitle() {
        setBackBtn();
        setRightText(R.string.submit);
        // Submit is enabled only when a subject name and photos both exist; for example, a
        // restored name with no photos yet leaves it disabled until the image block reports one.
        setRightTextEnabled(CollectionUtils.isNotEmpty(subjectName) & hasImages);
        setTitleID(R.string.homework_commit);
    }

    @Override
    public void onInitView() {
        // loadConfig writes into mContent and mTextView, so those views must already be bound when
        // it runs here, before the image block is built.
        loadConfig();
        // The builder's lifecycle callback re-evaluates the submit button each time the photo
        // selection is reported.
        imageBlock = ((SelectImageBlock.SelectImageBlockBuilder) new SelectImageBlock.SelectImageBlockBuilder()
                .setActivity(this)
                .setMaxCount(4)
                .setNoteText(getString(R.string.about_commit_homework))
                .setRequestCode(0)
                .setRootResId(R.id.ll_homework_check)
                .setLifecycleListener(new BlockBuilder.ResultCallback<SelectImageBlock>() {
                    @Override
                    public void onResult(SelectImageBlock result) {
                        hasImages = !result.getPhotos().isEmpty();
                        setRightTextEnabled(CollectionUtils.isNotEmpty(subjectName) & hasImages);
                    }
                }))
                .create();
    }

    /**
     * Restores the draft that finish saved under cacheKey, which is the user id followed by the
     * simple class name (user 42 gives "42HomeworkCommitActivity"). Missing values fall back to an
     * empty name and subject id 0.
     */
    private void loadConfig() {
        savedContent = (String) ContentCache.getInstance().getContent(cacheKey);
        subjectName = ContentCache.getInstance().getValue(cacheKey, SUBJECTNAME) != null ?
                (String) ContentCache.getInstance().getValue(cacheKey, SUBJECTNAME) : "";
        // The id is read back as Long because finish caches the primitive long, which is boxed to
        // Long on the way in.
        subjectId = ContentCache.getInstance().getValue(cacheKey, SUBJECTID) != null ?
                (Long) ContentCache.getInstance().getValue(cacheKey, SUBJECTID) : 0;
        mContent.setText(savedContent);
        // An empty name shows the fixed placeholder label instead.
        mTextView.setText(CollectionUtils.isEmpty(subjectName) ? "选择科目" : subjectName);
    }


    @Override
    public int getContentView() {
        return R.layout.activity_commit_homework;
    }

    /**
     * Set only after a successful post; finish reads it to decide between clearing and saving the
     * draft.
     */
    private boolean submitted ;
    @Override
    public void onRightClick(View v) {
        // A subject id and at least one photo are both required; otherwise only a toast is shown
        // and nothing is uploaded.
        if (subjectId != 0 && CollectionUtils.isNotEmpty(imageBlock.getPhotos())) {
            // The photos are uploaded first, and each list of strings the upload emits is passed
            // by flatMap to postHomework along with the subject id and text.
            UploadManager.getInstance().uploadImageList(imageBlock.getPhotos())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            showProgressDialog("作业提交中");
                        }
                    })
                    .flatMap(new Func1<List<String>, Observable<PostHomeworkRsp>>() {
                        // The text is read when the upload emits, not when the button is tapped,
                        // so edits made during the upload are included.
                        @Override public Observable<PostHomeworkRsp> call(List<String> withoutPrefix) {
                            return RequestManager.getInstance()
                                    .postHomework(withoutPrefix, subjectId, mContent.getText().toString());
                        }
                    }).compose(this.<PostHomeworkRsp>bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<PostHomeworkRsp>() {
                        // observeOn moves delivery to the main thread, so these handlers can
                        // safely touch the dialog and finish the activity.
                        @Override
                        public void call(PostHomeworkRsp postHomeworkRsp) {
                            onHomeworkPosted(postHomeworkRsp);
                        }

                        private void onHomeworkPosted(PostHomeworkRsp result) {
                            dismissProgressDialog();
                            // submitted must be true before finish runs, so that finish sets
                            // RESULT_OK and clears the draft instead of saving it again.
                            submitted = true;
                            imageBlock.clearCache();
                            finish();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            onPostError(throwable);
                        }

                        // A failure keeps the screen open with its draft intact, so the user can
                        // tap submit again.
                        private void onPostError(Throwable throwable) {
                            dismissProgressDialog();
                            showIconDialogAutoDismiss(R.string.feed_refresh_error, R.drawable.dialog_fail);
                        }
                    });
        } else {
            ToastUtils.show("请选择图片和科目");
        }
    }

    @OnClick(R.id.tv_homework_commit_choose)
    public void chooseSubject(View v) {
        // The cached response is emitted only when it is non-null; otherwise switchIfEmpty
        // subscribes to a fresh getReviewSubjectList request.
        Observable.just(subjectListRsp).filter(new Func1<GetReviewSubjectListRsp, Boolean>() {
            @Override public Boolean call(GetReviewSubjectListRsp getReviewSubjectListRsp) {
                return isPresent(getReviewSubjectListRsp);
            }

            private Boolean isPresent(GetReviewSubjectListRsp subjectListRsp) {
                return subjectListRsp != null;
            }
        }).switchIfEmpty(RequestManager.getInstance().getReviewSubjectList())
                .map(new Func1<GetReviewSubjectListRsp, List<SubjectInfo>>() {
                    @Override public List<SubjectInfo> call(GetReviewSubjectListRsp rsp) {
                        return extractSubjects(rsp);
                    }

                    private List<SubjectInfo> extractSubjects(GetReviewSubjectListRsp rsp) {
                        // Storing the response here lets later clicks skip the request and lets
                        // onItemSelected map a dialog position back to a subject id.
                        subjectListRsp = rsp;
                        return rsp.getSubjectList();
                    }
                }).first(new Func1<List<SubjectInfo>, Boolean>() {
                    // first passes on the first non-empty subject list. If the list is empty, the
                    // stream ends with no match and first signals an error, so no dialog appears.
                    // A cached response with an empty list is reused this way and not fetched
                    // again.
                    @Override
                    public Boolean call(List<SubjectInfo> subjectInfos) {
                        return hasSubjects(subjectInfos);
                    }
                    private Boolean hasSubjects(List<SubjectInfo> subjectInfos) {
                        return CollectionUtils.isNotEmpty(subjectInfos);
                    }
                })
                .map(new Func1<List<SubjectInfo>, List<String>>() {
                    @Override public List<String> call(List<SubjectInfo> subjectInfos) {
                        return extractNames(subjectInfos);
                    }

                    // Names keep the order of subjectInfos, so a dialog position is also an index
                    // into the subject list.
                    private List<String> extractNames(List<SubjectInfo> subjectInfos) {
                        List<String> names = new ArrayList<String>(subjectInfos.size());
                        for (int i = 0; i < subjectInfos.size(); i++) {
                            names.add(subjectInfos.get(i).getName());
                        }
                        return names;
                    }
                })
                .subscribe(new Action1<List<String>>() {
                    @Override public void call(List<String> names) {
                        showSubjectDialog(names);
                    }

                    private void showSubjectDialog(final List<String> names) {
                        String[] ns = new String[names.size()];
                        for (int i = 0; i < names.size(); i++) {
                            ns[i] = names.get(i);
                        }
                        DialogUtils.showListDialog(HomeworkCommitActivity.this, null, ns, new DialogUtils.DialogItemListener() {
                            @Override public void onItemSelected(int position) {
                                // The position maps back through the cached response. For example,
                                // with subjects [Math id 7, Art id 9], tapping position 1 sets
                                // subjectId to 9 and subjectName to Art.
                                subjectId = subjectListRsp.getSubjectList().get(position).getSubjectId();
                                subjectName = names.get(position);
                                mTextView.setText(subjectName);
                                setRightTextEnabled(CollectionUtils.isNotEmpty(subjectName) & hasImages);
                            }
                        });
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onLoadError(throwable);
                    }

                    private void onLoadError(Throwable throwable) {

                    }
                });
    }

    @Override
    public void finish() {
        // A submitted homework reports RESULT_OK and drops the draft. Any other exit, including
        // the back key, saves the photos, the trimmed text, the subject id and the name for the
        // next visit.
        if (submitted) {
            setResult(RESULT_OK);
            imageBlock.clearCache();
            ContentCache.getInstance().remove(cacheKey);
        } else {
            imageBlock.saveCache();
            ContentCache.getInstance().putContent(cacheKey, mContent.getText().toString().trim());
            ContentCache.getInstance().putValue(cacheKey, SUBJECTID, subjectId);
            ContentCache.getInstance().putValue(cacheKey, SUBJECTNAME, subjectName);
        }
        // super.finish runs last, so the result and the draft are written before the activity
        // closes.
        super.finish();
    }
}
