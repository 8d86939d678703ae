package com.elsator.android.views.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The streak screens' day count: the text drawn twice, first a black outline, then the text colour
 * filling it.
 */
public class TextViewOutline extends AppCompatTextView {
    private final int outlineColor = Color.BLACK;
    private final float outlineWidth = 4f * getResources().getDisplayMetrics().density;
    private boolean drawing;

    public TextViewOutline(Context context) {
        super(context);
    }

    public TextViewOutline(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewOutline(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // TextView.onDraw paints with the current text colour, so each pass sets it; the redraw
        // that setTextColor asks for is held back while drawing.
        ColorStateList textColors = getTextColors();
        drawing = true;
        getPaint().setStyle(Paint.Style.STROKE);
        getPaint().setStrokeWidth(outlineWidth);
        setTextColor(outlineColor);
        super.onDraw(canvas);
        // Fill pass over the inner half of the outline.
        getPaint().setStyle(Paint.Style.FILL);
        setTextColor(textColors);
        super.onDraw(canvas);
        drawing = false;
    }

    @Override
    public void invalidate() {
        if (!drawing) {
            super.invalidate();
        }
    }
}
