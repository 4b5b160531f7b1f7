/*
 * Text field that paints its own rectangle behind the selection in place of the platform
 * highlight. selectAllText selects everything and arms a one-shot flag. The next ACTION_DOWN in
 * onTouchEvent clears that flag and collapses the selection to a caret at the touched spot.
 * onSelectionChanged invalidates the view, so onDraw repaints the rectangle after every selection
 * change.
 */
package com.selbedex.crabapple.ai.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import kotlin.ranges.RangesKt;

/**
 * 笔记标题输入框：全选后以自绘背景高亮标题，首次按下时取消全选并将光标移到按下位置。
 */
public final class AiNoteHistoryTitleEditText extends AppCompatEditText {
    public final Paint selectionPaint;
    /**
     * Set by selectAllText even when the text is empty; only the next ACTION_DOWN clears it.
     */
    public boolean selectAllPending;

    public AiNoteHistoryTitleEditText(Context context) {
        this(context, null, 6, 0);
    }

    public AiNoteHistoryTitleEditText(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 4, 0);
    }

    public AiNoteHistoryTitleEditText(Context context, AttributeSet attributeSet, int style) {
        super(context, attributeSet, style);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0x334699FF);
        paint.setStyle(Paint.Style.FILL);
        this.selectionPaint = paint;
        // A highlight color of 0 is transparent, so only selectionPaint marks the selection.
        setHighlightColor(0);
    }

    // 按掩码补全默认参数
    public AiNoteHistoryTitleEditText(Context context, AttributeSet attributeSet, int mask, int marker) {
        // Bit 2 drops the attribute set, and bit 4 picks the editTextStyle theme attribute,
        // otherwise style 0. The one-argument constructor passes 6, which gives null attributes
        // and editTextStyle. The two-argument constructor passes 4, which keeps its attributes and
        // uses editTextStyle.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? android.R.attr.editTextStyle : 0);
    }

    public final void selectAllText() {
        CharSequence text = getText();
        if (text == null) {
            return;
        }
        if (text.length() > 0) {
            setSelection(0, text.length());
        }
        this.selectAllPending = true;
    }

    @Override // androidx.appcompat.widget.AppCompatTextView, android.widget.TextView, android.view.View
    public final void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        if (layout != null) {
            int selStart = getSelectionStart();
            int selEnd = getSelectionEnd();
            // A caret or a missing selection draws nothing.
            if (selStart >= 0 && selEnd > selStart) {
                float left = getPaddingLeft();
                float start = layout.getPrimaryHorizontal(selStart);
                float end = layout.getPrimaryHorizontal(selEnd);
                // The rectangle starts at selStart and spans the full height. With padding 16,
                // selStart at x 40 and selEnd at x 120, it runs from x 56 to x 136.
                canvas.drawRect(left + start, 0.0f, left + end, getHeight(), this.selectionPaint);
            }
        }
        // Runs after the rectangle so the text is drawn on top of it.
        super.onDraw(canvas);
    }

    @Override // android.widget.TextView
    public final void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        invalidate();
    }

    @Override // android.widget.TextView, android.view.View
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        if (this.selectAllPending && motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            this.selectAllPending = false;
            int offset = getOffsetForPosition(motionEvent.getX(), motionEvent.getY());
            CharSequence text = getText();
            // Clamped to the text range: with 5 characters an offset of 7 becomes 5, and null text
            // gives 0. The event still goes on to super afterwards.
            setSelection(RangesKt.coerceIn(offset, 0, text == null ? 0 : text.length()));
        }
        return super.onTouchEvent(motionEvent);
    }
}
