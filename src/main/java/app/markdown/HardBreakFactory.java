/*
 * Builds a new hard-break span on each call and uses neither argument.
 */
package app.markdown;

import render.RenderConfig;
import render.RenderProperties;
import render.SpanProvider;
import spans.HardBreakSpan;

public class HardBreakFactory implements SpanProvider {
	@Override
	public final Object createSpan(RenderConfig config, RenderProperties props) {
		return new HardBreakSpan();
	}
}
