/*
 * Builds a thematic-break span, which draws the horizontal rule, styled by the render
 * configuration's theme.
 */
package app.markdown;

import render.RenderConfig;
import render.RenderProperties;
import render.SpanProvider;
import io.noties.markwon.core.spans.ThematicBreakSpan;

public class ThematicBreakFactory implements SpanProvider {
	@Override
	public final Object createSpan(RenderConfig config, RenderProperties props) {
		return new ThematicBreakSpan(config.theme);
	}
}
