/*
 * Builds one equal-width tab per fragment from a helper that both switches fragments and describes
 * them. A tap asks the helper to switch. The helper's show callback, not the tap, then updates
 * which tab is selected and passes the index on to the outside listener. Tab LOGIN_TAB goes to the
 * login listener when one is set.
 */
package com.garravio.base.ui.widgets;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garravio.base.ui.base.FragmentSwitcher;
import com.garravio.base.ui.base.OnFragmentShowListener;

/**
 * Bottom bar of tabs, each an icon over a title. A tap shows the tab's fragment through the
 * FragmentSwitcher; the tab that needs a signed-in user is handed to the LoginHandleListener
 * instead, which switches once the user is signed in. The selected tab follows every switch.
 */
public class MainTabView extends LinearLayout {

    /**
     * Supplies the icon and title for each position, and the count decides how many tabs exist.
     */
    public interface Adapter {
        int getFragmentCount();

        <T extends Fragment> T getFragment(int position);

        CharSequence getPageTitle(Context context, int position);

        int getPageIconResId(int position);
    }

    public interface LoginHandleListener {
        void handleLogin(int index);
    }

    // The work-bench tab (IndexActivity.handleLogin switches to it after login).
    private static final int LOGIN_TAB = 1;

    /**
     * Null until setFragmentHelper is called, so taps before that do nothing.
     */
    private FragmentSwitcher fragmentHelper;
    private OnFragmentShowListener mFragmentShowListener;
    private LoginHandleListener mLoginHandleListener;

    public MainTabView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public MainTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Builds one tab per fragment of the helper and listens to its switches.
     */
    public <H extends FragmentSwitcher & Adapter> void setFragmentHelper(H helper) {
        // Calling this again replaces all tabs and the helper's show listener.
        fragmentHelper = helper;
        removeAllViews();
        for (int i = 0; i < helper.getFragmentCount(); i++) {
            // Zero width with weight 1 shares the bar equally among the tabs.
            addView(createTab(helper, i), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        helper.setOnFragmentShowListener(new OnFragmentShowListener() {
            @Override
            public void onFragmentShown(int index) {
                // Selected state follows the child index, so tab order must match fragment index.
                for (int i = 0; i < getChildCount(); i++) {
                    getChildAt(i).setSelected(i == index);
                }
                if (mFragmentShowListener != null) {
                    mFragmentShowListener.onFragmentShown(index);
                }
            }
        });
    }

    public void setMFragmentShowListener(OnFragmentShowListener listener) {
        mFragmentShowListener = listener;
    }

    public void setMLoginHandleListener(LoginHandleListener listener) {
        mLoginHandleListener = listener;
    }

    private View createTab(Adapter adapter, final int index) {
        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(getContext());
        icon.setImageResource(adapter.getPageIconResId(index));
        // Icon and title copy the tab's pressed and selected state, so their state-list drawables
        // and colors follow the tab.
        icon.setDuplicateParentStateEnabled(true);
        tab.addView(icon);
        TextView title = new TextView(getContext());
        title.setText(adapter.getPageTitle(getContext(), index));
        title.setDuplicateParentStateEnabled(true);
        tab.addView(title);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When a login listener is set, the login tab never switches here, whatever the
                // sign-in state, and the listener decides instead. Without a listener, it switches
                // like the other tabs.
                if (index == LOGIN_TAB && mLoginHandleListener != null) {
                    mLoginHandleListener.handleLogin(index);
                } else if (fragmentHelper != null) {
                    fragmentHelper.switchTo(index);
                }
            }
        });
        return tab;
    }
}
