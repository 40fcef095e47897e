/*
 * Feeds a sectioned plugin list in which each SectionData entry is either a header row or a
 * content row. The entry's isHeader flag picks the view type, the inflated layout and the bind
 * path. Content rows show a plugin's icon, its title, a cached draft or its message text, its
 * time, and a badge whose form follows countType. Taps go to the MainPluginView listener through
 * setPluginCount. The conversation row shares the plugin_check_redSpot preference between binding,
 * which hides its dot while the flag is false, and the click handler, which writes false.
 */
package com.qualatec.cloudcampus.module.plugin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualatec.appframework.cache.DateUtils;
import com.qualatec.appframework.cache.PreferenceUtils;
import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.cloudcampus.MainApplication;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.data.bean.SectionData;
import com.qualatec.cloudcampus.image.ImageLoaderHelper;
import com.qualatec.cloudcampus.manger.ContentCache;
import com.qualatec.cloudcampus.module.plugin.MainPluginView;
import com.qualatec.cloudcampus.module.plugin.bean.PluginItemBean;
import com.qualatec.cloudcampus.utils.SpanUtils;
import com.qualatec.cloudcampus.view.image.CircleUrlImageView;
import com.qualatec.cloudcampus.view.recycler.RecyclerAdapter;
import com.qualatec.cloudcampus.view.recycler.RecyclerViewHolder;
import com.qualatec.thrift.plugin.CountType;

import logging.core.Logger;

import java.util.List;

public class PluginSectionAdapter extends RecyclerAdapter<SectionData<PluginItemBean>> {
    /**
     * Receives every content-row tap through setPluginCount.
     */
    private MainPluginView listener;

    public PluginSectionAdapter(Context context, int layoutResId, List<SectionData<PluginItemBean>> data, MainPluginView listener) {
        super(context, layoutResId, data);
        this.listener = listener;
    }


  /*===========================
                      *
                      *初始化 HeaderViewHolder
                      */

    public int getHeaderLayoutId() {
        // Layout inflated for HEADER_TYPE rows; its R.id.header view receives the section title in
        // setHeaderText.
        return R.layout.widget_pull_to_refresh_section_header;
    }

    /*===========================
     *
     *设置 Item
     */
    @Override
    protected void bindData(RecyclerViewHolder holder, SectionData<PluginItemBean> section) {
        // Any view type other than HEADER_TYPE, not only CONTENT_TYPE, is bound as a content row.
        switch (holder.getViewType()) {
            case HEADER_TYPE:
                setHeaderText(holder, section.getHeader());
                break;
            default:
                bindContent(holder, section.getContent());
                break;
        }
    }

    /**
     * View type codes returned by getSectionViewType from each entry's isHeader flag and matched
     * in onCreateViewHolder and bindData.
     */
    public static final int HEADER_TYPE = 200;
    public static final int CONTENT_TYPE = 201;

    @Override
    public com.qualatec.cloudcampus.view.recycler.RecyclerViewHolder onCreateViewHolder(int layoutResId, ViewGroup parent, int viewType) {
        com.qualatec.cloudcampus.view.recycler.RecyclerViewHolder viewHolder = null;
        if (viewType == HEADER_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(getHeaderLayoutId(), parent, false);
            viewHolder = new com.qualatec.cloudcampus.view.recycler.RecyclerViewHolder(view);
        } else {
            // Non-header rows inflate the layout id passed in as layoutResId; inflating with
            // attachToRoot false leaves attaching the view to the RecyclerView.
            viewHolder = new com.qualatec.cloudcampus.view.recycler.RecyclerViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
        }
        return viewHolder;
    }

    @Override
    protected int getSectionViewType(int position) {
        return dataList.get(position).isHeader ? HEADER_TYPE : CONTENT_TYPE;
    }

    @Override
    public boolean isHeaderPosition(int position) {
        // Same test as getSectionViewType, so the rows reported as headers are exactly the ones
        // given the header layout.
        return dataList.get(position).isHeader;
    }

    private void setHeaderText(com.qualatec.cloudcampus.view.recycler.RecyclerViewHolder holder, String headerText) {
        holder.setText(R.id.header, headerText);
    }

