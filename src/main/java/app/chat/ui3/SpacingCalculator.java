/*
 * Turns a list position into a pair of bounds read from range items in the adapter's list, or
 * returns null when no pair applies. A range item yields its own bounds, a snippet borrows the
 * bounds of a neighbouring range, and chat and typing-bubble items never get a pair.
 */
package app.chat.ui3;

import kotlin.Pair;
import kotlin.jvm.functions.Function5;

import com.elsator.android.R;

import app.config.BoundedRange;
import app.config.ConfigMarker;
import app.chat.model5.ChatItem;
import app.chat.model5.TypingBubbleData;
import app.rating2.SnippetConfigData;
import app.snippet2.ListUtils;
import app.theme.AppHelper;

import chatadapter.MainRendererAdapter;

public final class SpacingCalculator implements Function5<Integer, Integer, Integer, Integer, Boolean, Pair<Integer, Integer>> {
	
	public final MainRendererAdapter dataSource;
	
	public SpacingCalculator(MainRendererAdapter dataSource) {
		this.dataSource = dataSource;
	}
	
	@Override
	public final Pair<Integer, Integer> invoke(Integer position, Integer height,
	                                           Integer availWidth,
	                                           Integer additionalTopSpacing,
	                                           Boolean isSnippet2) {
		
		// A null neighbour fails every instanceof check below, so it falls through to the next
		// case.
		ConfigMarker previousItem =
				(ConfigMarker) ListUtils.getOrNull(position - 1, dataSource.items);
		ConfigMarker nextItem =
				(ConfigMarker) ListUtils.getOrNull(position + 1, dataSource.items);
		
		Object item = dataSource.getItem(position);
		if (item instanceof ChatItem || item instanceof TypingBubbleData) {
			return null;
		} else if (item instanceof SnippetConfigData) {
			// The previous item wins over the next one, and both bounds are reduced by the base
			// spacing dimension; for example, a previous range of 24 and 40 with a base of 8 gives
			// (16, 32).
			if (previousItem instanceof BoundedRange) {
				return new Pair<>(((BoundedRange) previousItem).getLower() - AppHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
						((BoundedRange) previousItem).getUpper() - AppHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base));
			} else if (nextItem instanceof BoundedRange) {
				return new Pair<>(((BoundedRange) nextItem).getLower() - AppHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
						((BoundedRange) nextItem).getUpper() - AppHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base));
			}
		} else if (item instanceof BoundedRange) {
			// A range item keeps its bounds unchanged.
			return new Pair<>(((BoundedRange) item).getLower(), ((BoundedRange) item).getUpper());
		}
		// This is reached by a snippet with no range on either side and by any other item type.
		return null;
	}
}
