/*
 * Builds a horizontal quantity stepper in code: a minus button, a 1dp divider, a centre number,
 * another divider and a plus button. The centre is a clickable TextView when the type attribute is
 * 1 and an editable numeric field otherwise, and both paths store a clamped value in currentNum.
 * Button taps and selectNum go through updateNum, which writes the centre view and then calls
 * updateButtons; typed text goes through the text watcher straight to updateButtons. updateButtons
 * greys a button at its bound and, unless silent, notifies the OnHandlerListener and shows limit
 * toasts.
 */
package com.garravio.base.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.AndroidUtils;
import org.jetbrains.anko.Sdk15ListenersKt;
import com.valrelix.fransnana.R;
import org.jetbrains.anko.__TextWatcher;
import unnamed.ToastUtil;
import kotlin.Unit;

/**
 * 计数器View
 */
public final class NumberLayout extends LinearLayout {

    private TextView mMinusTv;
    private TextView mPlusTv;
    private TextView mNumTv;
    private EditText mEditText;

    private int currentNum = 1;
    private int minNum = 1;
    private int maxNum = Integer.MAX_VALUE;
    private OnHandlerListener onHandlerListener;

    public NumberLayout(Context context) {
        this(context, null);
    }

    public NumberLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Children are added in visual order, so initMinusButton must run before the centre view and
     * initPlusButton after it. readAttributes runs first because minHeight, textSize and type
     * shape every child created below.
     */
    public NumberLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(HORIZONTAL);
        readAttributes(context, attrs);
        initBackground();
        initMinusButton();
        addDivider();
        if (type == 1) {
            initNumText();
        } else {
            initEditText();
        }
        addDivider();
        initPlusButton();

