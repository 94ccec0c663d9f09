/*
 * Shows one fragment at a time in a container view, picked by index from the fragments a subclass
 * supplies through getFragment. switchTo hides the fragment at the current index, stores the new
 * index, then shows that one. The first time a fragment is shown it is added to the container;
 * after that it is only shown, so fragments stay attached between switches. Each hide or show is
 * its own transaction, committed with state loss allowed, and the listener gets the index after
 * every show.
 */
package com.garravio.base.ui.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import kotlin.jvm.internal.Intrinsics;

public abstract class FragmentSwitcher {
    private final FragmentManager fragmentManager;
    private final int containerId;
    private OnFragmentShowListener listener;
    /**
     * Starts at 0. hideFragment only acts on a fragment that is added and visible, so the first
     * switchTo works before anything has been shown.
     */
    private int currentIndex;
    private FragmentTransaction transaction;

    /**
     * isAdded and isHidden are checked on the returned object, so each index must give back the
     * same fragment instance on every call.
     */
    public abstract <T extends Fragment> T getFragment(int index);

    public abstract int getFragmentCount();

    public final void setOnFragmentShowListener(OnFragmentShowListener onFragmentShowListener) {
        Intrinsics.checkParameterIsNotNull(onFragmentShowListener, "onFragmentShowListener");
        this.listener = onFragmentShowListener;
    }

    public final void hideFragment() {
        Fragment fragment = this.getFragment(currentIndex);
        if (fragment.isAdded() && !fragment.isHidden()) {
            if (transaction == null) {
                transaction = fragmentManager.beginTransaction();
            }
            if (transaction == null) {
                Intrinsics.throwNpe();
            }
            transaction.hide(fragment).commitAllowingStateLoss();
            // Cleared after commit because a committed transaction cannot be reused; the next hide
            // or show begins a new one.
            transaction = null;
        }
    }

    public final void showFragment() {
        Fragment fragment = this.getFragment(currentIndex);
        if (!fragment.isAdded()) {
            if (transaction == null) {
                transaction = fragmentManager.beginTransaction();
            }
            if (transaction == null) {
                Intrinsics.throwNpe();
            }
            transaction.add(containerId, fragment).commitAllowingStateLoss();
            if (listener != null) {
                listener.onFragmentShown(currentIndex);
            }
        } else {
            if (transaction == null) {
                this.transaction = fragmentManager.beginTransaction();
            }
            if (transaction == null) {
                Intrinsics.throwNpe();
            }
            transaction.show(fragment).commitAllowingStateLoss();
            if (listener != null) {
                listener.onFragmentShown(currentIndex);
            }
        }

        transaction = null;
    }

    public final void switchTo(int index) {
        this.hideFragment();
        currentIndex = index;
        this.showFragment();
    }

    public final int getCurrentIndex() {
        return currentIndex;
    }

    public FragmentSwitcher(FragmentManager mFragmentManager, int containerId) {
        super();
        Intrinsics.checkParameterIsNotNull(mFragmentManager, "mFragmentManager");
        this.fragmentManager = mFragmentManager;
        this.containerId = containerId;
    }
}
