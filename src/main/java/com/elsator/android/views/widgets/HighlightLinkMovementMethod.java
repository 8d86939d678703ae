/*
 * Handles touches on a TextView's clickable spans. On press it finds the span under the finger,
 * covers it with a background span in the view's highlight color and selects its text. On release
 * over that same span it reports the link to clickListener, or runs the span's own onClick when no
 * listener is set. The fields highlighted, pressedSpan and linkMoved carry state across the events
 * of one gesture. removeHighlight finds the background span through a view tag written by
 * highlightSpan.
 */
package com.elsator.android.views.widgets;

import android.graphics.RectF;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.elsator.android.R;

/**
 * Custom TextView movement method derived from Android's {@link LinkMovementMethod}, supporting ClickableSpans
 * with a highlight while pressed and an optional click listener receiving the link.
 */
public class HighlightLinkMovementMethod extends LinkMovementMethod {

    public static HighlightLinkMovementMethod instance;
    /**
     * When null, a click falls back to the span's own onClick.
     */
    public OnLinkClickListener clickListener;
    /**
     * Guards against stacking background spans and makes removal a no-op when nothing is
     * highlighted.
     */
    public boolean highlighted;
    /**
     * Span under the finger at ACTION_DOWN, compared on ACTION_UP with the span under the finger
     * to decide whether a click happened.
     */
    public ClickableSpan pressedSpan;
    /**
     * Hash of the last view handled, so the autolink mask is reset only when a different view is
     * touched.
     */
    public int lastViewHash;
    /**
     * While true, ACTION_MOVE leaves the highlight alone and ACTION_UP performs no click; each
     * gesture end resets it.
     */
    public boolean linkMoved;
    /**
     * Reused for every event to hold the bounds of the touched line.
     */
    public final RectF linkBounds = new RectF();

    /**
     * Returns early while highlighted, so repeated move events over a link add only one
     * BackgroundColorSpan.
     */
    public final void highlightSpan(final TextView textView, final ClickableSpan span,
                                    final Spannable spannable) {
        if (highlighted) {
            return;
        }

        highlighted = true;
        final int spanStart = spannable.getSpanStart(span);
        final int spanEnd = spannable.getSpanEnd(span);
        final BackgroundColorSpan highlightSpan = new BackgroundColorSpan(
                textView.getHighlightColor());
        spannable.setSpan(highlightSpan, spanStart, spanEnd,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // The exact span object is stored on the view so removeHighlight can remove it later.
        textView.setTag(R.id.bettermovementmethod_highlight_background_span, highlightSpan);
        Selection.setSelection(spannable, spanStart, spanEnd);
    }

    public final void removeHighlight(final TextView textView) {
        if (!highlighted) {
            return;
        }

        highlighted = false;
        // Reads the span from the view's current text, which must be the same Spannable the
        // highlight was added to.
        final Spannable spannable = (Spannable) textView.getText();
        final BackgroundColorSpan highlightSpan = (BackgroundColorSpan) textView
                .getTag(R.id.bettermovementmethod_highlight_background_span);
        spannable.removeSpan(highlightSpan);
        Selection.removeSelection(spannable);
    }

    @Override
    public final boolean onTouchEvent(final TextView textView, final Spannable spannable,
                                      final MotionEvent event) {
        // reset the autolink mask once per view
        if (lastViewHash != textView.hashCode()) {
            lastViewHash = textView.hashCode();
            textView.setAutoLinkMask(0); // links will be handled by LinkMovementMethod, need to disable Linkify
        }

        // Touch coordinates are view-relative; subtracting total padding and adding scroll gives
        // layout coordinates. For example, x=120 with left padding 16 and scrollX 0 gives 104.
        final int x = (int) event.getX();
        final int y = (int) event.getY();

        // Despite the name, this holds the touch x with padding removed, not the padding itself.
        final int totalPaddingLeft = x - textView.getTotalPaddingLeft();
        final int totalPaddingTop = y - textView.getTotalPaddingTop();

        final int scrollX = totalPaddingLeft + textView.getScrollX();
        final int scrollY = totalPaddingTop + textView.getScrollY();

        final Layout layout = textView.getLayout();
        final int line = layout.getLineForVertical(scrollY);
        final int off = layout.getOffsetForHorizontal(line, scrollX);

        // getOffsetForHorizontal returns the nearest offset even for a touch past the end of a
        // short line. Checking the line's bounds keeps blank space to its right from hitting a
        // link that ends there.
        linkBounds.left = layout.getLineLeft(line);
        linkBounds.top = layout.getLineTop(line);
        linkBounds.right = layout.getLineWidth(line) + linkBounds.left;
        linkBounds.bottom = layout.getLineBottom(line);

        ClickableSpan linkSpan = null;

        if (linkBounds.contains(scrollX, scrollY)) {
            // Only the first span covering the offset is used.
            for (final Object object : spannable.getSpans(off, off, ClickableSpan.class)) {
                if (object instanceof ClickableSpan) {
                    linkSpan = (ClickableSpan) object;
                    break;
                }
            }
        }

        // pressedSpan changes only on a press; later events of the gesture compare against it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            pressedSpan = linkSpan;
        }

        // Returning true for a gesture that began on a link makes the view consume the rest of
        // that gesture.
        final boolean touched = (pressedSpan != null);
        final int action = event.getAction();

        switch (action) {

            case MotionEvent.ACTION_UP:
                // Lifting over a different span, or over none, clears state without clicking.
                if (!linkMoved && touched) {
                    if (linkSpan == pressedSpan) {
                        // A URLSpan gives its URL; any other span gives its visible text, which is
                        // how text labels reach the listener.
                        String url = linkSpan instanceof URLSpan ? ((URLSpan) linkSpan).getURL() : ((Spanned) textView.getText())
                                .subSequence(((Spanned) textView.getText()).getSpanStart(linkSpan), ((Spanned) textView.getText())
                                .getSpanEnd(linkSpan)).toString();
                        if (clickListener != null) {
                            clickListener.onLinkClick(url);
                        } else {
                            linkSpan.onClick(textView);
                        }
                    }
                }
                linkMoved = false;
                pressedSpan = null;
                removeHighlight(textView);
                break;

            case MotionEvent.ACTION_DOWN:
                if (linkSpan != null) {
                    highlightSpan(textView, linkSpan, spannable);
                }
                break;

            // A cancelled gesture clears state and reports the event unhandled.
            case MotionEvent.ACTION_CANCEL:
                linkMoved = false;
                pressedSpan = null;
                removeHighlight(textView);
                return false;

            case MotionEvent.ACTION_MOVE:
                // Moving off a link clears the highlight. Moving straight from one link to another
                // keeps the first highlight, because highlightSpan returns early while highlighted
                // is set.
                if (!linkMoved) {
                    if (linkSpan != null) {
                        highlightSpan(textView, linkSpan, spannable);
                    } else {
                        removeHighlight(textView);
                    }
                }
                break;

            default:
                // Other actions, such as extra pointers, leave state untouched.
                return false;
        }

        return touched;
    }

    /**
     * Receives either a URLSpan's URL or a span's visible text.
     */
    public interface OnLinkClickListener {
        void onLinkClick(final String url);
    }
}
