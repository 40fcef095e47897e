/*
 * Helper bound to one fragment and a VisibilityListener that turns the fragment's resume state and
 * user-visible hint into onVisibleStateChanged calls, with causedByUser set for the hint-driven
 * calls from onUserVisible and onUserInvisible. onVisibilityChanged also pushes the change down to
 * child fragments that implement VisibilityListener, hiding those hinted visible and showing again
 * those pending hide, through setUserVisibleHint. The flag accessors just store a boolean for
 * callers.
 */
package com.qualatec.cloudcampus.ui.base;

import android.support.v4.app.Fragment;

import java.util.List;

/**
 * 跟随Fragment触发相关的{@link Fragment#onPause()} onResume()等事件并协调子Fragment
 */
public class FragmentVisibilityHelper {

    private static final String TAG    = "FragmentUserVisible";
    private static final boolean DEBUG = false;

    private Fragment         fragment;
    private VisibilityListener listener;

    private String  label;
    private boolean flag;

    public FragmentVisibilityHelper(Fragment fragment, VisibilityListener listener) {
        super();
        this.fragment = fragment;
        this.listener = listener;
        this.label = null;
    }

    /**
     * Acts only when this fragment is hinted visible but its parent is not; the listener then gets
     * onChildHidden(true) and onChildVisible(false).
     */
    public void onParentHidden() {
        if (fragment.getUserVisibleHint()) {
            Fragment parentFragment = fragment.getParentFragment();
            if (parentFragment != null && !parentFragment.getUserVisibleHint()) {
                listener.onChildHidden(true);
                listener.onChildVisible(false);
            }
        }
    }

    public void onUserVisible() {
        if (fragment.getUserVisibleHint()) {
            listener.onVisibleStateChanged(true, true);
        }
    }

    public void onUserInvisible() {
        if (fragment.getUserVisibleHint()) {
            listener.onVisibleStateChanged(false, true);
        }
    }

    public void onVisibilityChanged(boolean visible) {
        // The listener hears about the change only while the fragment is resumed; children are
        // walked only while it is attached to an activity.
        if (fragment.isResumed()) {
            listener.onVisibleStateChanged(visible, false);
        }

        if (fragment.getActivity() != null) {
            List<Fragment> fragments = fragment.getChildFragmentManager().getFragments();
            if (visible) {
                // [visible] branch
                if (fragments != null && fragments.size() > 0) {
                    //开始显示父Fragment, 遍历所有子Fragment中,之前被onParentHidden置不可见与挂起的Fragment
                    for (Fragment f : fragments) {
                        if (f instanceof VisibilityListener) {
                            VisibilityListener vListener = (VisibilityListener) f;
                            //挂起状态才需要显示
                            if (vListener.isPendingHide()) {
                                // Only children pending hide are shown again; the listener call
                                // onChildHidden(false) comes before the hint is set to true.
                                vListener.onChildHidden(false);

                                f.setUserVisibleHint(true);
                            }
                        }
                    }
                }
            } else {
                // [Hidden] branch
                if (fragments != null && fragments.size() > 0) {
                    for (Fragment f : fragments) {
                        if (f instanceof VisibilityListener) {
                            VisibilityListener vListener = (VisibilityListener) f;
                            //可见状态才需要隐藏
                            if (f.getUserVisibleHint()) {
                                // Only children currently hinted visible are hidden;
                                // onChildHidden(true) comes before the hint is cleared.
                                vListener.onChildHidden(true);

                                f.setUserVisibleHint(false);
                            }
                        }
                    }
                }
            }
        }
    }

    public boolean isVisibleToUser() {
        // Needs both: a resumed fragment with a false hint, or a hinted one not yet resumed,
        // counts as not visible.
        return fragment.isResumed() && fragment.getUserVisibleHint();
    }

    public boolean isFlagged() {
        return flag;
    }

    public void setFlagged(boolean flag) {
        this.flag = flag;
    }

    public interface VisibilityListener {
        boolean isPendingShow();

        boolean isPendingHide();

        void onChildHidden(boolean fromSelf);

        void onChildVisible(boolean fromSelf);

        void onVisibleStateChanged(boolean visible, boolean causedByUser);
    }
}
