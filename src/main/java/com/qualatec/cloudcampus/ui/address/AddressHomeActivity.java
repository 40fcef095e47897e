/*
 * Hosts a two-tab address screen. onInitData registers the page classes in the order
 * InstitutionView, then ContactsView, and the page factory built from that list supplies each
 * tab's view by position to the pager adapter. The tab strip follows the pager and records the
 * selected index in currentPage. Titles, page classes and the adapter count all rely on the same
 * two positions, so index 1 is the contacts page everywhere, including getContactsPage and the
 * event report.
 */
package com.qualatec.cloudcampus.ui.address;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.module.behavior.page.BasePage;
import com.qualatec.cloudcampus.module.behavior.page.PageFactory;
import com.qualatec.cloudcampus.module.report.UmengEvent;
import com.qualatec.cloudcampus.ui.base.TitleActivity;
import com.qualatec.cloudcampus.view.viewpager.PagerTab;
import com.qualatec.thrift.cloudcampus.UpdateType;

import java.util.ArrayList;
import java.util.List;

public class AddressHomeActivity extends TitleActivity  {


    @Bind(R.id.vPager_activity_address_content)
    ViewPager mViewPager;

    @Bind(R.id.indicator)
    PagerTab mIndicator;

    /**
     * Its length sets the adapter's page count, so it must stay aligned with pageClasses.
     */
    private String[] titles = new String[]{"通讯录", "最近通话"};

    private PageFactory<BasePage> pageManager;
    private List<Class> pageClasses = new ArrayList<>();
    private int currentPage = 0;

    @Override
    public void onInitTitle(){
        setBackBtn();
        setTitleID(R.string.address_list);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_address_home;
    }

    @Override
    public void onInitData(Bundle bundle){
        super.onInitData(bundle);
        pageClasses.add(InstitutionView.class);
        pageClasses.add(ContactsView.class);
        // Built only after both classes are added, because the adapter and onResume read pages
        // from it by position.
        pageManager = new PageFactory<>(this, pageClasses);
    }

    @Override
    public void onInitView() {
        mViewPager.setAdapter(new AddressPagerAdapter());
        mIndicator.setViewPager(mViewPager);
        mIndicator.setSelectedTab(currentPage);
        mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {
            }

            @Override
            public void onPageSelected(int i) {
                currentPage = i;
                mIndicator.setSelectedTab(currentPage);
                // Position 1 is the second tab, the recent-calls list, so only switching to it is
                // reported.
                if (i == 1){
                    UmengEvent.ADDRESS_PAGE_RECENTLY_CALL.reportEvent();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume so that calls placed from the list since the page was built
        // appear. The null check covers a page at index 1 that is not a ContactsView.
        if (getContactsPage() != null) {
            getContactsPage().loadContacts();
        }
    }


    private ContactsView getContactsPage() {
        BasePage page = pageManager.getPage(1);
        if (page instanceof ContactsView) {
            return (ContactsView) page;
        }
        return null;
    }

    @Override
    public List<UpdateType> needConfig() {
        List<UpdateType> types = new ArrayList<>();
        types.add(UpdateType.UpdateAddressBook);
        return types;
    }

    private class AddressPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view object that instantiateItem returned, which matches the
            // identity test in isViewFromObject.
            container.removeView(pageManager.getPage(position).getView());
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            BasePage page = pageManager.getPage(position);
            View root = pageManager.getPage(position).getView();
            container.addView(root);
            return root;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

}
