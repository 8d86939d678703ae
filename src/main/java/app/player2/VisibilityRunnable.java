package app.player2;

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
                // 8 is View.GONE, so the hidden views also give up their layout space.
                this.binding.animationView.setVisibility(8);
                this.binding.overlayView.setVisibility(8);
                return;
            default:
                this.binding.loadingAnimation.setVisibility(8);
                this.binding.timeText.setVisibility(8);
                return;
        }
    }
}
