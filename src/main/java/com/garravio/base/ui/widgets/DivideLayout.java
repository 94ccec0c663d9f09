/*
 * A LinearLayoutCompat forced to horizontal orientation. It stores an ItemClickDividerListener set
 * through setItemClickDividerListener, along with fixed divider sizes of 3 and 10. Both shorter
 * constructors reach the three-argument one, passing null attributes and a zero style attribute.
 */
package com.garravio.base.ui.widgets;

import android.content.Context;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;

public final class DivideLayout extends LinearLayoutCompat {

    public interface ItemClickDividerListener{
    }
    
    public DivideLayout(Context context) {
        this(context, null);
    }

    public DivideLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DivideLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }
    
    public void setItemClickDividerListener(ItemClickDividerListener listener){
        this.itemClickDividerListener = listener;
    }
    
    private ItemClickDividerListener itemClickDividerListener;
    
    private final int dividerWidth = 3;
    private final int dividerHeight = 10;
}
