/*
 * Builds a heading span styled by the configuration's theme, with its level read from the
 * HEADING_LEVEL property of the node being rendered.
 */
package app.markdown;

import core.CoreProperties;
import render.RenderConfig;
import render.RenderProperties;
import render.SpanProvider;
import io.noties.markwon.core.spans.HeadingSpan;

public class HeadingFactory implements SpanProvider {
	
	@Override
	public final Object createSpan(RenderConfig config, RenderProperties props) {
		return new HeadingSpan(config.theme, CoreProperties.HEADING_LEVEL.get(props));
	}
}
