// Stand-in for the AXWaveView wave-animation view (com.aghajari:AXWaveAnimation; not served by
// Maven Central): called members only. It draws one sine wave across the view whose height
// follows the amplitude it is given (a 16-bit audio level, 0 to 32767).
package com.aghajari.waveanimation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class AXWaveView extends View {
    private static final float MAX_AMPLITUDE = 32767f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float amplitude;

    public AXWaveView(Context context) {
        this(context, null);
    }

    public AXWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3f * getResources().getDisplayMetrics().density);
        paint.setColor(0xFF4F7DF3);
    }

    public float getAmplitude() {
        return amplitude;
    }

    public void setAmplitude(float amplitude) {
        this.amplitude = Math.max(0f, Math.min(amplitude, MAX_AMPLITUDE));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) return;
        float mid = h / 2f;
        float height = (h / 2f - paint.getStrokeWidth()) * (amplitude / MAX_AMPLITUDE);
        path.reset();
        path.moveTo(0, mid);
        for (int x = 1; x <= w; x++) {
            path.lineTo(x, mid - height * (float) Math.sin(2 * Math.PI * 2 * x / w));
        }
        canvas.drawPath(path, paint);
    }
}
