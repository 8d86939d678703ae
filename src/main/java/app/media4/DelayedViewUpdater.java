/*
 * Performs one of three camera-screen view updates on a CameraManager, chosen by the action code
 * fixed at construction. Action 0 wires pinch zoom and creates the focus overlay blinker. Action 1
 * hides the bottom overlay and shows the preview. Any other code hides the top overlay. The
 * nullable preview view and top overlay are read from the manager at run time and skipped when
 * null.
 */
package app.media4;

import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

public final class DelayedViewUpdater implements Runnable {
    /**
     * Selects the branch in run: 0, 1, or anything else, which all take the default case; for
     * example, 7 behaves like 2.
     */
    public final int action;
    public final CameraManager cameraManager;

    public DelayedViewUpdater(CameraManager cameraManager, int action) {
        this.action = action;
        this.cameraManager = cameraManager;
    }

    @Override
    public final void run() {
        View view;
        boolean previewPresent = true;
        switch (this.action) {
            case 0:
                CameraManager cameraManager = this.cameraManager;
                // The detector sends pinch gestures to a ZoomScaleListener for this manager; it is
                // handed to the layout listener rather than installed on a view here.
                ScaleGestureDetector scaleGestureDetector = new ScaleGestureDetector(cameraManager.activity, new ZoomScaleListener(cameraManager));
                View previewView = cameraManager.previewView;
                if (previewView != null) {
                    previewView.getViewTreeObserver().addOnGlobalLayoutListener(new PreviewLayoutListener(previewView, cameraManager, scaleGestureDetector));
                }
                if (cameraManager.topOverlay != null) {
                    // The blinker exists only when a top overlay does; focus results check it for
                    // null before using it.
                    cameraManager.overlayBlinker = cameraManager.new OverlayBlinker();
                }
                return;
            case 1:
                CameraManager cameraManager2 = this.cameraManager;
                // INVISIBLE keeps the overlay's layout space, unlike the GONE used for the top
                // overlay in the default branch.
                cameraManager2.bottomOverlay.setVisibility(View.INVISIBLE);
                view = cameraManager2.previewView;
                if (view == null) {
                    previewPresent = false;
                }
                if (previewPresent) {
                    view.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            default:
                ImageView imageView = this.cameraManager.topOverlay;
                if (imageView != null) {
                    imageView.setVisibility(View.GONE);
                    return;
                }
                return;
        }
    }
}
