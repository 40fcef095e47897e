/*
 * Screen for a visitor who is not logged in. It titles the bar, inflates the no-login layout, and
 * loads the banner and footer images from bundled drawables. Title and body text come from online
 * config where present, and the login button calls ActivityNavigator.openLogin. The fields are
 * filled by NoLoginFragment$$ViewBinder, so the bound views exist only between bind and unbind.
 */
package com.qualatec.cloudcampus.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.image.ImageLoaderHelper;
import com.qualatec.cloudcampus.manger.AppHelper;
import com.qualatec.cloudcampus.ui.base.TitleBarFragment;

public class NoLoginFragment extends TitleBarFragment {

    @Override
    public void onTitleBarReady() {
        // Same title resource as the no-class screen, so both show the same heading in the bar.
        setTitleRes(R.string.module_yxyuan);
    }

    @Bind(R.id.title_textview)
    TextView mTitleView;
    @Bind(R.id.content_textview)
    TextView mContentView;
    @Bind(R.id.footer_image)
    ImageView mFootImage;
    @Bind(R.id.banner_no_login)
    ImageView mBannerImage;

    @Override
    protected View createView(LayoutInflater inflater) {
        // No parent is passed to inflate, so the root's layout parameters are not resolved against
        // a container here.
        return inflater.inflate(R.layout.fragment_no_login, null);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        // Same two drawable resource id strings as NoJoinClassFragment, wrapped into drawable URIs
        // for the image loader.
        ImageLoaderHelper.displayGrayFallback(ImageDownloader.Scheme.DRAWABLE.wrap("2130837949"), mBannerImage);
        ImageLoaderHelper.displayGrayFallback(ImageDownloader.Scheme.DRAWABLE.wrap("2130837950"), mFootImage);
        // Unlike the no-class screen, the title comes from "main_unlogin_title"; an empty or
        // missing value keeps the layout's default text.
        String title = AppHelper.getInstance().getOnlineConfig(activity, "main_unlogin_title");
        if (CollectionUtils.hasText(title)) {
            mTitleView.setText(title);
        }
        String content = AppHelper.getInstance().getOnlineConfig(activity, "main_unlogin_content");
        if (CollectionUtils.hasText(content)) {
            mContentView.setText(content);
        }
    }

    @OnClick(R.id.login_btn)
    public void onClickLogin() {
        // openLogin starts the login screen from the hosting activity; the tap does nothing else
        // here.
        ActivityNavigator.openLogin(getActivity());
    }
}
