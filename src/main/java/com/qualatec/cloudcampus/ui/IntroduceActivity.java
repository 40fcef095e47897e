/*
 * Builds a swipeable introduction screen whose pages are images listed in a resource array, with
 * an enter button on the final page. onInitView inflates one page per array entry, loads each
 * drawable through the image loader, and hands the finished list to an inner pager adapter that
 * the icon indicator then tracks. Selecting the last page hides the indicator and, in debuggable
 * builds with no saved choice, offers a network-environment picker. Tapping enter opens login when
 * a login history exists, otherwise the main screen, and then closes this screen.
 */
package com.qualatec.cloudcampus.ui;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.qualatec.appframework.cache.DebugHelper;
import com.qualatec.appframework.cache.PreferenceUtils;
import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.appframework.util.DialogUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.cloudcampus.net.NetConfig2;
import com.qualatec.cloudcampus.ui.base.BaseActivity;
import com.qualatec.cloudcampus.view.indicator.IconPageIndicator;
import com.qualatec.cloudcampus.view.indicator.IconProvider;

import java.util.ArrayList;
import java.util.List;

public class IntroduceActivity extends BaseActivity {
    /**
     * Resource ids of the page images, replaced in onInitView with one entry per array item; its
     * length is also the page count used by the adapter and by the last-page checks.
     */
    private int[] iconResIds = new int[]{};
    /**
     * Pages in display order, filled once in onInitView; the adapter is handed this same list.
     */
    private List<View> pageViews = new ArrayList<>(iconResIds.length);

    private ViewPager viewPager;
    private IconPageIndicator indicator;

    @Override
    public boolean canSwipeBack() {
        return false;
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {

    }

    @Override
    public void onInitView() {
        TypedArray resIds = getResources().obtainTypedArray(R.array.introduce_icons);
        iconResIds = new int[resIds.length()];
        for (int i = 0; i < iconResIds.length; i++) {
            // -1 is the fallback when an entry is not a resource reference.
            int resId = resIds.getResourceId(i, -1);
            iconResIds[i] = resId;
            View page;
            // Only the last index gets the layout with the enter button; with 4 icons, pages 0 to
            // 2 use the plain item layout and page 3 the last-item layout.
            if (i == iconResIds.length - 1) {
                page = getLayoutInflater().inflate(R.layout.activity_introduce_item_last, null);

                Button btnEnter = (Button) page.findViewById(R.id.btn_enter);
                btnEnter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Previous logins send the user to the login screen; with none recorded
                        // the user goes straight to the main screen.
                        if (CollectionUtils.isNotEmpty(AccountManager.getInstance().getLoginHistory())) {
                            goToLogin();
                        } else {
                            goToMain();
                        }
                        // Finishing after either launch keeps back navigation from returning to
                        // the introduction.
                        finish();
                    }
                });
            } else {
                page = getLayoutInflater().inflate(R.layout.activity_introduce_item, null);
            }
            ImageView img = (ImageView) page.findViewById(R.id.img);
            // RGB_565 uses 2 bytes per pixel instead of 4, and EXACTLY decodes the image scaled to
            // the target view's size.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY)
                    .build();
            // Wrapping the id as a drawable-scheme URI makes the image loader read it from app
            // resources.
            ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.DRAWABLE.wrap("" + resId), img, options);

            pageViews.add(page);
        }
        // Called only after every id has been read; the typed array must not be used afterwards.
        resIds.recycle();

        // Created after the loop so that iconResIds and pageViews already hold all pages.
        IntroducePagerAdapter adapter = new IntroducePagerAdapter(pageViews);
        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(adapter);

        indicator = (IconPageIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(viewPager);
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // On the last page the dots are hidden; going back to any earlier page shows them
                // again.
                if (position == iconResIds.length - 1) {
                    indicator.setVisibility(View.GONE);
                    showNetEnvDialog();
                } else {
                    indicator.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public int getContentView() {
        return R.layout.activity_introduce;
    }

    public class IntroducePagerAdapter extends PagerAdapter implements IconProvider {

        private List<View> pageViews;

        IntroducePagerAdapter(List<View> pageViews) {
            this.pageViews = pageViews;
        }

        @Override
        public int getIconResId(int position) {
            return R.drawable.introduce_indicator_point;
        }

        @Override
        public int getCount() {
            // Matches pageViews' size because both are filled in the same loop.
            return iconResIds.length;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaches the view but keeps it in the list, so it can be attached again later.
            container.removeView(pageViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Pages are prebuilt, so this only attaches the stored view and returns it as the key
            // that isViewFromObject matches by identity.
            container.addView(pageViews.get(position), 0);
            return pageViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }

    private void goToMain() {
        Intent intentToMain = new Intent(IntroduceActivity.this, MainActivity.class);
        startActivity(intentToMain);
    }

    private void goToLogin() {
        Intent intentToLogin = new Intent();
        if ("com.zhyxsd.czcs".equals("com.qualatec.szyxy")) {
            intentToLogin.setAction("com.qualatec.szyxy.action.login");
        } else {
            intentToLogin.setClass(this, LoginActivity.class);
        }
        // The launch is always marked with login_expire set to true.
        intentToLogin.putExtra("login_expire", true);
        startActivity(intentToLogin);
    }

    private void showNetEnvDialog() {
        // The picker is offered only in debuggable builds with no netEnvironment preference stored
        // yet.
        boolean isExists = PreferenceUtils.contains(this, "netEnvironment");
        timber.log.Timber.d("isExists:" + isExists);

        if (DebugHelper.isAppDebuggable() && !isExists) {
            // Posting to the pager's queue delays the dialog until the current page-change
            // callback has returned.
            viewPager.post(new Runnable() {
                @Override
                public void run() {
                    DialogUtils.showListDialog(IntroduceActivity.this, R.array.net_env,
                            new DialogUtils.DialogItemListener() {

                                @Override
                                public void onItemClick(CharSequence text, int which) {
                                    // The address is taken from the same index as the tapped
                                    // label, so net_env and net_env_addr must list entries in the
                                    // same order; an empty address leaves the environment
                                    // unchanged.
                                    String[] netEnvs = getResources().getStringArray(R.array.net_env_addr);
                                    if (!CollectionUtils.isEmpty((CharSequence) netEnvs[which])) {
                                        NetConfig2.setNetEnvironment(netEnvs[which]);
                                    }
                                }
                            });
                }
            });

        }
    }
}
