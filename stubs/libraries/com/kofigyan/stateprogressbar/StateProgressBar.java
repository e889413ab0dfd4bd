// Stand-in for the StateProgressBar library, written for this app from its callers: a view that
// keeps the current step of a form and draws the steps as numbered circles joined by a line,
// those up to the current one filled.
package com.kofigyan.stateprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class StateProgressBar extends View {

    public enum StateNumber {
        /**
         * Only three steps exist here, and all three are always drawn in fixed colours. The
         * library's enum goes up to FIVE, and its step count, colours and descriptions come from
         * settings that this stub ignores.
         */
        ONE(1), TWO(2), THREE(3);

        private final int value;

        StateNumber(int value) {
            this.value = value;
        }
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int currentState = 1;

    public StateProgressBar(Context context) {
        this(context, null);
    }

    public StateProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setCurrentStateNumber(StateNumber state) {
        currentState = state.value;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (40 * getResources().getDisplayMetrics().density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = StateNumber.values().length;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float radius = Math.min(width / count / 3f, (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f);
        paint.setTextSize(radius);
        for (int i = 1; i <= count; i++) {
            float cx = getPaddingLeft() + width * (2 * i - 1) / (2f * count);
            boolean done = i <= currentState;
            int color = done ? Color.rgb(0x1E, 0x88, 0xE5) : Color.rgb(0xBD, 0xBD, 0xBD);
            paint.setColor(color);
            if (i < count) {
                paint.setStrokeWidth(radius / 4);
                paint.setColor(i < currentState ? color : Color.rgb(0xBD, 0xBD, 0xBD));
                canvas.drawLine(cx, cy, cx + width / count, cy, paint);
                paint.setColor(color);
            }
            canvas.drawCircle(cx, cy, radius, paint);
            paint.setColor(done ? Color.WHITE : Color.BLACK);
            canvas.drawText(String.valueOf(i), cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }
}