    /**
     * Every badge branch sets the visibility of both badge views because rows are reused, and a
     * recycled row would otherwise keep the previous plugin's badge. The click listener is
     * attached before the emptiness check, so nothing else is bound when CollectionUtils reports
     * the item empty.
     */
    protected void bindContent(final com.qualatec.cloudcampus.view.recycler.RecyclerViewHolder holder, final PluginItemBean item) {
        CircleUrlImageView homepage_lvitem_icon = (CircleUrlImageView) holder.getView(R.id.homepage_lvitem_icon);  //   Icon
        TextView tv_homepage_redot = (TextView) holder.getView(R.id.homepage_redot);//消息条数
        TextView tv_homepage_topleft_textview = (TextView) holder.getView(R.id.homepage_topleft_textview);//标题
        TextView tv_homepage_righttextview = (TextView) holder.getView(R.id.homepage_righttextview_time);//右侧uptext
        TextView tv_homepage_bottontextview = (TextView) holder.getView(R.id.homepage_bottomtextview_notice);//下方提醒
        ImageView image_redot = (ImageView) holder.getView(R.id.image_redot);
        holder.setOnClickListener(R.id.rl_plugin_item, new ItemClickListener(item));
        if (!CollectionUtils.isEmpty(item)) {
            if (CollectionUtils.isNotEmpty(item.iconUrl)) {
                // A remote icon URL wins, with plugin_loading shown while it loads; otherwise the
                // local iconRes is used, which PluginItemBean fills with a fixed drawable.
                ImageLoaderHelper.displayCircle(item.iconUrl, homepage_lvitem_icon, R.drawable.plugin_loading, true);
            } else {
                homepage_lvitem_icon.setImageResource(item.iconRes);
            }
            tv_homepage_topleft_textview.setText(item.title);//标题
            //草稿
            String content = (String) ContentCache.getInstance().getContent(item.key);
            if (CollectionUtils.isNotEmpty(content)) {
                tv_homepage_bottontextview.setText(SpanUtils.colorText("[草稿]").append(content));
            } else {
                tv_homepage_bottontextview.setText(item.content);
            }
            Logger.log(item.title + " msg:" + item.content + " time:" + DateUtils.formatTime(item.time));
            // A time of zero or below clears the field so a reused row does not show an older
            // time; plugins without count data keep time 0 and land here.
            if (item.time > 0) {
                tv_homepage_righttextview.setText(DateUtils.formatTime(item.time));
            } else {
                tv_homepage_righttextview.setText("");
            }
            // Dot badge: the conversation row shows no dot while the plugin_check_redSpot
            // preference is false, which is its default and what a tap on that row writes; any
            // other dot plugin shows the image dot.
            if (item.countType == CountType.CountType_Dot.getValue()) {
                // 会话请求推送后的，点击不显示角标
                if (item.key.equals("conversation") && !(Boolean) PreferenceUtils.get(MainApplication.getContext(), "plugin_check_redSpot", false)) {
                    tv_homepage_redot.setVisibility(View.GONE);
                    image_redot.setVisibility(View.GONE);
                } else {
                    image_redot.setVisibility(View.VISIBLE);
                    tv_homepage_redot.setVisibility(View.GONE);
                }
            } else if (item.countType == CountType.CountType_Num.getValue()) {
                image_redot.setVisibility(View.GONE);
                if (!isEmptyValue(item.countValue)) {
                    // Unparseable text leaves count at 0, which hides the badge; for example "150"
                    // shows 99+, "7" shows 7, and "abc" or "-3" is hidden.
                    int count = 0;
                    try {
                        count = Integer.parseInt(item.countValue);
                    } catch (NumberFormatException e1) {
                        e1.printStackTrace();
                    }
                    if (count > 0) {
                        if (count > 99) {
                            tv_homepage_redot.setText("99+");
                        } else {
                            tv_homepage_redot.setText(String.valueOf(count));
                        }
                        tv_homepage_redot.setVisibility(View.VISIBLE);
                    } else {
                        tv_homepage_redot.setVisibility(View.GONE);
                    }
                } else {
                    tv_homepage_redot.setVisibility(View.GONE);
                }
            } else if (item.countType == CountType.CountType_Text.getValue()) {
                image_redot.setVisibility(View.GONE);
                // A text badge shows countValue as it is unless it is empty or exactly "0"; "00"
                // would still be shown.
                if (!isEmptyValue(item.countValue)) {

                    tv_homepage_redot.setText(item.countValue);
                    tv_homepage_redot.setVisibility(View.VISIBLE);
                } else {
                    tv_homepage_redot.setVisibility(View.GONE);
                }
            } else {
                // Any count type other than the three handled hides both badges.
                tv_homepage_redot.setVisibility(View.GONE);
                image_redot.setVisibility(View.GONE);
            }
        }
    }

    private boolean isEmptyValue(String value) {
        // Only the exact string "0" counts as zero here; the numeric branch still parses values
        // such as "00" and hides them when they come out as 0.
        return CollectionUtils.isEmpty((CharSequence) value) || (value.equals("0"));
    }


    /**
     * Holds the item it was created with, so a tap reports the plugin that row showed at bind
     * time.
     */
    private class ItemClickListener implements View.OnClickListener {

        private final PluginItemBean item;

        public ItemClickListener(PluginItemBean item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            if (item.key.equals("conversation")) {
                // Writing false before notifying the listener means the next bind of the
                // conversation row hides its dot badge.
                PreferenceUtils.put(MainApplication.getContext(), "plugin_check_redSpot", false);
            }
            listener.setPluginCount(item);
        }
    }

    public void updateConversation(PluginItemBean item) {
        // Updates the first conversation entry in place and skips entries whose t is null. Only
        // content, countType and time are copied, so title, icon and countValue keep their old
        // values, and refresh runs even when no conversation entry exists.
        for (SectionData<PluginItemBean> sectionBean : dataList) {
            if (sectionBean.t != null && sectionBean.t.key.equals("conversation")) {
                sectionBean.t.content = item.content;
                sectionBean.t.countType = item.countType;
                sectionBean.t.time = item.time;
                break;
            }
        }
        refresh();
    }


}
