/*
 * Draws its text twice on each frame through the view's shared Paint. The first pass is a 5-pixel
 * solid white outline; the second is a fill that fades from top to bottom, from opaque white to
 * partly transparent white. Each draw then sets the Anton font on the view.
 */
package com.elsator.android.views.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import com.elsator.android.R;

public class GradientPriceTextView extends AppCompatTextView {
    public final int fillStartColor = Color.parseColor("#FFFFFF");
    public final int fillEndColor = Color.parseColor("#9AFFFFFF");
    public final int strokeColor = Color.parseColor("#ffffff");

    public GradientPriceTextView(Context context, AttributeSet attrs) {
        super(context, attrs, -1);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Clears any shadow, so neither pass draws one.
        getPaint().clearShadowLayer();

        // Stroke layer
        getPaint().setStyle(Paint.Style.STROKE);
        getPaint().setStrokeWidth(5f);  // make stroke thicker/bold
        // Both gradient colors are the same, so the stroke comes out as one solid color.
        getPaint().setShader(new LinearGradient(
                0, 0, 0, getHeight(),
                strokeColor, strokeColor,
                Shader.TileMode.CLAMP));
        // The outline is drawn first so the fill pass covers the inner half of the stroke and
        // leaves only its outer edge showing.
        super.onDraw(canvas);

        // Fill layer
        getPaint().setStyle(Paint.Style.FILL);
        // The gradient runs vertically from the top edge to the view's height. CLAMP holds the end
        // colors beyond those bounds.
        getPaint().setShader(new LinearGradient(
                0, 0, 0, getHeight(),
                fillStartColor, fillEndColor,
                Shader.TileMode.CLAMP));
        super.onDraw(canvas);

        // Set the custom font
        Typeface typeface = ResourcesCompat.getFont(getContext(), R.font.anton_regular); // must exist in res/font
        // The font is looked up and set on every draw, not once at construction.
        setTypeface(typeface);
    }
}
