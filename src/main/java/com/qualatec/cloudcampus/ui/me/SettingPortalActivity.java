package com.qualatec.cloudcampus.ui.me;

import android.util.Log;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import timber.log.Timber;

import com.qualatec.appframework.cache.PreferenceUtils;
import com.qualatec.appframework.cache.ToastUtils;
import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.appframework.util.DialogUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.model.PortalUpdateEvent;
import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.cloudcampus.ui.base.TitleActivity;
import com.qualatec.thrift.cloudcampus.PostSchoolPortalRsp;
import com.qualatec.thrift.cloudcampus.SchoolPortal;

import org.greenrobot.eventbus.EventBus;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import rx.functions.Action1;

public class SettingPortalActivity extends TitleActivity {
    private EditText websiteInput;
    private String savedWebsite;

    @Override
    public void onInitTitle() {
        setTitleID(R.string.setting_portal_website);
        setRightText(R.string.save);
        setRightTextEnabled(true);
        setBackBtn();
    }

    @Override
    public int getContentView() {
        return R.layout.activity_setting_portal;
    }

    @Override
    public void onInitView() {
        super.onInitView();

        websiteInput = (EditText) findViewById(R.id.edit_text_website);
        // Defaults to an empty string when nothing has been saved, so the later equals checks
        // never see null.
        savedWebsite = (String) PreferenceUtils.get(this, "school_portal_website", "");
        if(CollectionUtils.isNotEmpty(savedWebsite)){
            websiteInput.setText(savedWebsite);
        } else {
            websiteInput.setHint(R.string.set_portal_address_hint);
        }
    }

    @Override
    public void onRightClick(final View view) {
        super.onRightClick(view);

        String websiteUrl = websiteInput.getText().toString().trim();
        Pattern pattern = Pattern.compile("yxy://\\S*");
        // An empty value skips this check and goes on to be saved, which posts an empty jump URL
        // when a saved address exists.
        if (CollectionUtils.isNotEmpty(websiteUrl) && !Patterns.WEB_URL.matcher(websiteUrl).matches()
                && !pattern.matcher(websiteUrl).matches()){
            ToastUtils.show(R.string.website_invalid);
        } else {
            URI uri;
            try {
                // URI.create rejects text that is not valid URI syntax even after the pattern
                // check passed, and the save stops with the same invalid toast.
                uri = URI.create(websiteUrl);
            } catch (IllegalArgumentException e) {
                ToastUtils.show(R.string.website_invalid);
                return;
            }
            if(CollectionUtils.isNotEmpty(websiteUrl) && CollectionUtils.isEmpty(uri.getScheme())) {
                websiteUrl = "http://" + websiteUrl;
            }

            if (!websiteUrl.equals(savedWebsite)) {
                // Clicks on the save view are blocked while the request is pending and restored
                // only in the error callback; success closes the screen.
                view.setClickable(false);
                List<SchoolPortal> list = new ArrayList<>();
                SchoolPortal portal = new SchoolPortal();
                portal.setJumpUrl(websiteUrl);
                list.add(portal);
                final String url = websiteUrl;
                RequestManager.getInstance().postSchoolPortal(list).subscribe(new Action1<PostSchoolPortalRsp>() {
                            @Override
                            public void call(PostSchoolPortalRsp response) {
                                Timber.d("set school portal success");
                                EventBus.getDefault().post(new PortalUpdateEvent());
                                // The preference is written only after the server accepts the
                                // value, so a failed post leaves the saved address unchanged.
                                PreferenceUtils.put(SettingPortalActivity.this, "school_portal_website", url);
                                ToastUtils.show(R.string.setting_done);
                                finish();
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                Timber.d(Log.getStackTraceString(throwable));
                                view.setClickable(true);
                                if(CollectionUtils.isNotEmpty(throwable.getMessage())) {
                                    ToastUtils.show(throwable.getMessage());
                                } else {
                                    ToastUtils.show(R.string.setting_error);
                                }
                            }
                        });
            } else {
                ToastUtils.show(R.string.setting_done);
                finish();
            }
        }
    }

    @Override
    public void onLeftClick(View view) {
        final String websiteUrl = websiteInput.getText().toString().trim();
        if (!CollectionUtils.isNotEmpty(websiteUrl) || websiteUrl.equals(savedWebsite)) {
            super.onLeftClick(view);
        } else {
            loadConfig();
        }
    }

    private void loadConfig() {
        // Confirming closes the screen without saving; cancelling keeps the edits in place.
        DialogUtils.showConfirmDialog(this, "\u786e\u8ba4\u4e0d\u4fdd\u5b58\u5c31\u9000\u51fa?", new DialogUtils.ConfirmListener() {
            @Override
            public void onConfirm() {
                finish();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        final String websiteUrl = websiteInput.getText().toString().trim();
        if (keyCode == KeyEvent.KEYCODE_BACK && CollectionUtils.isNotEmpty(websiteUrl) && !websiteUrl.equals(savedWebsite)) {
            loadConfig();
            // Returning true consumes the back key, so the default handling does not finish the
            // activity while the dialog is shown.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
