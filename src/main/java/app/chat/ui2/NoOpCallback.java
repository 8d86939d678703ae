/*
 * Class with no members that joins the snippet marker and image text interaction interfaces.
 */
package app.chat.ui2;

import app.snippet.imagetext.SnippetMarker;

public final class NoOpCallback implements SnippetMarker, app.imagetext.ImageTextSnippetView.Interaction {
}
