/*
 * Lets the user pick a school either by drilling down through area tabs or by typing a search
 * query. The list for tab k is loaded by loadList with the id chosen on tab k-1 and tag k-1 (id 0
 * and tag 0 for the first tab). loadCachedList serves area lists from areaCache; otherwise
 * requestList calls RequestManager, and updateListView puts the result into mListView. Clicking an
 * area posts a TagSelectEvent, which onEventMainThread handles by recording the choice, adding a
 * tab and loading the next list; clicking a school posts a SchoolSelectEvent. Non-empty search
 * text hides the tabs and shows searchSchools results instead.
 */
package com.qualatec.cloudcampus.ui.me.joinClass.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import timber.log.Timber;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.model.SchoolSelectEvent;
import com.qualatec.cloudcampus.model.TagSelectEvent;
import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.cloudcampus.ui.base.BaseFragment;
import com.qualatec.cloudcampus.view.adapter.AdapterViewHolder;
import com.qualatec.cloudcampus.view.adapter.BaseListAdapter;
import com.qualatec.cloudcampus.view.viewpager.PagerTab;
import com.qualatec.thrift.openReg.AreaCode;
import com.qualatec.thrift.openReg.GetAreaCodeRsp;
import com.qualatec.thrift.openReg.GetSchoolListRsp;
import com.qualatec.thrift.openReg.SchoolInfo;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class SearchSchoolFragment extends BaseFragment {
    /**
     * Tab positions, also used as the tag of a SchoolPickState. Tags below TAB_SCHOOL hold area
     * lists, TAB_SCHOOL holds a school list, and TAB_SEARCH holds search results. TAB_MAX caps the
     * number of tabs.
     */
    private static final int TAB_PROVINCE = 0;
    private static final int TAB_CITY = 1;
    private static final int TAB_SCHOOL = 2;
    private static final int TAB_SEARCH = 3;
    private static final int TAB_MAX = 4;
    private static final String DEFAULT_TAB_TITLE = "请选择";

    @Bind(R.id.search_input)
    TextView mSearchView;
    @Bind(R.id.indicator)
    PagerTab mIndicator;
    @Bind(R.id.tag)
    View mTagView;
    @Bind(R.id.viewpager)
    ViewPager mViewPager;
    @Bind(R.id.list)
    ListView mListView;
    @Bind(R.id.empty)
    View mEmptyView;

    /**
     * Parallel per-tab state: tabTitles[k] labels tab k and tabIds[k] is the area or school id
     * chosen on it. Both keep the placeholder title and 0 until something is chosen.
     */
    private final String tabTitles[] = {DEFAULT_TAB_TITLE, DEFAULT_TAB_TITLE, DEFAULT_TAB_TITLE, DEFAULT_TAB_TITLE};
    private final int tabIds[] = {0, 0, 0, 0};
    /**
     * tabCount is the number of pages the pager reports and selectedTab is the current one; both
     * are set in onCreateView and onEventMainThread.
     */
    private int tabCount = 0;
    private int selectedTab = -1;

    /**
     * Area lists keyed by the parent id they were requested with. Only area responses are stored,
     * so school lists are always fetched.
     */
    private Map<Integer, List<AreaCode>> areaCache = new Hashtable<>();
    private BaseAdapter adapter;
    /**
     * The load started by loadList, kept so that a newer load or onDestroyView can cancel it.
     */
    private Subscription listSubscription;



    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = createView(inflater, container);
        ButterKnife.bind(this, rootView);

        // Starts with a single first tab and nothing chosen, so the loadList call at the end
        // fetches the top-level list with id 0 and tag 0.
        tabTitles[TAB_PROVINCE] = DEFAULT_TAB_TITLE;
        selectedTab = TAB_PROVINCE;
        tabCount = selectedTab + 1;
        tabIds[selectedTab] = 0;

        // The pager's pages are empty fragments. It only gives mIndicator its titles and page
        // count; the list itself lives in mListView.
        SearchPagerAdapter adapter = new SearchPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(adapter);
        mIndicator.setViewPager(mViewPager);

        // debounce waits for a 500 ms pause in typing and emits on RxJava's computation scheduler.
        // That is why observeOn moves to the main thread before any view is touched.
        RxTextView.textChanges(mSearchView).debounce(500, TimeUnit.MILLISECONDS).map(new Func1<CharSequence, String>() {
            @Override
            public String call(CharSequence charSequence) {
                return charSequence.toString().trim();
            }
        }).observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<String>() {
            @Override
            public void call(String s) {
                // Tab visibility changes only on transitions. The first non-empty text hides the
                // tabs and shows the default state until results arrive. Clearing the text
                // restores the tabs and reloads the selected tab's list through selectTab.
                if (CollectionUtils.isNotEmpty(s)) {
                    // 有输入内容，隐藏选项卡
                    if (mIndicator.getVisibility() == View.VISIBLE) {
                        mIndicator.setVisibility(View.GONE);
                        mTagView.setVisibility(View.GONE);
                        updateListView(SchoolPickState.createDefault());
                    }
                } else {
                    if (mIndicator.getVisibility() == View.GONE) {
                        mIndicator.setVisibility(View.VISIBLE);
                        mTagView.setVisibility(View.VISIBLE);
                        selectTab(selectedTab);
                    }
                }
            }
        }).filter(new Func1<String, Boolean>() {
            @Override
            public Boolean call(String s) {
                // Empty text only toggles the tabs above and never triggers a request.
                return CollectionUtils.isNotEmpty(s);
            }
        }).switchMapDelayError(new Func1<String, Observable<SchoolPickState>>() {
            @Override
            public Observable<SchoolPickState> call(String str) {
                // switchMapDelayError drops the previous search when a newer query arrives, so an
                // older response cannot replace newer results.
                Timber.d("getSchoolFromNet:" + str);
                return searchSchools(str);
            }
        }).compose(this.<SchoolPickState>bindToLifecycle()).subscribe(new Action1<SchoolPickState>() {
            @Override
            public void call(SchoolPickState state) {
                // Search states carry tag TAB_SEARCH, so updateListView renders them as a school
                // list with nothing pre-checked.
                updateListView(state);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Timber.d("Action1<Throwable>:" + throwable);
            }
        });

        // ListView shows this placeholder whenever the adapter has no items.
        mListView.setEmptyView(mEmptyView);

        loadList(tabIds[selectedTab], selectedTab, 0);
        return rootView;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final TagSelectEvent event) {
        Timber.d("onEventMainThread:" + event);

        // Turns the event's parent tag into the index of the tab the choice belongs to. A list
        // loaded with parent id 0 is the top list of tab 0. Any other list with tag t was loaded
        // from a choice on tab t and is shown on tab t+1. For example, a click in the top list (id
        // 0, tag 0) gives 0, and a click in the list from loadList(provinceId, 0, 0) gives 1.
        int selectTag = event.parentId == 0 ? event.parentTag : event.parentTag + 1;

        // The newly selected tab is the one after the choice, capped at TAB_MAX - 1. For example,
        // selectTag 2 gives selectedTab 3 and tabCount 4.
        selectedTab = Math.min(TAB_MAX - 1, selectTag + 1);
        tabCount = selectedTab + 1;

        Timber.d("selectTag:" + selectTag + ",index:" + selectedTab + ",count:" + tabCount);

        // Clears every tab from the new one onward, so choosing a different area on an earlier tab
        // drops all later choices.
        for (int index = selectedTab; index < tabIds.length; index++) {
            tabIds[index] = 0;
            tabTitles[index] = DEFAULT_TAB_TITLE;
        }


        // An area event records the area's name and id. Otherwise the school's name and id are
        // recorded, with the long school id narrowed to int.
        if (null != event.areaCode) {
            tabTitles[selectTag] = event.areaCode.getName();
            tabIds[selectTag] = event.areaCode.getAreaId();
        } else {
            tabTitles[selectTag] = event.schoolInfo.getName();
            tabIds[selectTag] = (int) event.schoolInfo.getSchoolId();
        }

        final int tabIndex = selectTag;
        // Loads the next tab's list, using the chosen id as parent and selectTag as tag. It is
        // posted so it runs after the pager updates below. No list is loaded when tabIndex is
        // TAB_SEARCH or more.
        mViewPager.post(new Runnable() {
            @Override
            public void run() {
                if (tabIndex < TAB_SEARCH)
                    loadList(event.areaCode.getAreaId(), tabIndex, 0);
            }
        });

        // notifyDataSetChanged makes the pager pick up the new tabCount. The indicator is then
        // re-attached, and both move to the new tab.
        mViewPager.getAdapter().notifyDataSetChanged();
        mIndicator.setViewPager(mViewPager);
        mViewPager.setCurrentItem(selectedTab);
        mIndicator.setSelectedTab(selectedTab);

        // Switching tabs reloads that tab's list through selectTab; this listener is set again on
        // every event.
        mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Timber.d("onPageSelected:" + position);
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Rebuilds the list shown on a tab. Its parent id is the choice on the previous tab and its
     * tag is the previous index (0 and 0 for the first tab), and the tab's own chosen id is
     * pre-checked. For example, position 2 calls loadList(tabIds[1], 1, tabIds[2]), and position 0
     * calls loadList(0, 0, tabIds[0]).
     */
    private void selectTab(int position) {
        Timber.d("updateListView:" + position);
        loadList(position - 1 < 0 ? 0 : tabIds[position - 1], position - 1 >= 0 ? position - 1 : 0, tabIds[position]);
    }

    private void updateListView(final SchoolPickState state) {
        Timber.d("updateListView:" + state);

        int positionToCheck = -1;

        // Tags below TAB_SCHOOL render areaCodes; every other tag renders schoolInfos. In both
        // branches the last item whose id equals checkedId is pre-checked, and a checkedId of 0
        // pre-checks nothing.
        if (state.tag < 2) {
            final List<AreaCode> data = state.areaCodes;

            if (state.checkedId > 0) {
                for (AreaCode areaCode : data) {
                    positionToCheck = areaCode.getAreaId() == state.checkedId ? data.indexOf(areaCode) : positionToCheck;
                }
            }

            // Each row shows the item's name, and shows its check icon only while the ListView
            // reports that row as checked.
            adapter = new BaseListAdapter<AreaCode>(getActivity(), R.layout.simple_list_item_checked, data) {
                @Override
                protected void convert(AdapterViewHolder holder, AreaCode item) {
                    TextView textView = (TextView) holder.get(R.id.text1);
                    textView.setText(item.getName());

                    ImageView iconCheck = (ImageView) holder.get(R.id.icon_check);

                    if (mListView.isItemChecked(holder.getPosition())) {
                        iconCheck.setVisibility(View.VISIBLE);
                    } else {
                        iconCheck.setVisibility(View.GONE);
                    }
                }
            };

        } else {
            final List<SchoolInfo> data = state.schoolInfos;

            if (state.checkedId > 0) {
                for (SchoolInfo schoolInfo : data) {
                    positionToCheck = schoolInfo.getSchoolId() == state.checkedId ? data.indexOf(schoolInfo) : positionToCheck;
                }
            }

            adapter = new BaseListAdapter<SchoolInfo>(getActivity(), R.layout.simple_list_item_checked, data) {
                @Override
                protected void convert(AdapterViewHolder holder, SchoolInfo item) {
                    TextView textView = (TextView) holder.get(R.id.text1);
                    textView.setText(item.getName());

                    ImageView iconCheck = (ImageView) holder.get(R.id.icon_check);

                    if (mListView.isItemChecked(holder.getPosition())) {
                        iconCheck.setVisibility(View.VISIBLE);
                    } else {
                        iconCheck.setVisibility(View.GONE);
                    }
                }
            };

        }

        mListView.setAdapter(adapter);
        // Single-choice mode lets the ListView keep exactly one checked row, which the row views
        // read through isItemChecked.
        mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        if (positionToCheck >= 0) {
            mListView.setItemChecked(positionToCheck, true);
        }

        // The listener captures this state, so any posted event carries the id and tag this list
        // was loaded with. ListView updates the checked row before calling it, so
        // notifyDataSetChanged redraws the check icons to follow the click.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Timber.d("onItemClick:" + position);
                adapter.notifyDataSetChanged();

                if (adapter.getItem(position) instanceof AreaCode) {
                    AreaCode areaCode = (AreaCode) adapter.getItem(position);
                    // Area clicks come back to onEventMainThread in this fragment. School clicks
                    // post SchoolSelectEvent, which no method here subscribes to.
                    EventBus.getDefault().post(new TagSelectEvent(state.id, state.tag, areaCode));
                } else if (adapter.getItem(position) instanceof SchoolInfo) {
                    SchoolInfo schoolInfo = (SchoolInfo) adapter.getItem(position);
                    EventBus.getDefault().post(new SchoolSelectEvent(schoolInfo));
                }
            }
        });


    }

    /**
     * Cancels any load still running, then uses the cached area list for id if there is one and
     * otherwise requests it. The result goes to updateListView, or SchoolPickState.createDefault()
     * does on error. For example, once key 0 is cached, returning to the first tab skips the
     * network.
     */
    private void loadList(final int id, final int tag, final int checkedId) {
        Timber.d("updateListView id:" + id + ",tag:" + tag + ",checkedId:" + checkedId);

        if (listSubscription != null) {
            listSubscription.unsubscribe();
        }
        listSubscription = loadCachedList(id, tag, checkedId).flatMap(new Func1<SchoolPickState, Observable<SchoolPickState>>() {
            @Override
            public Observable<SchoolPickState> call(SchoolPickState schoolPickState) {
                return resolve(schoolPickState);
            }

            public Observable<SchoolPickState> resolve(SchoolPickState schoolPickState) {
                // loadCachedList emits null on a cache miss, which resolve turns into a network
                // request.
                if (null == schoolPickState) {
                    return requestList(id, tag, checkedId);
                }
                return Observable.just(schoolPickState);
            }
        }).subscribe(new Action1<SchoolPickState>() {
            @Override
            public void call(SchoolPickState schoolPickState) {
                updateListView(schoolPickState);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                updateListView(SchoolPickState.createDefault());
            }
        });
    }

    private Observable<SchoolPickState> requestList(final int id, final int tag, final int checkedId) {
        // Area tags pass id as the first argument for TAB_PROVINCE and as the second for TAB_CITY,
        // with the other argument 0. For example, tag 0 with id 0 calls getAreaCode(0, 0), and tag
        // 1 with id 5 calls getAreaCode(0, 5).
        if (tag < TAB_SCHOOL) {
            /**
             * 地区列表
             */
            return RequestManager.getInstance().getAreaCode(tag == TAB_PROVINCE ? id : 0, tag == TAB_CITY ? id : 0).map(new Func1<GetAreaCodeRsp, SchoolPickState>() {
                @Override
                public SchoolPickState call(GetAreaCodeRsp rsp) {
                    return toPickState(rsp);
                }

                public SchoolPickState toPickState(final GetAreaCodeRsp rsp) {
                    SchoolPickState state = new SchoolPickState();
                    state.id = id;
                    state.tag = tag;
                    state.checkedId = checkedId;
                    state.areaCodes = rsp.areacodes;
                    state.schoolInfos = new ArrayList<>();
                    // Stores the area list under its parent id so loadCachedList can serve it next
                    // time.
                    areaCache.put(id, rsp.areacodes);
                    return state;
                }
            });
        } else if (tag == TAB_SCHOOL) {
            // The school list for an area is requested by that area's id with an empty query.
            return RequestManager.getInstance().getSchoolList(id, "").map(new Func1<GetSchoolListRsp, SchoolPickState>() {
                @Override
                public SchoolPickState call(GetSchoolListRsp rsp) {
                    return toPickState(rsp);
                }

                public SchoolPickState toPickState(final GetSchoolListRsp rsp) {
                    SchoolPickState state = new SchoolPickState();
                    state.id = id;
                    state.tag = tag;
                    state.checkedId = checkedId;
                    state.schoolInfos = new ArrayList<>();
                    state.schoolInfos = rsp.schoolInfos;
                    return state;
                }
            });
        } else {
            // Any other tag, including TAB_SEARCH, completes without an item, so the shown list
            // stays unchanged.
            Timber.e("error tag:" + tag);
            return Observable.empty();
        }
    }

    /**
     * Requests schools matching the query with area id 0. The state is tagged TAB_SEARCH with id
     * -1 and checkedId 0, so nothing is pre-checked.
     */
    private Observable<SchoolPickState> searchSchools(final String query) {
        return RequestManager.getInstance().getSchoolList(0, query).map(new Func1<GetSchoolListRsp, SchoolPickState>() {
            @Override
            public SchoolPickState call(GetSchoolListRsp rsp) {
                return toPickState(rsp);
            }

            public SchoolPickState toPickState(final GetSchoolListRsp rsp) {
                SchoolPickState state = new SchoolPickState();
                state.id = -1;
                state.tag = TAB_SEARCH;
                state.checkedId = 0;
                state.schoolInfos = rsp.schoolInfos;
                state.areaCodes = new ArrayList<>();
                return state;
            }
        });
    }

    /**
     * Checks only the id, not the tag, against areas stored by requestList. It emits the cached
     * state on a hit and a single null on a miss.
     */
    private Observable<SchoolPickState> loadCachedList(final int id, final int tag, final int checkedId) {
        if (areaCache.containsKey(id)) {
            SchoolPickState state = new SchoolPickState();
            state.id = id;
            state.tag = tag;
            state.checkedId = checkedId;
            state.areaCodes = areaCache.get(id);
            state.schoolInfos = new ArrayList<>();
            return Observable.just(state);
        }
        return Observable.just(null);
    }

    @Override
    public void onDestroyView() {
        // Cancels the pending list load before the view is torn down, so updateListView is not
        // called on a destroyed view.
        if (listSubscription != null) {
            listSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_search_school, null);
    }

    /**
     * Each page is a new empty Fragment. Only getPageTitle and getCount matter: they give the
     * indicator tabTitles and at most TAB_MAX tabs.
     */
    public class SearchPagerAdapter extends FragmentPagerAdapter {
        public SearchPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return new Fragment();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public int getCount() {
            return Math.min(tabCount, TAB_MAX);
        }
    }

}
