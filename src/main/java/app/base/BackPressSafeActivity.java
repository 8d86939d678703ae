package app.base;

import app.resources.AppGlobals;

public abstract class BackPressSafeActivity extends ThemedActivity {
    // An illegal state during back navigation is logged instead of crashing
    @Override
    public final void onBackPressed() {
        try {
            super.onBackPressed();
        } catch (IllegalStateException e) {
            // Only IllegalStateException is absorbed; other exceptions still propagate.
            AppGlobals.logError(e);
        }
    }
}
