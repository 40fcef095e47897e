/*
 * Screen shown to a user who has not joined a class. It sets the title bar text, inflates a fixed
 * layout, and fills the banner and footer images from bundled drawables. Online config can
 * override the title and body text, and the join button leads to the join class screen. The views
 * reach their fields through NoJoinClassFragment$$ViewBinder, so they are usable only after
 * binding.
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

import logging.core.Logger;

public class NoJoinClassFragment extends TitleBarFragment {

	@Bind(R.id.title_textview) TextView mTitleView;
	@Bind(R.id.content_textview) TextView mContentView;
	@Bind(R.id.image_footer) ImageView mFooterImage;
	@Bind(R.id.banner) ImageView mBannerImage;

	@Override
	public void onTitleBarReady() {
		setTitleRes(R.string.module_yxyuan);
	}

	@Override
	protected View createView(LayoutInflater inflater) {
		// Inflated without a parent, so the layout root's layout params are not resolved against a
		// container here.
		return inflater.inflate(R.layout.fragment_no_join_class, null);
	}

	@Override public void initData(Bundle savedInstanceState) {}

	@Override
	public void initView() {
		// Scheme.DRAWABLE.wrap turns each resource id string into a drawable URI that the image
		// loader reads from app resources.
		ImageLoaderHelper.displayGrayFallback(ImageDownloader.Scheme.DRAWABLE.wrap("2130837949"), mBannerImage);
		ImageLoaderHelper.displayGrayFallback(ImageDownloader.Scheme.DRAWABLE.wrap("2130837950"), mFooterImage);
		// Each config text replaces the layout's text only when it has text, otherwise the
		// layout's own string stays; the content key is the same one NoLoginFragment reads.
		String title = AppHelper.getInstance().getOnlineConfig(activity, "main_noclass_title");
		if(CollectionUtils.hasText(title)) {
			mTitleView.setText(title);
		}
		String content = AppHelper.getInstance().getOnlineConfig(activity, "main_unlogin_content");
		if(CollectionUtils.hasText(content))
		{
			mContentView.setText(content);
		}
	}

	@OnClick(R.id.join_btn)
	public void onClickJoinClass() {
		Logger.info("onClickJoinClass");
		// getActivity gives the hosting activity at click time, and openJoinClass starts
		// JoinClassActivity from it.
		ActivityNavigator.openJoinClass(getActivity());
	}
}
