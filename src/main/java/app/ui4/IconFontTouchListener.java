/*
 * Gives touch feedback to an icon font view. A press dims its text color, and release, move or
 * cancel restore the default color. Every event is consumed.
 */
package app.ui4;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.zomato.ui.atomiclib.atom.ZIconFontTextView;

public final class IconFontTouchListener implements View.OnTouchListener {
    public final ZIconFontTextView iconFont;

    public IconFontTouchListener(ZIconFontTextView iconFont) {
        this.iconFont = iconFont;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // A null view consumes the event without changing any color.
        if (view == null) {
            return true;
        }
        int action = motionEvent.getAction();
        if (action == 0) {
            // Dim the icon while pressed
            int baseColor = this.iconFont.getDefaultTextColor();
            float[] hsv = new float[3];
            Color.colorToHSV(baseColor, hsv);
            hsv[2] = hsv[2] * 1.0f;
            // Multiplying the value channel by 1.0 keeps it unchanged, so only alpha changes: 255
            // * 0.7 = 178.5, cast to 178, about 70 percent opacity.
            this.iconFont.setTextColor(Color.HSVToColor((int) (255.0f * 0.7f), hsv));
            return true;
        } else if (action == 1) {
            this.iconFont.setTextColor(this.iconFont.getDefaultTextColor());
            // performClick is needed because returning true consumes the up event that would
            // otherwise produce the click.
            view.performClick();
            return true;
        } else if (action != 2 && action != 3) {
            return true;
        } else {
            this.iconFont.setTextColor(this.iconFont.getDefaultTextColor());
            return true;
        }
    }
}
