/*
 * Keeps the keyboard's action or enter key available even when the editor's imeOptions request
 * none. The flag is removed only after the superclass has filled in the editor attributes and
 * returned a connection. A null connection makes the method throw rather than return null.
 */
package com.garravio.base.ui.widgets;

import android.content.Context;
import android.support.v7.appcompat.R;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import kotlin.jvm.internal.Intrinsics;

/**
 * Description: 创建输入连接时清除 imeOptions 中 flagNoEnterAction 标识的 EditText
 */
public class EnterActionEditText extends AppCompatEditText {

    public EnterActionEditText(Context context) {
        this(context,null);
    }

    public EnterActionEditText(Context context, AttributeSet attrs) {
        // Uses the appcompat editTextStyle attribute as the default style, so the shorter
        // constructors get standard EditText styling.
        this(context, attrs,R.attr.editTextStyle);
    }

    public EnterActionEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        Intrinsics.checkParameterIsNotNull(outAttrs, "outAttrs");
        InputConnection inputConnection = super.onCreateInputConnection(outAttrs);
        if (inputConnection != null) {
            // This must run after super has written imeOptions, or the platform would set the flag
            // again.
            outAttrs.imeOptions &= ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
        }

        // A null connection from super fails here with an exception instead of being returned.
        Intrinsics.checkExpressionValueIsNotNull(inputConnection, "inputConnection");
        return inputConnection;
    }


}
