// Stand-in for the dots indicator library (com.tbuonomo:dotsindicator): its AAR is on Maven Central
// but its POM imports a Compose BOM that Central doesn't serve, so Maven can't resolve it. A row of
// round dots, one per page of the ViewPager it is given, the current page's dot drawn wider and
// brighter. Only the member the app calls (setViewPager) is here.
package com.tbuonomo.viewpagerdotsindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class WormDotsIndicator extends View {
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final RectF dot = new RectF();
  private ViewPager pager;

  public WormDotsIndicator(Context context) {
    this(context, null);
  }

  public WormDotsIndicator(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setViewPager(ViewPager viewPager) {
    pager = viewPager;
    viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        invalidate();
      }
    });
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    if (pager == null || pager.getAdapter() == null) {
      return;
    }
    int count = pager.getAdapter().getCount();
    float size = getHeight() > 0 ? getHeight() : 8 * getResources().getDisplayMetrics().density;
    float x = 0;
    for (int i = 0; i < count; i++) {
      boolean current = i == pager.getCurrentItem();
      float width = current ? size * 2 : size;
      paint.setColor(current ? Color.WHITE : Color.GRAY);
      dot.set(x, 0, x + width, size);
      canvas.drawRoundRect(dot, size / 2, size / 2, paint);
      x += width + size / 2;
    }
  }
}
