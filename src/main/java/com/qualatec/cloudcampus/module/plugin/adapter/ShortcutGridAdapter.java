/*
 * Fills a grid of shortcut cells, each sized to the grid's current height and sliding down into
 * place with a staggered overshoot. A tap reports the item's optional analytics callback and then
 * asks the MainPluginView to open the item's target class. The touch listener consumes every event
 * to play press and release scale animations, so the click is fired by hand on ACTION_UP using the
 * listener stored in the icon's tag. bindShortcut must therefore store that tag before touches
 * arrive.
 */
package com.qualatec.cloudcampus.module.plugin.adapter;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.GridView;

import com.qualatec.appframework.BaseApplication;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.module.plugin.MainPluginView;
import com.qualatec.cloudcampus.module.plugin.bean.ShortcutItemBean;
import com.qualatec.cloudcampus.utils.DisplayUtils;
import com.qualatec.cloudcampus.utils.ResourceUtils;
import com.qualatec.cloudcampus.view.adapter.AdapterViewHolder;
import com.qualatec.cloudcampus.view.adapter.BaseListAdapter;

import logging.core.Logger;

import java.util.List;

//--------------快捷区域----------------

public class ShortcutGridAdapter extends BaseListAdapter<ShortcutItemBean> {
    private final GridView gridView;
    private final MainPluginView fragment;

    public ShortcutGridAdapter(MainPluginView context, int layoutID, List<ShortcutItemBean> list, GridView gridView) {
        super(context.getContext(), layoutID, list);
        this.gridView = gridView;
        fragment = context;
    }

    @Override
    protected void bindShortcut(AdapterViewHolder holder, final ShortcutItemBean item) {
        // Each cell takes the grid's measured height; getHeight returns 0 until the grid has been
        // laid out.
        holder.getConvertView().getLayoutParams().height = this.gridView.getHeight();

        holder.setText(R.id.tv_shortcut_placeholder1, ResourceUtils.getResources().getString(item.titleRes));
        holder.setImageResource(R.id.imgView_shortcut_placeholder1, item.iconRes);
        if (Build.VERSION.SDK_INT > 11) {
            // Animator classes need API 11, and this runs only above that level. The duration
            // grows with position: cell 0 takes 200 ms and cell 2 takes 600 ms, so the cells
            // settle one after another from 100 dp above.
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(holder.getConvertView(), "translationY", -DisplayUtils.dp2px(100.0F), 0f).setDuration((holder.getPosition() + 1) * 200);
            objectAnimator.setInterpolator(new OvershootInterpolator());
            objectAnimator.start();
        }
        final View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target class is passed to openPage unchanged; the optional callback is
                // reported first.
                Class targetClass = item.target;
                if (item.callback != null) {
                    item.callback.reportEvent();
                }
                fragment.openPage(targetClass);
            }
        };


        // the touch listener reads the click listener back from the view's tag
        holder.setTag(R.id.imgView_shortcut_placeholder1, (Object) listener);
        holder.setOnClickListener(R.id.imgView_shortcut_placeholder1, listener);
        // Returning true from the touch listener stops the view's own click handling, so this
        // listener owns both the press feedback and the tap.
        holder.setOnTouchListener(R.id.imgView_shortcut_placeholder1, new ShortcutTouchListener());

    }

    private class ShortcutTouchListener implements View.OnTouchListener {
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            Logger.log("PluginFragment", event.toString());
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (Build.VERSION.SDK_INT > 11) {
                        // A new AnimatorSet is inflated on each event and aimed at the touched
                        // view.
                        AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(BaseApplication.getContext(), R.animator.scale_anim_zoom_in);
                        set.setTarget(v);
                        set.start();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (Build.VERSION.SDK_INT > 11) {
                        AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(BaseApplication.getContext(), R.animator.scale_anim_zoom_out);
                        set.setTarget(v);
                        set.start();
                    }
                    ((View.OnClickListener) v.getTag()).onClick(v);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    if (Build.VERSION.SDK_INT > 11) {
                        AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(BaseApplication.getContext(), R.animator.scale_anim_zoom_out);
                        set.setTarget(v);
                        set.start();
                    }
                    break;
            }
            return true;
        }
    }


}