        // Silent, so building the view neither calls the listener nor shows a toast, yet the
        // buttons still get their initial colours. setListeners comes last because it only
        // attaches to the centre view that exists; mNumTv or mEditText stays null depending on
        // type.
        updateNum(currentNum, true);
        setListeners();
    }

    /**
     * The centre gets weight 4 and each button weight 3, so after the two fixed 1dp dividers the
     * remaining width splits 3:4:3.
     */
    private final float textWeight = 4f;
    private final float buttonWeight = 3f;
    /**
     * Field initializers run after super() returns but before the constructor body, so these
     * defaults already hold when readAttributes uses them as fallbacks.
     */
    private final int defaultMinHeight = AndroidUtils.dpToPx(getContext(), 30);
    private final int defaultTextSize = AndroidUtils.spToPx(getContext(), 12);
    private final int defaultType = 1;

    /**
     * xml配置属性
     */
    private int minHeight = defaultMinHeight;
    private float textSize = defaultTextSize;
    private int type = defaultType;

    private final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.NumberLayout);
        minHeight = array.getDimensionPixelSize(R.styleable.NumberLayout_minHeight, defaultMinHeight);
        // The dimension is read as whole pixels and later applied with COMPLEX_UNIT_PX, so it is
        // not scaled a second time.
        textSize = array.getDimensionPixelSize(R.styleable.NumberLayout_numTextSize, defaultTextSize);
        type = array.getInteger(R.styleable.NumberLayout_type, defaultType);
        array.recycle();
    }

    /**
     * Clamps num, stores it as currentNum and shows it in whichever centre view exists; silent is
     * passed on so updateButtons can decide whether the listener and toasts fire.
     */
    private final void updateNum(int num, boolean silent) {
        int verifyNum = AndroidUtils.clampInt(minNum, maxNum, num);
        currentNum = verifyNum;
        if (type == 1) {
            if (mNumTv != null) mNumTv.setText(String.valueOf(verifyNum));
        } else {
            // The text watcher would report this number as typed; updateButtons below reports it.
            settingText = true;
            if (mEditText != null) mEditText.setText(String.valueOf(verifyNum));
            settingText = false;
            // Moves the cursor to the end of the new text.
            if (mEditText != null) mEditText.setSelection(mEditText != null && mEditText.getText() != null ? mEditText.getText().toString().length() : 0);
        }
        updateButtons(verifyNum, silent);
    }

    private final void initEditText() {
        mEditText = new EditText(getContext());
        LayoutParams lp = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, textWeight);
        if (mEditText != null) mEditText.setLayoutParams(lp);
        if (mEditText != null) mEditText.setMinHeight(minHeight);
        if (mEditText != null) mEditText.setBackground(null);
        if (mEditText != null) mEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        if (mEditText != null) mEditText.setSingleLine(true);
        if (mEditText != null) mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        if (mEditText != null) mEditText.setText(String.valueOf(currentNum));
        if (mEditText != null) mEditText.setGravity(Gravity.CENTER);
        if (mEditText != null) mEditText.setSelection(mEditText != null && mEditText.getText() != null ? mEditText.getText().toString().length() : 0);
        // The filter keeps a reference to the field so it can overwrite it with max; setMaxNum
        // later updates this same instance.
        numFilter = new MaxNumFilter(maxNum, mEditText);
        if (mEditText != null) mEditText.setFilters(new MaxNumFilter[]{numFilter});
        addView(mEditText);
    }

    private MaxNumFilter numFilter;

    private boolean settingText;

    private final void initNumText() {
        mNumTv = createButton(textWeight);
        if (mNumTv != null) mNumTv.setText(String.valueOf(currentNum));
        addView(mNumTv);
    }

    private final void initMinusButton() {
        mMinusTv = createButton(buttonWeight);
        mMinusTv.setText("－");
        addView(mMinusTv);
    }

    private final void initPlusButton() {
        mPlusTv = createButton(buttonWeight);
        mPlusTv.setText("＋");
        mPlusTv.getPaint().setFakeBoldText(true);
        addView(mPlusTv);
    }

    private final void addDivider() {
        View divider = new View(getContext());
        // Width is 1dp and height is minHeight, centred vertically, so the divider does not
        // stretch to the full row height.
        LayoutParams lp = new LayoutParams(AndroidUtils.dpToPx(getContext(), 1), minHeight);
        lp.gravity = Gravity.CENTER_VERTICAL;
        divider.setLayoutParams(lp);
        divider.setBackgroundColor(Color.GRAY);
        addView(divider);
    }

    private final void initBackground() {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.WHITE);
        // The corner radius is 5 raw pixels, while the stroke width is converted from dp.
        shape.setCornerRadius(5);
        shape.setStroke(AndroidUtils.dpToPx(getContext(), 1), Color.GRAY);
        setBackground(shape);
    }

    private final TextView createButton(float weight) {
        TextView textView = new TextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // Zero width with a weight lets the LinearLayout share out the width by weight;
        // MATCH_PARENT height makes the button as tall as the row.
        LayoutParams lp = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, weight);
        textView.setMinHeight(minHeight);
        textView.setLayoutParams(lp);
        textView.setTextColor(Color.BLACK);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    private final void setListeners() {
        Sdk15ListenersKt.onClick(mMinusTv, view -> {
            // Steps only while strictly inside the bound; at the bound it only shows the toast.
            // E.g. minNum 1 and currentNum 1: no change, and the toast shows 1.
            if (currentNum > minNum) {
                currentNum--;
                updateNum(currentNum, false);
                return Unit.INSTANCE;
            }
            showMinToast(minNum);
            return Unit.INSTANCE;
        });
        Sdk15ListenersKt.onClick(mPlusTv, view -> {
            if (currentNum < maxNum) {
                currentNum++;
                updateNum(currentNum, false);
                return Unit.INSTANCE;
            }
            showMaxToast(maxNum);
            return Unit.INSTANCE;
        });
        if (mNumTv != null) {
            Sdk15ListenersKt.onClick(mNumTv, view -> {
                // A maximum of 0 disables the number-click callback.
                if (maxNum == 0) return Unit.INSTANCE;
                if (onHandlerListener != null) {
                    onHandlerListener.onNumClick(currentNum);
                }
                return Unit.INSTANCE;
            });
        }
        if (mEditText != null) {
            // 输入内容变化后校验数量并刷新按钮状态
            Sdk15ListenersKt.textChangedListener(mEditText, receiver -> {
                ((__TextWatcher) receiver).afterTextChanged(editable -> {
                    // Skips changes that updateNum writes itself.
                    if (settingText) return Unit.INSTANCE;
                    // An empty field counts as 1 before clamping.
                    int num = TextUtils.isEmpty(String.valueOf(editable)) ? 1 : Integer.parseInt(String.valueOf(editable));
                    // Typed input is clamped to [minNum, maxNum]. The field text is not
                    // rewritten, so an empty field stays empty while currentNum becomes minNum.
                    int verifyNum = AndroidUtils.clampInt(minNum, maxNum, num);
                    currentNum = verifyNum;
                    updateButtons(verifyNum, false);
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Clamps and shows num without calling the listener or showing toasts. It is also the way to
     * re-clamp currentNum and recolour the buttons after changing a bound, since the bound setters
     * do not touch currentNum.
     */
    public final void selectNum(int num) {
        updateNum(num, true);
    }

    /**
     * 获得当前数量
     */
    public final int getCurrentNum() {
        return currentNum;
    }

    /**
     * 设置最大数量
     */
    public final void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
        if (numFilter != null) numFilter.setMax(maxNum);
    }

    /**
     * 设置最小数量
     */
    public final void setMinNum(int minNum) {
        // Only the stepper bound changes; MaxNumFilter keeps its own lower bound of 1 for typed
        // text.
        this.minNum = minNum;
    }

    /**
     * Greys each button whose bound verifyNum has reached. When not silent it reports verifyNum
     * and toasts at a bound: e.g. maxNum 5 and plus from 4 gives onNumChanged(5), the maximum
     * toast with 5, and a grey plus. The min toast is skipped when verifyNum is 1 or less, so
     * stepping down to a minimum of 1 stays quiet, and the max toast is skipped when verifyNum is
     * 0.
     */
    private final void updateButtons(int verifyNum, boolean silent) {
        boolean reachMax = verifyNum >= maxNum;
        boolean reachMin = verifyNum <= minNum;
        mMinusTv.setTextColor(verifyNum <= minNum ? Color.GRAY : Color.BLACK);
        mPlusTv.setTextColor(verifyNum >= maxNum ? Color.GRAY : Color.BLACK);
        if (!silent) {
            if (onHandlerListener != null) {
                onHandlerListener.onNumChanged(verifyNum);
            }
            if (reachMin && verifyNum > 1) showMinToast(verifyNum);
            if (reachMax && verifyNum != 0) showMaxToast(verifyNum);
        }
    }

    private final void showMinToast(int minNum) {
        ToastUtil.show("最少要买" + minNum + "件哦~");
    }

    private final void showMaxToast(int maxNum) {
        ToastUtil.show("最多只能买" + maxNum + "件哦~");
    }

    /**
     * 设置事件监听
     */
    public final void setOnHandlerListener(final OnHandlerListener onHandlerListener) {
        this.onHandlerListener = onHandlerListener;
    }

    /**
     * Accepts an edit only if the old text with the new text spliced in at dstart..dend parses to
     * an int in [1, max]; a deletion is always accepted. A value above max replaces the field
     * with max. Anything unparsable, including an int overflow, is dropped.
     */
    public static final class MaxNumFilter implements InputFilter {
        private int max;
        private final EditText editText;

        public MaxNumFilter(int max, EditText editText) {
            this.max = max;
            this.editText = editText;
        }

        public final void setMax(int maxNum) {
            this.max = maxNum;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            try {
                // start equals end when nothing is inserted, as in a pure deletion; returning null
                // keeps the edit as made.
                if (start == end) return null;
                // Builds the text the field would hold after the edit. E.g. dest "12", typing "3"
                // at the end, max 100: input is "123", above max, so the field is set to "100" and
                // the typed "3" is dropped.
                String input = dest.subSequence(0, dstart) + "" + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
                int num = Integer.parseInt(input);
                if (1 <= num && num <= max) return null;
                if (editText != null) editText.setText(String.valueOf(max));
                if (editText != null)
                    editText.setSelection(editText.getText().toString().length());
                return "";
            } catch (NumberFormatException e) {
                // 非数字输入一律拒绝
            }
            return "";
        }
    }

    /**
     * Both callbacks receive the clamped quantity: onNumChanged after a non-silent change,
     * onNumClick when the TextView centre is tapped.
     */
    public interface OnHandlerListener {
        /**
         * 数量变化监听
         */
        void onNumChanged(int num);

        /**
         * 数量View点击
         */
        void onNumClick(int num);
    }
}
