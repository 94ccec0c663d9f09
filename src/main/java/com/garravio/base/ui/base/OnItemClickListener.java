/*
 * Click callback receiving the adapter position and the item at it.
 */
package com.garravio.base.ui.base;

public interface OnItemClickListener<T> {
    void onItemClick(int position, T item);
}
