/*
 * Single callback that a bottom sheet's fragment implements to take over the back key before the
 * sheet is dismissed.
 */
package app.chat.ui2;

public interface BackPressHandler {
    void handleBack();
}
