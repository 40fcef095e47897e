/*
 * Shows the user's garden credit history as a paged list, under a header holding the total credit
 * count and an exchange button. The activity passes itself as the data source of a
 * RecyclerPageLoader: getItemsFromNet supplies network pages, and the count, query, replace and
 * add methods back a database cache. Each network response stores the page context, total and
 * exchange URL in fields, redraws the header through loadConfig, and saves the context for later
 * visits. A refresh sends no context, so paging starts over, while loading more sends the stored
 * one. Opening the screen or receiving a RefreshEvent on the event bus triggers a refresh.
 */
package com.qualatec.cloudcampus.module.garden;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import logging.core.Logger;

import butterknife.Bind;

import com.qualatec.appframework.cache.ToastUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.cloudcampus.data.BaseDao;
import com.qualatec.cloudcampus.data.bean.CommonPageContextBean;
import com.qualatec.cloudcampus.jsbridge.WebActivity;
import com.qualatec.cloudcampus.manger.AppHelper;
import com.qualatec.cloudcampus.model.RefreshEvent;
import com.qualatec.cloudcampus.module.report.UmengEvent;
import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.cloudcampus.ui.base.TitleActivity;
import com.qualatec.cloudcampus.view.recycler.PullRecyclerView;
import com.qualatec.cloudcampus.view.recycler.RecyclerAdapter;
import com.qualatec.cloudcampus.view.recycler.RecyclerPageLoader;
import com.qualatec.cloudcampus.view.recycler.RecyclerViewHolder;
import com.qualatec.cloudcampus.view.recycler.layoutmanager.XLinearLayoutManager;
import com.qualatec.cloudcampus.view.text.RunTextView;
import com.qualatec.thrift.cloudcampus.CreditOperation;
import com.qualatec.thrift.cloudcampus.GetUserCreditOperationListRsp;
import com.qualatec.thrift.common.CommonPageContext;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TBase;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * * 花园积分列表
 */
public class PointCardActivity extends TitleActivity implements RecyclerPageLoader.DataSource<CreditBean> {

    public static String TAG = PointCardActivity.class.getSimpleName();

    /**
     * 列表下拉刷新控件
     */
    @Bind(R.id.list_point_card)
    PullRecyclerView mPullRecycler;

    /**
     * 花园积分卡适配器
     */
    private RecyclerAdapter<CreditBean> adapter;

    /**
     * 顶部View
     */
    private View headView;

    /***内部View******/
    private RunTextView countView;
    /**
     * 获取失败提示
     */
    private TextView getCountView;
    /**
     * 兑换按钮
     */
    private Button exchangeButton;
    /**
     * Both views are shown and hidden together with the count view in loadConfig.
     */
    private TextView zfOneView;
    private TextView zfTwoView;
    /**
     * 页面上下文
     */
    private CommonPageContext pageContext = null;

    /**
     * 花园积分卡数据持久化Dao
     */
    private BaseDao<CreditBean, Long> dao = null;

    /**
     * 花园积分Bean集合
     */
    private List<CreditBean> items = new ArrayList<>();

    /**
     * 花园积分总分
     */
    private long totalCredit = -1;

    /**
     * 花园积分卡Key
     */
    public static final String POINT_CARD_OF_COUNT = "pointCardOfCount";

    // 交易网站地址
    private String exchangeUrl;
    /**
     * 失败文本
     */
    private String failText;

    /**
     * RecyclerView分页帮助类
     */
    private RecyclerPageLoader pageHelper;

    /**
     * 初始化界面标题
     */
    @Override
    public void onInitTitle() {
        setBackBtn();
        setRightText(R.string.point_right);
        setTitleText(getResources().getString(R.string.point_title));
    }

    /**
     * 得到当前Activity的界面布局
     */
    @Override
    public int getContentView() {
        return R.layout.activity_point_card;
    }

