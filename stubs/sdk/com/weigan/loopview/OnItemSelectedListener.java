/*
 * Stand-in for LoopView's selection callback (com.weigan.loopview.OnItemSelectedListener), the
 * wheel picker that no registry here serves: told the index the wheel settled on.
 */
package com.weigan.loopview;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
