package creator;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import config.NavigationMode;

/**
 * Base of the video editor screens: a subclass sets its frame sizes (primary and secondary, in
 * pixels), how its back arrow leaves and whether the orientation is locked to the primary frame's,
 * then binds its title and toolbar (ToolbarClickListener).
 */
public class OrientationActivity extends AppCompatActivity {
    protected NavigationMode navigationMode = NavigationMode.BACK;
    protected int primaryWidth;
    protected int primaryHeight;
    protected int secondaryWidth;
    protected int secondaryHeight;
    protected boolean lockOrientation;
    protected TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (lockOrientation) {
            setRequestedOrientation(primaryHeight >= primaryWidth
                    ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /** The back arrow: with NavigationMode.BACK the screen goes back to the one that opened it. */
    void navigateBack() {
        if (navigationMode == NavigationMode.BACK) {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }
}
