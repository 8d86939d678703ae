/*
 * Routes taps on a series action bar to the view's listener, with one instance per button and kind
 * fixed at construction. The listener is read from the view on every click rather than captured.
 * Setting or clearing clickListener later therefore takes effect on the next tap, and a null
 * listener turns the tap into a no-op.
 */
package app.player2;

import android.view.View;

import com.elsator.android.views.videoActivity.SeriesActionsView;

/**
 * Forwards a click from a series action button to the view's clickListener, in the order the view
 * wires its buttons: kind 0 like, 1 dislike, 2 feedback, 3 share, and any other value save.
 */
public final class SeriesActionsClickListener implements View.OnClickListener {
    public final SeriesActionsView view;

    // Selects which series action is forwarded to the listener.
    public final int kind;

    public SeriesActionsClickListener(SeriesActionsView seriesActionsView, int kind) {
        this.kind = kind;
        this.view = seriesActionsView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Each branch copies the field into a local before the null check, so the check
                // and the call see the same listener.
                SeriesActionListener seriesActionListener = this.view.clickListener;
                if (seriesActionListener == null) {
                    return;
                }
                seriesActionListener.onLikeClicked();
                return;
            case 1:
                SeriesActionListener seriesActionListener2 = this.view.clickListener;
                if (seriesActionListener2 == null) {
                    return;
                }
                seriesActionListener2.onDislikeClicked();
                return;
            case 2:
                SeriesActionListener seriesActionListener3 = this.view.clickListener;
                if (seriesActionListener3 == null) {
                    return;
                }
                seriesActionListener3.onFeedbackClicked();
                return;
            case 3:
                SeriesActionListener seriesActionListener4 = this.view.clickListener;
                if (seriesActionListener4 == null) {
                    return;
                }
                seriesActionListener4.onShareClicked();
                return;
            // Any kind outside 0 to 3, such as 4 or -1, falls here and saves.
            default:
                SeriesActionListener seriesActionListener5 = this.view.clickListener;
                if (seriesActionListener5 == null) {
                    return;
                }
                seriesActionListener5.onSaveClicked();
                return;
        }
    }
}
