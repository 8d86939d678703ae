/*
 * Builds a link span from the theme, the destination held in the node's LINK_DESTINATION property
 * and the configuration's link resolver.
 */
package app.markdown;

import io.noties.markwon.core.spans.LinkSpan;

import core.CoreProperties;
import render.RenderConfig;
import render.RenderProperties;
import render.SpanProvider;

public class LinkFactory implements SpanProvider {
	@Override
	public final Object createSpan(RenderConfig config, RenderProperties props) {
		return new LinkSpan(
				config.theme,
				CoreProperties.LINK_DESTINATION.get(props),
				config.linkResolver);
	}
}
