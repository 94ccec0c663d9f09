package com.garravio.base.ui.base;

/**
 * FragmentSwitcher calls this after committing each show or add.
 */
public interface OnFragmentShowListener {
    /**
     *
     * @param index the index of fragment in FragmentSwitcher.
     *
     * @see FragmentSwitcher
     */
    void onFragmentShown(int index);
}
