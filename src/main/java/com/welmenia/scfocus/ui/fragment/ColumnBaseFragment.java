/*
 * Base for column pages. It records whether the parent page is visible, owns an optional floating
 * video player placed in a given container, and turns orientation changes into landscape or
 * portrait hooks. initFloat creates the player at most once. The player is released, but not
 * discarded, when the page is hidden or its view is destroyed.
 */
package com.welmenia.scfocus.ui.fragment;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.widget.AbsoluteLayout;

import com.welmenia.scfocus.base.BaseActivity;
import com.welmenia.scfocus.base.BaseFragment;
import com.welmenia.scfocus.ui.utils.FloatVideoUtils;

/**
 * 栏目页的基类：父页面是否显示、列表中的浮动播放器、横竖屏
 */
public class ColumnBaseFragment extends BaseFragment {

    /**
     * Starts true and changes only through the setter.
     */
    protected boolean parentShowing = true;
    protected FloatVideoUtils floatVideoUtils;

    public void setParentShowing(boolean parentShowing) {
        this.parentShowing = parentShowing;
    }

    /**
     * 在 container 中准备浮动播放器，刚建好时返回 true
     */
    protected boolean initFloat(View itemView, AbsoluteLayout container, int topOffset) {
        // The first call creates the player. Later calls keep the existing one, even after it was
        // released, and return false.
        if (floatVideoUtils != null) {
            return false;
        }
        floatVideoUtils = new FloatVideoUtils(container, topOffset);
        return true;
    }

    protected void actionToPortrait() {
        if (getActivity() != null) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public void addInvitation(int taskId) {
        // Forwarded only when the host is a BaseActivity, with false as the second argument; other
        // hosts ignore the call.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).addInvitation(taskId, false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Releasing on hide stops playback when another page covers this one.
        if (hidden && floatVideoUtils != null) {
            floatVideoUtils.release();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Every orientation other than landscape, including undefined, goes to the portrait hook.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            onChangedToLandscape(newConfig);
        } else {
            onChangedToPortrait(newConfig);
        }
    }

    protected void onChangedToLandscape(Configuration newConfig) {
    }

    protected void onChangedToPortrait(Configuration newConfig) {
    }

    @Override
    public void onDestroyView() {
        // Stops playback along with the view. The instance is kept, so a later initFloat reuses
        // it.
        if (floatVideoUtils != null) {
            floatVideoUtils.release();
        }
        super.onDestroyView();
    }
}
