/*
 * Displays course entries in a recycler list, where each bean's own style field chooses between a
 * section header, an on-class card, a list row and a default card. createViewHolder inflates the
 * layout for that style, and bindView routes the bean to the matching bind method. Clicks on a
 * header's "more" text open the bean's jumpUrl through UrlRouter. Clicks on any course row call
 * the bean's openDetail with the adapter's context cast to Activity, so the adapter must be built
 * with an Activity.
 */
package com.qualatec.cloudcampus.module.lesson;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.appframework.cache.DateUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.image.ImageLoaderHelper;
import com.qualatec.cloudcampus.module.lesson.bean.YKCourseInfoBean;
import com.qualatec.cloudcampus.utils.UrlRouter;
import com.qualatec.cloudcampus.view.recycler.RecyclerAdapter;
import com.qualatec.cloudcampus.view.recycler.RecyclerViewHolder;

import java.util.List;

public class CourseListAdapter extends RecyclerAdapter<YKCourseInfoBean> {

    /**
     * Only the on-class, list and header values have their own branches in the switches below, so
     * this and any other style value fall to the default branch and bind as a course card.
     */
    public static final int TYPE_DEFAULT  = 0;  // 通用类型
    private static final int TYPE_ON_CLASS = 1;
    private static final int TYPE_LIST = 2;
    private static final int TYPE_RESERVED = 3;
    public static final int TYPE_HEADER = 4;     //头部类型

    public CourseListAdapter(Context context, int layoutId, List<YKCourseInfoBean> items) {
        super(context, layoutId, items);
        this.context = context;
    }

