/*
 * Long-click callback receiving the position and item; returns a boolean.
 */
package com.garravio.base.ui.base;

public interface OnItemLongClickListener<T> {
    boolean onItemLongClick(int position,T item);
}
