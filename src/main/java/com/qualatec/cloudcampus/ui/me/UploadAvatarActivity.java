/*
 * Lets a user set a profile picture, or skip it, before reaching the main screen. Tapping the
 * image or the button opens the photo picker with crop options and waits for its result under
 * request code 203. onActivityResult takes the returned local path and uploads it through
 * UploadManager. saveAvatar then stores the returned URL in the user's profile through
 * RequestManager. Only when the server accepts it does the code update the account, the person
 * cache and the image, and move on. The progress dialog opened before the upload stays up until
 * one of these callbacks ends the flow.
 */
package com.qualatec.cloudcampus.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.qualatec.appframework.cache.FileUtils;
import com.qualatec.appframework.cache.ToastUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.cloudcampus.account.cache.PersonCache;
import com.qualatec.cloudcampus.image.ImageLoaderHelper;
import com.qualatec.cloudcampus.manger.UploadManager;
import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.cloudcampus.ui.ActivityNavigator;
import com.qualatec.cloudcampus.ui.base.TitleActivity;
import com.qualatec.cloudcampus.ui.common.CropActivity;
import com.qualatec.cloudcampus.ui.common.photo.PhotoSelectedGridActivity;
import com.qualatec.thrift.cloudcampus.UserInfoField;

import org.apache.thrift.TBase;

/**
 * 首次登录设置头像：选图裁剪后上传，再提交到用户信息；可跳过，完成或跳过后进入首页
 */
public class UploadAvatarActivity extends TitleActivity {

    private ImageView avatarView;

    @Override
    public void onInitTitle() {
        setTitleText("上传头像");
        setRightText("跳过");
    }

    @Override
    public int getContentView() {
        return R.layout.screen_upload_avatar;
    }

    @Override
    public void onInitView() {
        // The image and the button share one listener, so tapping either one starts the same pick.
        avatarView = (ImageView) findViewById(R.id.screen_upload_avatar_image);
        View.OnClickListener pick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UploadAvatarActivity.this, PhotoSelectedGridActivity.class);
                intent.putExtra("gallery_options", new PhotoSelectedGridActivity.GalleryOptions(null, 0, true));
                intent.putExtra("crop_options", new CropActivity.CropOptions(false, true, false));
                // 203 is the only request code onActivityResult handles; a result for any other
                // code is ignored.
                startActivityForResult(intent, 203);
            }
        };
        avatarView.setOnClickListener(pick);
        findViewById(R.id.screen_upload_avatar_btn).setOnClickListener(pick);
    }

    @Override
    public void onRightClick(View v) {
        enterMain();
    }

    private void enterMain() {
        ActivityNavigator.openMainActivity(this, 0);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick can return null data, and it ends here without showing a
        // dialog.
        if (requestCode != 203 || data == null) {
            return;
        }
        // Result code 1 reads the camera extra and RESULT_OK reads the gallery extra. Any other
        // code gives null, so the method returns below.
        final String path = resultCode == 1 ? data.getStringExtra("selected_camera_pic_path")
                : resultCode == Activity.RESULT_OK ? data.getStringExtra("selected_pic") : null;
        if (path == null || "".equals(path)) {
            return;
        }
        // Only the failure callbacks below and the callbacks in saveAvatar dismiss this dialog, so
        // it covers the upload and the profile save as one step.
        showProgressDialog("正在上传...");
        UploadManager.getInstance().uploadAvatar(new UploadManager.UploadCallback() {
            @Override
            public void onSuccess(String url) {
                // The picked file is deleted whether the upload succeeds or fails, so a retry
                // needs a new pick.
                FileUtils.deleteRecursively(path);
                saveAvatar(url);
            }

            @Override
            public void onFailure(ClientException clientError, ServiceException serverError) {
                FileUtils.deleteRecursively(path);
                dismissProgressDialog();
                ToastUtils.show("上传失败，请重试");
            }
        }, path);
    }

    /**
     * The uploaded URL is written to the profile as the Avatar field. Local copies are changed
     * only in onResponse, so a server error leaves the old avatar everywhere on the device.
     */
    private void saveAvatar(final String url) {
        RequestManager.getInstance().changeUserInfo(new RequestManager.ResponseCallback() {
            @Override
            public void onResponse(TBase response) {
                dismissProgressDialog();
                // The account, the cached person record for the current user id, and the view on
                // this screen all get the same URL before the main screen opens.
                AccountManager.getInstance().setAvatarUrl(url);
                PersonCache.getInstance().updateAvatarUrl(AccountManager.getInstance().getUserId(), url);
                ImageLoaderHelper.displayAvatar(url, avatarView);
                enterMain();
            }

            @Override
            public void onErrorResponse(String msg, int code) {
                dismissProgressDialog();
                // The user stays on this screen and can pick again or skip; the remote file
                // already exists but is not referenced by the profile.
                ToastUtils.show("上传服务器出错");
            }
        }, UserInfoField.Avatar, url, "", 0L, "", "");
    }
}
