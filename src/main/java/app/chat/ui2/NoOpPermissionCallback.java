/*
 * Media picker interaction that ignores denied permissions.
 */
package app.chat.ui2;

public final class NoOpPermissionCallback implements MediaPicker.Interaction {
    @Override // app.chat.ui2.MediaPicker.Interaction
    public final void onPermissionsDenied() {
    }
}
