/*
 * Shows a ranking of teacher credit points for one week, with the top three ranks marked by
 * badges. On start, a cached result for the current user is read from the database while a fresh
 * one is requested from the network. Both feed one merged stream, and every result that arrives
 * hides the empty state and redraws the list. The network result is saved under the user id, so a
 * later visit can show it before the request returns. buildRankItems turns the server's tuples
 * into rows and RankAdapter draws them, while the title's right text opens the points card screen
 * and the rules text opens a web page.
 */
package com.qualatec.cloudcampus.module.garden;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import logging.core.Logger;

import butterknife.Bind;
import butterknife.OnClick;

import com.qualatec.appframework.cache.DateUtils;
import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.cloudcampus.data.BaseDao;
import com.qualatec.cloudcampus.image.ImageLoaderHelper;
import com.qualatec.cloudcampus.jsbridge.WebActivity;
import com.qualatec.cloudcampus.manger.AppHelper;
import com.qualatec.cloudcampus.module.report.UmengEvent;
import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.cloudcampus.ui.base.TitleActivity;
import com.qualatec.cloudcampus.view.adapter.AdapterViewHolder;
import com.qualatec.cloudcampus.view.adapter.BaseListAdapter;
import com.qualatec.thrift.cloudcampus.CreditRankTuple;
import com.qualatec.thrift.cloudcampus.GetSchoolTeacherCreditRankRsp;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.CompositeException;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GardenerRankListActivity extends TitleActivity {

    private static final String TAG = GardenerRankListActivity.class.getSimpleName();

    @Bind(R.id.gardener_tv_week)
    TextView tvWeek;
    @Bind(R.id.gardener_empty_view)
    View emptyView;
    @Bind(R.id.gardener_banner_text)
    View bannerText;
    @Bind(R.id.gardener_listview_rank)
    ListView mListView;

    /**
     * 列表适配器
     */
    private BaseListAdapter adapter;


    /**
     * 用来获取该Dao中包含的对象
     */
    private BaseDao dao;


    /**
     * 初始化界面标题
     */
    @Override
    public void onInitTitle() {

        //设置标题
        setBackBtn();
        setTitleID(R.string.mine_point);
        setRightText("我的花园");

        //修改标题显示样式
        setRightTextColor(Color.WHITE);
        setTitleTextColor(Color.WHITE);
        setLeftBtn(R.drawable.ic_titlebar_back_white);
        // The title bar and its bottom line are made transparent, and both title buttons get the
        // garden button background.
        findViewById(R.id.titleBar).setBackgroundColor(getResources().getColor(R.color.transparent));
        findViewById(R.id.tilebar_bottom_line).setBackgroundColor(getResources().getColor(R.color.transparent));
        findViewById(R.id.titleBar_left_btn).setBackgroundResource(R.drawable.sl_garden_title_bar_btn);
        findViewById(R.id.titleBar_right_text).setBackgroundResource(R.drawable.sl_garden_title_bar_btn);
    }

    @Override
    public boolean hasTitle() {
        return false;
    }

    /**
     * 得到当前Activity的布局Id
     */
    @Override
    public int getContentView() {
        return R.layout.activity_gardener_rank_list;
    }

    /**
     * 初始化视图
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onInitView() {

        // Rows are keyed by user id: the database source reads with queryForId of the current
        // user, and the network source saves a bean carrying the same id.
        dao = new BaseDao<>(CreditRankBean.class);

        List<RankItem> rankItems = new ArrayList<>();
        // The adapter starts with no rows; showRank later replaces its data with the built rows.
        adapter = new RankAdapter(this, R.layout.gardener_rank_listview_item, rankItems);
        mListView.setAdapter(adapter);

        // The empty view and the progress dialog stay up until the first result, or a failure of
        // both sources, reaches the subscriber in loadConfig.
        showEmptyState(true);
        showProgressDialog("正在加载中……");
        loadConfig();
    }

    private void loadConfig() {
        Observable<CreditRankBean> fromDBObservable = getCreditRankListFromDB();
        Observable<CreditRankBean> fromNetObservable = getCreditRankListFromNet();

        // mergeDelayError passes on each source's results as they come and holds errors back until
        // the sources end. A cached result can therefore show first and then be redrawn by the
        // network one, though the order of the two is not fixed.
        Observable.mergeDelayError(fromDBObservable, fromNetObservable)
                .subscribe(rp -> {
                    dismissProgressDialog();
                    showEmptyState(false);
                    showRank(rp);
                }, throwable -> {
                    // When both sources fail, the errors arrive together as a CompositeException,
                    // and only then is the dialog closed here; any other error is only logged.
                    if (throwable instanceof CompositeException) {
                        dismissProgressDialog();
                    } else {
                        Logger.debug("get data error: " + throwable);
                    }
                });
    }

    private void showRank(CreditRankBean rp) {
        // The week label is the formatted prevMonday value of the response.
        tvWeek.setText(DateUtils.formatDate(rp.rsp.getPrevMonday()));
        List<CreditRankTuple> rankList = rp.rsp.getTopList();
        // A missing or empty top list becomes an empty list, so buildRankItems always gets a list
        // to iterate.
        if (CollectionUtils.isEmpty(rankList)) {
            rankList = new ArrayList<>();
        }
        List<RankItem> items = buildRankItems(rankList);
        if (CollectionUtils.isNotEmpty(items)) {
            adapter.setData(items);
        } else {
            // With no rows, only the list is hidden; the banner made visible by the subscriber
            // stays shown and the empty view stays hidden.
            mListView.setVisibility(View.GONE);
        }
    }

    private List<RankItem> buildRankItems(List<CreditRankTuple> orgList) {
        List<RankItem> list = new ArrayList<>();
        // lableRank is the next badge to hand out, from 1 to 3, and it moves on only when a
        // tuple's rank matches it. For ranks 1, 1, 2, 3, 4, the first 1 gets badge 1, the second 1
        // gets none, 2 and 3 get badges 2 and 3, and 4 gets none. If the list starts at rank 2, no
        // row gets a badge.
        int lableRank = 1;
        for (CreditRankTuple rankTuple : orgList) {
            RankItem item = new RankItem();
            item.tuple = rankTuple;
            if (rankTuple.getRank() == lableRank && lableRank <= 3) {
                item.isTop = true;
                item.topRank = lableRank++;
            } else {
                item.tuple = rankTuple;
            }
            list.add(item);
        }
        return list;
    }

    public Observable<CreditRankBean> getCreditRankListFromDB() {
        return Observable.create(new Observable.OnSubscribe<CreditRankBean>() {
            @Override
            public void call(Subscriber<? super CreditRankBean> subscriber) {
                // A cached bean is emitted once through onNext, with no onCompleted. When nothing
                // is cached, the merged stream gets an error instead.
                CreditRankBean creditRankBean = (CreditRankBean) dao.queryForId(AccountManager.getInstance().getUserId());
                if (creditRankBean != null) {
                    Logger.debug("getCreditRankListFromDB success: " + creditRankBean.rsp);
                    subscriber.onNext(creditRankBean);
                } else {
                    Logger.debug("getCreditRankListFromDB error");
                    subscriber.onError(new Throwable("get data from db return null"));
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<CreditRankBean> getCreditRankListFromNet() {
        Observable<GetSchoolTeacherCreditRankRsp> netObserver = RequestManager.getInstance().getSchoolTeacherCreditRank();

        // The map step, database save included, runs on whatever thread the request observable
        // emits on; only what follows is moved to the main thread.
        return netObserver.map(new Func1<GetSchoolTeacherCreditRankRsp, CreditRankBean>() {
            @Override
            public CreditRankBean call(GetSchoolTeacherCreditRankRsp rp) {
                CreditRankBean bean = new CreditRankBean();
                bean.userId = AccountManager.getInstance().getUserId();
                bean.rsp = rp;
                // Saving before returning lets the next visit's database read find this response
                // for the same user.
                dao.createOrUpdate(bean);
                return bean;
            }
        }).observeOn(AndroidSchedulers.mainThread());
    }

    private void showEmptyState(boolean emptyState) {
        // The empty state shows only the empty view; otherwise the banner and the list show and
        // the empty view hides.
        if (emptyState) {
            emptyView.setVisibility(View.VISIBLE);
            bannerText.setVisibility(View.GONE);
            mListView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            bannerText.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        UmengEvent.GARDEN_LEARDER_MINE.reportEvent();
        Intent intent = new Intent(this, PointCardActivity.class);
        startActivity(intent);
    }

    /************************** inner class *******************************/
    class RankItem {
        /**
         * isTop and topRank are set only by buildRankItems, for at most three matched ranks;
         * otherwise topRank stays 0.
         */
        public boolean isTop;
        public int topRank;
        public CreditRankTuple tuple;
    }

    class RankAdapter extends BaseListAdapter<RankItem> {

        public RankAdapter(Context context, int layoutId, List<RankItem> list) {
            super(context, layoutId, list);
        }

        @Override
        protected void convert(AdapterViewHolder holder, RankItem item) {
            // Shading follows the rank number, not the row position, so tied ranks share a colour:
            // even ranks are shaded and odd ranks are white.
            if ((item.tuple.getRank() % 2) == 0) {
                holder.getView(R.id.rank_item).setBackgroundColor(getResources().getColor(R.color.mine_point_item_single_color));
            } else {
                holder.getView(R.id.rank_item).setBackgroundColor(getResources().getColor(R.color.white));
            }
            TextView rankBadge = (TextView) holder.getView(R.id.rank_item_label);
            if (item.isTop) {
                rankBadge.setVisibility(View.VISIBLE);
                setRankBadge(item.topRank, rankBadge);
            } else {
                // INVISIBLE, unlike GONE, keeps the badge's space, so rows with and without a
                // badge line up.
                rankBadge.setVisibility(View.INVISIBLE);
            }
            CardTextView textView = (CardTextView) holder.getView(R.id.rank_item_card_texts);
            textView.setTexts(item.tuple.getTitle());
            // The avatar is loaded only when present. A recycled row with no avatar has its image
            // cleared.
            ImageView avatarView = (ImageView) holder.getView(R.id.rank_item_avatar);
            if (CollectionUtils.isNotEmpty(item.tuple.getAvatar())) {
                ImageLoaderHelper.displayAvatar(item.tuple.getAvatar(), avatarView);
            } else {
                avatarView.setImageDrawable(null);
            }
            holder.setText(R.id.rank_item_name, item.tuple.getName());
            holder.setText(R.id.rank_item_flowers, "" + item.tuple.getPoint());
        }

        private void setRankBadge(int rank, TextView rankBadge) {
            // This is only called with a topRank from buildRankItems, which is 1 to 3, so the
            // adapter never reaches the default case.
            rankBadge.setText("" + rank);
            switch (rank) {
                case 1:
                    rankBadge.setBackgroundResource(R.drawable.ic_gardener_rank_top1);
                    break;
                case 2:
                    rankBadge.setBackgroundResource(R.drawable.ic_gardener_rank_top2);
                    break;
                case 3:
                    rankBadge.setBackgroundResource(R.drawable.ic_gardener_rank_top3);
                    break;
                default:
                    break;
            }
        }
    }


    @OnClick(R.id.gardener_tv_check_rules)
    public void checkRules() {
        // The rules URL comes from online config, with the built-in address as fallback; the
        // ViewBinder calls this method when the rules text is tapped.
        UmengEvent.GARDEN_SHCOOLMANAGER_LIST_RULE.reportEvent();
        WebActivity.startWebActivity(this, AppHelper.getInstance().getOnlineConfigOrDefault(this, "config_garden_rank_rule_url", "http://h5.portal.example/apph5/bdgz.html"));
    }

    @Override
    public int getStatusTintResource() {
        return R.color.garden_red_bg;
    }

}
