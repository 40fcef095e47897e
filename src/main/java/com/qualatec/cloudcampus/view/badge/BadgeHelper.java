package com.qualatec.cloudcampus.view.badge;

import android.content.Context;
import android.view.View;

import com.qualatec.thrift.plugin.Count;

/**
 * Shows a Count as a badge on a view (see BadgeUtil), styling the badge when it is first made.
 */
public class BadgeHelper {

    public interface Styler {
        void style(BadgeView badgeView);
    }

    public static void show(Count count, Context context, View view, final Styler styler) {
        BadgeUtil.updateBadge(count, context, view, styler == null ? null : new BadgeUtil.BadgeCallback() {
            @Override
            public void onBadgeCreated(BadgeView badgeView) {
                styler.style(badgeView);
            }
        });
    }
}
