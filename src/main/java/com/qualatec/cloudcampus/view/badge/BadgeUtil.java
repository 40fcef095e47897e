/*
 * Shows or hides a badge on an icon view according to a Count. The badge is fetched from the
 * view's tag, or created and stored there on first use. Its text is then set from the count's type
 * and value.
 */
package com.qualatec.cloudcampus.view.badge;

import android.content.Context;
import android.view.View;

import com.fernandocejas.arrow.optional.Optional;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.module.push.CountHelper;
import com.qualatec.thrift.plugin.Count;

/**
 * 主要为了给图标更新Badge
 */
public class BadgeUtil {

    /**
     * When the count fails validation, the badge is hidden but its previous text is left in place.
     * A type other than the two handled cases keeps the old text and still shows the badge.
     */
    public static void updateBadge(Count count, Context mContext, View icon_view, BadgeCallback callback) {
        Optional<BadgeView> opBadgeView = getOrCreateBadge(mContext, icon_view, callback);
        if (opBadgeView.isPresent()) {
            if (CountHelper.validateCount(count)){
                switch (count.getType()) {
                    case CountType_Num:
                        try {
                            // Numbers above 99 collapse to "99+": a value of "150" shows "99+",
                            // while "42" shows as given. A value that does not parse falls back to
                            // the raw string.
                            int num = Integer.parseInt(count.getValue());
                            opBadgeView.get().setText(num > 99 ? "99+" : count.getValue());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            opBadgeView.get().setText(count.getValue());//未知转换异常 还是得显示吧
                        }
                        break;
                    case CountType_Text:
                        opBadgeView.get().setText(count.getValue());
                        break;

                }
                opBadgeView.get().show();
            }else{
                opBadgeView.get().hide();
            }

        }

    }

    /**
     * The badge is cached under the redot_tag key of the icon view, so repeated calls reuse one
     * BadgeView per view. The callback fires only when a new one is made. A null view yields an
     * absent Optional, which makes updateBadge do nothing.
     */
    private static Optional<BadgeView> getOrCreateBadge(Context mContext, View icon_view, BadgeCallback callback) {
        BadgeView badgeView = null;
        if (icon_view != null) {
            badgeView = (BadgeView) icon_view.getTag(R.id.redot_tag);
            if (badgeView == null) {
                badgeView = new BadgeView(mContext, icon_view);
                if (callback != null) {
                    callback.onBadgeCreated(badgeView);
                }
                icon_view.setTag(R.id.redot_tag, badgeView);
            }
        }
        return Optional.fromNullable(badgeView);
    }

    public interface BadgeCallback {
        void onBadgeCreated(BadgeView badgeview);
    }

}
