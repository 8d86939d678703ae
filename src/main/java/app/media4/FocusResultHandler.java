/*
 * Waits for a camera focus-and-metering future and passes its outcome to the manager's overlay
 * blinker, which then runs on the current thread with flashing set to the success flag.
 */
package app.media4;

import androidx.camera.core.FocusMeteringResult;

import app.resources.AppGlobals;

public final class FocusResultHandler implements Runnable {
    public final CameraManager cameraManager;
    public final com.google.common.util.concurrent.ListenableFuture future;

    public FocusResultHandler(com.google.common.util.concurrent.ListenableFuture future, CameraManager cameraManager) {
        this.future = future;
        this.cameraManager = cameraManager;
    }

    @Override
    public final void run() {
        try {
            // get blocks the calling thread until the future completes; a failed, cancelled or
            // interrupted wait throws and is logged by the catch below.
            FocusMeteringResult focusMeteringResult = (FocusMeteringResult) this.future.get();
            CameraManager.OverlayBlinker overlayBlinker = this.cameraManager.overlayBlinker;
            if (overlayBlinker != null) {
                boolean z = false;
                if (focusMeteringResult != null && focusMeteringResult.isFocusSuccessful()) {
                    z = true;
                }
                overlayBlinker.flashing = z;
                overlayBlinker.run();
            }
        } catch (Throwable th) {
            AppGlobals.logError(th);
        }
    }
}
