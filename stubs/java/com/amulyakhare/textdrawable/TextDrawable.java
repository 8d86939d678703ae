// Stand-in for the TextDrawable library (com.amulyakhare:textdrawable), which no served registry
// has: a round drawable of one colour with text (a user's initial) centred on it.
package com.amulyakhare.textdrawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class TextDrawable extends Drawable {
  private final String text;
  private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

  private TextDrawable(String text, int color) {
    this.text = text == null ? "" : text;
    fill.setColor(color);
    textPaint.setColor(0xFFFFFFFF);
    textPaint.setTextAlign(Paint.Align.CENTER);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Only round drawables with default settings are built here; the library's builder also offers
   * rectangles and a configuration step for font, border and text size.
   */
  public static class Builder {
    public TextDrawable buildRound(String text, int color) {
      return new TextDrawable(text, color);
    }
  }

  @Override
  public void draw(Canvas canvas) {
    Rect r = getBounds();
    float radius = Math.min(r.width(), r.height()) / 2f;
    canvas.drawCircle(r.exactCenterX(), r.exactCenterY(), radius, fill);
    textPaint.setTextSize(radius);
    float y = r.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2f;
    canvas.drawText(text, r.exactCenterX(), y, textPaint);
  }

  @Override
  public void setAlpha(int alpha) {
    fill.setAlpha(alpha);
    textPaint.setAlpha(alpha);
  }

  @Override
  public void setColorFilter(ColorFilter colorFilter) {
    fill.setColorFilter(colorFilter);
  }

  @Override
  public int getOpacity() {
    return PixelFormat.TRANSLUCENT;
  }
}
