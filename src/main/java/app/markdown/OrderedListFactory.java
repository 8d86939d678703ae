/*
 * Builds the marker span for a list item according to its LIST_ITEM_TYPE property: bullet items
 * get a bullet span at their nesting level, and every other item gets an ordered span with a text
 * marker.
 */
package app.markdown;

import core.CoreProperties;
import core.MarkdownTheme;
import render.RenderConfig;
import render.RenderProperties;
import render.SpanProvider;
import io.noties.markwon.core.spans.BulletListItemSpan;
import io.noties.markwon.core.spans.OrderedListItemSpan;

public class OrderedListFactory implements SpanProvider {
	
	@Override
	public final Object createSpan(RenderConfig config, RenderProperties props) {
		
		final MarkdownTheme configuration = config.theme;
		
		// Any type other than BULLET, a missing one included, takes the ordered path below.
		if(CoreProperties.ListItemType.BULLET == CoreProperties.LIST_ITEM_TYPE.get(props)) {
			
			final BulletListItemSpan span = new BulletListItemSpan(
					configuration,
					CoreProperties.BULLET_LIST_ITEM_LEVEL.get(props));
			
			return span;
		}
		
		// item number followed by a dot and a non-breaking space
		final String text = String.valueOf(CoreProperties.ORDERED_LIST_ITEM_NUMBER.get(props)) + '.' + '\u00a0';
		
		// Item number 3, for example, yields the marker "3." followed by the space.
		return new OrderedListItemSpan(configuration, text);
	}
}