    public void initHeadView() {
        // The header is inflated with the recycler as parent for its layout params but is not
        // attached, because addHeaderView in onInitView adds it.
        headView = getLayoutInflater().inflate(R.layout.activity_point_card_head , mPullRecycler , false);
        countView = (RunTextView) headView.findViewById(R.id.point_card_count);
        getCountView = (TextView) headView.findViewById(R.id.point_card_get_count);
        exchangeButton = (Button) headView.findViewById(R.id.btn_point_card);
        zfOneView = (TextView) headView.findViewById(R.id.point_card_zf_tv_one);
        zfTwoView = (TextView) headView.findViewById(R.id.point_card_zf_tv_two);

        exchangeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //UMeng事件
                UmengEvent.GARDEN_EXCHANGE.reportEvent();
                WebActivity.startWebActivity(PointCardActivity.this, exchangeUrl);
            }
        });

        // Starts as point_count_get_fail, and onErrorResponse replaces it with
        // point_count_get_failed.
        failText = getResources().getString(R.string.point_count_get_fail);
        // totalCredit still holds its starting -1 here, so the header first shows the fail text.
        loadConfig();
    }

    private void loadConfig() {
        // A negative total means none is known yet, and 0 counts as a known total that gets shown.
        if (totalCredit >= 0) {
            getCountView.setVisibility(View.GONE);
            countView.setVisibility(View.VISIBLE);
            zfOneView.setVisibility(View.VISIBLE);
            zfTwoView.setVisibility(View.VISIBLE);
            // The long total becomes an int through its decimal string; a total above
            // Integer.MAX_VALUE makes parseInt throw NumberFormatException.
            countView.setCount(Integer.parseInt("" + totalCredit));
        } else {
            countView.setVisibility(View.GONE);
            zfOneView.setVisibility(View.GONE);
            zfTwoView.setVisibility(View.GONE);
            getCountView.setVisibility(View.VISIBLE);
            getCountView.setText(failText);
        }
    }

    /**
     * 初始化数据
     */
    @Override
    public void onInitData(Bundle savedInstanceState) {
        // The saved page context for this user lets paging go on from where an earlier response
        // left it; with none saved, pageContext stays null.
        CommonPageContextBean contextBean = CommonPageContextBean.restorePageContext(
                "pointCard", AccountManager.getInstance().getUserId());
        if (contextBean != null) {
            pageContext = contextBean.context;
        } else {
            Logger.debug("context is null");
        }
        dao = new BaseDao<>(CreditBean.class);
    }

    /**
     * 初始化视图控件
     */
    @Override
    public void onInitView() {
        // initHeadView must run first, because headView is added to the recycler below.
        initHeadView();
        // The adapter and the page loader share this same items list.
        adapter = new CreditAdapter(PointCardActivity.this, R.layout.item_point_card, items);
        mPullRecycler.setLayoutManager(new XLinearLayoutManager(this));
        mPullRecycler.setAdapter(adapter);
        mPullRecycler.addHeaderView(headView);
        pageHelper = new RecyclerPageLoader<>(this, mPullRecycler, adapter, items);

        // 第一次进去执行刷新操作
        mPullRecycler.refresh();
    }

    /**
     * RecyclerPageLoader帮助类从网络获取数据源逻辑
     *
     * @param callback  异步回调
     * @param isRefresh true表示刷新操作、false表示加载
     */
    @Override
    public void getItemsFromNet(final RecyclerPageLoader.NetCallback callback, boolean isRefresh) {

        // A refresh sends a null page context to get the first page; loading more sends the
        // context from the last response.
        RequestManager.getInstance().getUserCreditOperationList(new RequestManager.ResponseCallback() {
            @Override
            public void onResponse(TBase tBase) {
                final GetUserCreditOperationListRsp rsp = (GetUserCreditOperationListRsp) tBase;
                onCreditsLoaded(rsp);
            }

            public void onCreditsLoaded(GetUserCreditOperationListRsp rsp) {
                Logger.debug("onSuccess");
                if (rsp != null) {
                    // The fields are updated before loadConfig so the header shows the new total,
                    // and the context is saved before the page is handed on.
                    pageContext = rsp.context;
                    totalCredit = rsp.totalCredit;
                    exchangeUrl = rsp.exchangeSiteUrl;
                    loadConfig();
                    CommonPageContextBean.savePageContext("pointCard", pageContext);
                    List<CreditBean> tempItems = new ArrayList<>();
                    if (rsp.enableExchange) {
                        // 显示交易按钮
                        exchangeButton.setVisibility(View.VISIBLE);
                    } else {
                        // 隐藏交易按钮
                        exchangeButton.setVisibility(View.GONE);
                    }
                    for (CreditOperation credit : rsp.operations) {
                        tempItems.add(new CreditBean(credit));
                    }
                    // hasMore from the server tells the loader whether another page can be
                    // requested.
                    callback.onSuccess(tempItems, rsp.hasMore);
                } else {
                    ToastUtils.show("数据错误");
                }
            }

            @Override
            public void onErrorResponse(String msg, int errCode) {
                Logger.debug("接口请求错误 错误码: " + errCode);
                ToastUtils.show("接口请求错误 错误码:" + errCode);
                callback.onFailure();
                // The failed text shows only when no total is known: if an earlier response set
                // totalCredit to 0 or more, loadConfig keeps the count shown.
                failText = getResources().getString(R.string.point_count_get_failed);
                loadConfig();
            }
        }, (isRefresh) ? null : pageContext);
    }

    /**
     * 刷新积分列表事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {
        Logger.debug("receive event and go to check if refresh");
        // Any non-null RefreshEvent refreshes the list; this handler receives events because
        // hasEventBus returns true.
        if (event != null) {
            mPullRecycler.refresh();
        }
    }

    /**
     * 数据库中总记录条数
     *
     * @return 总记录条数
     */
    @Override
    public int CountOfDB() {
        return dao.count();
    }

    /**
     * 获取数据库的数据源
     *
     * @param offset 记录游标
     * @param limit  一次取的记录条数
     * @return 对应的记录集合
     */
    @Override
    public List getItemsFromDB(long offset, long limit) {
        List<CreditBean> result;
        try {
            // Rows come in ascending id order, so offset 20 and limit 10 give the 21st to 30th
            // rows. A SQLException yields an empty list instead of an error.
            result = (List<CreditBean>) dao.getDao().queryBuilder().orderBy("id", true).limit(limit).offset(offset).query();
        } catch (SQLException e) {
            Logger.error("queryForPage失败", e);
            result = new ArrayList<>();
        }
        return result;
    }

    /**
     * 替换掉所有数据库中的数据
     *
     * @param item 添加的Bean
     */
    @Override
    public void replaceItemsToDB(List<CreditBean> item) {
        // Clearing first leaves the cache holding only the items of the latest refresh.
        dao.clearAll();
        dao.createOrUpdateAll(item);
    }

    /**
     * 保存数据到数据库
     *
     * @param items 数据源
     */
    @Override
    public void addItemsToDB(List<CreditBean> items) {
        // Unlike replaceItemsToDB, this keeps the stored rows and writes the new page alongside
        // them.
        dao.createOrUpdateAll(items);
    }

    /**
     * 子类是否需要注册EventBus
     */
    @Override
    public boolean hasEventBus() {
        return true;
    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        UmengEvent.GARDEN_HELP.reportEvent();
        // The rules page address comes from the url_credit_rule online config, with the
        // credit_rule_url string resource as fallback.
        WebActivity.startWebActivity(PointCardActivity.this,
                AppHelper.getInstance().getOnlineConfigOrDefault(this,
                        "url_credit_rule", getString(R.string.credit_rule_url)));
    }


    /**
     * 花园积分卡适配器
     */
    private class CreditAdapter extends RecyclerAdapter<CreditBean> {

        public CreditAdapter(Context context, int layoutId, List<CreditBean> data) {
            super(context, layoutId, data);
        }

        /**
         * 绘制item
         *
         * @param holder   holder
         * @param itemData itemData
         */
        @Override
        protected void convert(RecyclerViewHolder holder, CreditBean itemData) {
        }

        /**
         * 绘制item（重写父类）
         *
         * @param holder   holder
         * @param itemData itemData
         * @param itemType itemType
         */
        @Override
        protected void convert(RecyclerViewHolder holder, CreditBean itemData, int itemType) {
            // The two-argument convert is empty; rows are drawn by this overload, which also
            // receives the item type.
            CreditOperation dataItem = itemData.creditOperation;
            // A bean with no operation leaves the recycled row's views as they were.
            if (dataItem != null) {
                // Odd item types get the shaded background and even ones get white.
                if ((itemType % 2) != 0) {
                    holder.setBackgroundColor(R.id.rl_item_point, R.color.mine_point_item_single_color);
                } else {
                    holder.setBackgroundColor(R.id.rl_item_point, R.color.white);
                }
                // Example: nCredits 5 gives "+5" in green, -3 gives "-3" in the reduce colour, and
                // 0 leaves the text empty and the text colour unchanged.
                String flower = "";

                // 负数
                if (dataItem.nCredits < 0) {
                    flower = String.valueOf(dataItem.nCredits);
                    holder.setTextColor(R.id.tv_point_card_flower, R.color.mine_point_flower_reduce_color);
                    // 正数
                } else if (dataItem.nCredits > 0) {
                    flower = String.valueOf("+" + dataItem.nCredits);
                    holder.setTextColor(R.id.tv_point_card_flower, R.color.green);
                }
                holder.setText(R.id.tv_point_card_operate, (CharSequence) dataItem.cmdDesc);
                holder.setText(R.id.tv_point_card_flower, (CharSequence) flower);
                holder.setText(R.id.tv_point_card_time, (CharSequence) dataItem.time);
            }
        }
    }

}
