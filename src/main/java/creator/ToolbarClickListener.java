package creator;

import android.app.Activity;
import android.view.View;

/**
 * The editor toolbar's taps, told apart by index: 0 the title, 1 the back arrow, 2 the colour,
 * 3 the font, 4 next. Back leaves as the screen's navigation mode says; next ends the editor with
 * its result; the title, colour and font tools act on an editor canvas that this screen doesn't hold.
 */
public final class ToolbarClickListener implements View.OnClickListener {
    private final OrientationActivity activity;
    private final int index;

    public ToolbarClickListener(OrientationActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        if (index == 1) {
            activity.navigateBack();
        } else if (index == 4) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
