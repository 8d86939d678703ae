package app.player2;

import android.view.View;

import app.viewbinding.VideoActivityBinding;

/**
 * Hides two binding views when run: kind 0 hides the animation view and its overlay, and any other
 * value hides the loading animation and the time text.
 */
public final class VisibilityRunnable implements Runnable {
    public final VideoActivityBinding binding;

    // Selects which pair of views is hidden.
    public final int kind;

    public VisibilityRunnable(VideoActivityBinding videoActivityBinding, int kind) {
        this.kind = kind;
        this.binding = videoActivityBinding;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // With GONE the hidden views also give up their layout space.
                this.binding.animationView.setVisibility(View.GONE);
                this.binding.overlayView.setVisibility(View.GONE);
                return;
            default:
                this.binding.loadingAnimation.setVisibility(View.GONE);
                this.binding.timeText.setVisibility(View.GONE);
                return;
        }
    }
}
