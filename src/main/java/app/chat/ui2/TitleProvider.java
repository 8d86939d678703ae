/*
 * Single-method interface for anything that can supply a title string.
 */
package app.chat.ui2;

public interface TitleProvider {
    String getTitle();
}