    @Override
    protected void bindView(RecyclerViewHolder holder, final YKCourseInfoBean bean) {
        switch (holder.getViewType()){
            case TYPE_HEADER:
                holder.setText(R.id.header,bean.sectionTitle);
                // The divider is hidden only for the first section title, so the top header has no
                // line above it.
                if (bean.isFirstTitle) {
                    holder.setVisible(R.id.liner_view, false);
                } else {
                    holder.setVisible(R.id.liner_view, true);
                }
                // The "more" link is shown only when the bean has non-empty option text. The link
                // and its listener are set again on every bind, because holders are recycled and a
                // hidden link from an earlier bean must not stay visible.
                if (CollectionUtils.isNotEmpty(bean.optString)) {
                    holder.setVisible(R.id.header_more, true);
                    holder.setText(R.id.header_more, bean.optString);
                    holder.setOnClickListener(R.id.header_more, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            UrlRouter.getInstance().openUrl(context, bean.jumpUrl);
                        }
                    });
                } else {
                    holder.setVisible(R.id.header_more, false);
                }
                break;
            case TYPE_ON_CLASS:
                bindOnClassItem(holder, bean);
                break;
            case TYPE_LIST:
                bindListItem(holder, bean);
                break;
            default:
                bindCourseItem(holder, bean);
                break;
        }
    }

    @Override
    public RecyclerViewHolder createViewHolder(int layoutId, ViewGroup parent, int viewType) {
        RecyclerViewHolder holder;
        switch (viewType){
            case TYPE_HEADER:
                View header = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cloud_course_header, parent, false);
                holder = new RecyclerViewHolder(header);
                break;
            case TYPE_ON_CLASS:
                View content = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_on_class, parent, false);
                holder = new RecyclerViewHolder(content);
                break;
            case TYPE_LIST:
                View list = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_list, parent, false);
                holder = new RecyclerViewHolder(list);
                break;
            default:
                holder = new RecyclerViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        }
        return holder;
    }

    @Override
    protected int getItemStyle(int position) {
        // Returns the style stored on the bean at this position. A bean whose style is not one of
        // the handled constants is shown with the default layout.
        return items.get(position).style;
    }

    private void bindCourseItem(RecyclerViewHolder holder, final YKCourseInfoBean bean){
        // Category and subject may be null, and they then show as empty text rather than throwing.
        holder.setText(R.id.course_title, bean.ykCourseInfo.title);
        holder.setText(R.id.course_class, bean.ykCourseInfo.category != null ? bean.ykCourseInfo.category.getName() : "");
        holder.setText(R.id.course_subject, bean.ykCourseInfo.subject != null ? bean.ykCourseInfo.subject.getName() : "");
        holder.setText(R.id.course_teacher, bean.ykCourseInfo.teacher);
        holder.setText(R.id.sign_count, context.getString(R.string.sign_count,bean.ykCourseInfo.userTotal));
        // The live tag appears only when courseType is non-empty. It is hidden otherwise so a
        // recycled holder does not keep a tag from an earlier course.
        if (CollectionUtils.isNotEmpty(bean.ykCourseInfo.courseType)){
            holder.setText(R.id.live_tag, bean.ykCourseInfo.courseType);
            holder.setVisible(R.id.live_tag, true);
        } else {
            holder.setVisible(R.id.live_tag, false);
        }

        ImageView courseImg = (ImageView) holder.getView(R.id.cloud_course_image);
        // The thumbnail size comes from the width and height declared in the layout. These are
        // pixel sizes only if the layout fixes them, since MATCH_PARENT and WRAP_CONTENT read as
        // -1 and -2.
        ViewGroup.LayoutParams params = courseImg.getLayoutParams();
        ImageLoaderHelper.displayThumbnail(bean.ykCourseInfo.cover_url, params.width, params.height, courseImg);

        holder.setOnClickListener(R.id.layout_course, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast needs the constructor context to be an Activity. Any other Context
                // fails here when the row is clicked.
                bean.openDetail((Activity)context);
            }
        });
    }

    private void bindOnClassItem(RecyclerViewHolder holder, final YKCourseInfoBean bean){
        holder.setText(R.id.course_title, bean.ykCourseInfo.title);
        // The formatted start time gets the suffix "开始" ("starts") appended, so the label reads as
        // the time followed by that word.
        holder.setText(R.id.start_time, DateUtils.formatTime(bean.ykCourseInfo.timestamp) + "开始");
        holder.setText(R.id.course_teacher, bean.ykCourseInfo.teacher);
        holder.setText(R.id.live_count, context.getString(R.string.living_count, bean.ykCourseInfo.userTotal));

        ImageView courseImg = (ImageView) holder.getView(R.id.cloud_course_image);
        // On-class cards load the cover with the gray fallback, unlike the sized thumbnail of the
        // default card.
        ImageLoaderHelper.displayGrayFallback(bean.ykCourseInfo.cover_url, courseImg);

        holder.setOnClickListener(R.id.layout_course_on_class, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bean.openDetail((Activity)context);
            }
        });
    }

    private void bindListItem(RecyclerViewHolder holder, final YKCourseInfoBean bean){
        holder.setText(R.id.course_title, bean.ykCourseInfo.title);
        holder.setText(R.id.course_class, bean.ykCourseInfo.category != null ? bean.ykCourseInfo.category.getName() : "");
        holder.setText(R.id.course_subject, bean.ykCourseInfo.subject != null ? bean.ykCourseInfo.subject.getName() : "");
        holder.setText(R.id.course_teacher, bean.ykCourseInfo.teacher);
        holder.setText(R.id.sign_count, context.getString(R.string.sign_count,bean.ykCourseInfo.userTotal));
        // List rows show the formatted course time where default cards show the live tag and a
        // cover image.
        holder.setText(R.id.course_time, DateUtils.formatTime(bean.ykCourseInfo.timestamp));

        holder.setOnClickListener(R.id.layout_course_list, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bean.openDetail((Activity)context);
            }
        });
    }

    /**
     * Assigned once in the constructor. It is used for string formatting and as the Activity for
     * openDetail and UrlRouter.
     */
    private Context context;
}
