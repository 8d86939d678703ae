/*
 * Answers per-position layout questions for a recycler list, with the mode fixed at construction
 * choosing which question invoke answers. The argument is the item position; each mode looks up
 * the item there, and some modes also look at the item before or after it. Modes 0–2, 5–10 and
 * 12–15 return a Boolean, while 3, 4, 11, 16 and any other mode return an Integer pixel size, so
 * each caller must know which type its mode yields. Only modes 0–4 check the adapter for null; the
 * rest dereference it directly.
 */
package app.chat.ui2;

import app.zbutton.ZCollapsibleButtonRendererData;
import app.data.callback.FloatProvider;
import chatadapter.MainRendererAdapter;
import app.chat.model5.ChatItem;
import app.chat.model5.ChatMultiItemSelectionSnippetData;
import app.chat.model5.ItemSelectionV2Data;
import app.chat.model5.SeparatorMessageType1Data;
import app.chat.model5.TypingBubbleData;
import app.chat5.ChatDateRangePickerViewData;
import kotlin.jvm.functions.Function1;
import listitems.NonDecoratedItemData;
import app.model.Item;
import app.prefs.AppHolder;
import app.ui.radiobutton.RadioButton3DataImpl;
import app.rating2.BaseBlockerItem;
import app.rating2.ItemSpacing;
import app.rating2.SnippetConfigData;
import ui.separator.ZSeparatorWithTextData;
import app.snippet3.ZIconTextSnippetType1Data;
import app.theme.AppHelper;
import app.snippet2.ListUtils;
import app.snippet2.ViewUtilsKt;

public final class SpacingCalculator implements Function1 {
    public final MainRendererAdapter adapter;
    public final int mode;

    public SpacingCalculator(final MainRendererAdapter adapter, final int mode) {
        this.adapter = adapter;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object o) {
        // The argument must be a boxed Integer position; anything else fails the cast, and null
        // fails unboxing.
        int index = (Integer) o;
        boolean result = true;
        switch(this.mode) {
            case 0:
                // Mode 0 is true when the item is a BaseBlockerItem whose spacing, read via
                // getBgColorHex, has a start value or, failing that, an end value; e.g. start null
                // and end 8 gives true, both null gives false, and any other item type gives
                // false.
                Object configDataAtIndex = ListUtils.getOrNull(index, adapter != null ? adapter.items : null);
                BaseBlockerItem baseBlockerItem = configDataAtIndex instanceof BaseBlockerItem ? (BaseBlockerItem) configDataAtIndex : null;
                Integer topMargin = null;
                ItemSpacing itemSpacing = baseBlockerItem != null ? baseBlockerItem.getBgColorHex() : null;
                if (itemSpacing != null) {
                    topMargin = itemSpacing.getStart();
                }
                if (topMargin == null) {
                    BaseBlockerItem baseBlockerItem2 = configDataAtIndex instanceof BaseBlockerItem ? (BaseBlockerItem) configDataAtIndex : null;
                    ItemSpacing itemSpacing2 = baseBlockerItem2 != null ? baseBlockerItem2.getBgColorHex() : null;
                    if (itemSpacing2 != null) {
                        topMargin = itemSpacing2.getEnd();
                    }
                    if (topMargin == null) {
                        boolean hasMargin = false;
                        return Boolean.valueOf(hasMargin);
                    }
                }
                boolean hasMargin2 = true;
                return Boolean.valueOf(hasMargin2);

            case 1:
                // Mode 1 reports only whether the item's spacing has a bottom value.
                Object configDataAtIndex2 = ListUtils.getOrNull(index, adapter != null ? adapter.items : null);
                BaseBlockerItem baseBlockerItem3 = configDataAtIndex2 instanceof BaseBlockerItem ? (BaseBlockerItem) configDataAtIndex2 : null;
                ItemSpacing itemSpacing3 = baseBlockerItem3 != null ? baseBlockerItem3.getBgColorHex() : null;
                Integer bottomMargin = itemSpacing3 != null ? itemSpacing3.getBottom() : null;
                boolean hasBottomMargin = bottomMargin != null;
                return Boolean.valueOf(hasBottomMargin);
            case 2:
                // Mode 2 makes the same check for the top value.
                Object configDataAtIndex3 = ListUtils.getOrNull(index, adapter != null ? adapter.items : null);
                BaseBlockerItem baseBlockerItem4 = configDataAtIndex3 instanceof BaseBlockerItem ? (BaseBlockerItem) configDataAtIndex3 : null;
                ItemSpacing itemSpacing4 = baseBlockerItem4 != null ? baseBlockerItem4.getBgColorHex() : null;
                Integer topMargin2 = itemSpacing4 != null ? itemSpacing4.getTop() : null;
                boolean hasTopMargin = topMargin2 != null;
                return Boolean.valueOf(hasTopMargin);
            case 3:
                // Mode 3 converts a present top value from dp to pixels, e.g. top 8 becomes
                // dpToPxInt(8); an item with no top value gets sushi_spacing_femto.
                Object configDataAtIndex4 = ListUtils.getOrNull(index, adapter != null ? adapter.items : null);
                BaseBlockerItem baseBlockerItem5 = configDataAtIndex4 instanceof BaseBlockerItem ? (BaseBlockerItem) configDataAtIndex4 : null;
                ItemSpacing itemSpacing5 = baseBlockerItem5 != null ? baseBlockerItem5.getBgColorHex() : null;
                Integer topMargin3 = itemSpacing5 != null ? itemSpacing5.getTop() : null;
                if (topMargin3 != null) {
                    int intValue = topMargin3.intValue();
                    return Integer.valueOf(ViewUtilsKt.dpToPxInt(Integer.valueOf(intValue)));
                }

                return Integer.valueOf
                        (AppHelper.getDimensionPixelOffset(com.elsator.android.R.dimen.sushi_spacing_femto));
            case 4:
                // Mode 4 does the same with the bottom value.
                Object configDataAtIndex5 = ListUtils.getOrNull(index, adapter != null ? adapter.items : null);
                BaseBlockerItem baseBlockerItem6 = configDataAtIndex5 instanceof BaseBlockerItem ? (BaseBlockerItem) configDataAtIndex5 : null;
                ItemSpacing itemSpacing6 = baseBlockerItem6 != null ? baseBlockerItem6.getBgColorHex() : null;
                Integer bottomMargin2 = itemSpacing6 != null ? itemSpacing6.getBottom() : null;
                if (bottomMargin2 != null) {
                    int intValue2 = bottomMargin2.intValue();
                    return Integer.valueOf(ViewUtilsKt.dpToPxInt(Integer.valueOf(intValue2)));
                }

                return Integer.valueOf
                        (AppHelper.getDimensionPixelOffset(com.elsator.android.R.dimen.sushi_spacing_femto));
            case 5:
                // From mode 5 on the adapter is dereferenced directly, so the adapter must not be
                // null. Mode 5 is true for text snippet and selection items.
                Object itemAtIndex = ListUtils.getOrNull(index, adapter.items);

                result = itemAtIndex instanceof ZIconTextSnippetType1Data || itemAtIndex instanceof ItemSelectionV2Data;
                return Boolean.valueOf(result);
            case 6:
                Object itemAtIndex2 = ListUtils.getOrNull(index, adapter.items);
                // Mode 6 widens mode 5 to also accept ZSeparatorWithTextData.
                result = (itemAtIndex2 instanceof ZIconTextSnippetType1Data || itemAtIndex2 instanceof ItemSelectionV2Data || itemAtIndex2 instanceof ZSeparatorWithTextData);
                return Boolean.valueOf(result);
            case 7:
                Object currentData = ListUtils.getOrNull(index, adapter.items);
                // Example: for [selection, selection, text] only position 1 is true.
                Object followingData = ListUtils.getOrNull(index + 1, adapter.items);
                // The last selection item before a text snippet (or the list end)
                result = currentData instanceof ItemSelectionV2Data && (followingData == null || followingData instanceof ZIconTextSnippetType1Data);
                return Boolean.valueOf(result);
            case 8:
                Object configDataAtIndex6 = ListUtils.getOrNull(index, adapter.items);

                // Mode 8 is true only for a multi-selection snippet.
                result = configDataAtIndex6 instanceof ChatMultiItemSelectionSnippetData;
                return Boolean.valueOf(result);

            case 9:
                Object configDataAtIndex7 = ListUtils.getOrNull(index, adapter.items);
                        // The boolean is autoboxed, so the caller still receives a Boolean.
                        return configDataAtIndex7 instanceof RadioButton3DataImpl;
            case 10:
                Object currentItem = ListUtils.getOrNull(index, adapter.items);
                // Mode 10 gives exactly the same answer as mode 8.
                result = currentItem instanceof ChatMultiItemSelectionSnippetData;
                return  Boolean.valueOf(result);
            case 11:
                Object itemAtIndex3 = ListUtils.getOrNull(index, adapter.items);
                // Mode 11 returns a pixel size: base spacing for a multi-selection snippet and
                // femto for anything else, read from the application's resources.
                if (itemAtIndex3 instanceof ChatMultiItemSelectionSnippetData) {
                    return AppHolder.appInstance.getResources().getDimensionPixelOffset(com.elsator.android.R.dimen.sushi_spacing_base);
                } else {
                    return AppHolder.appInstance.getResources().getDimensionPixelOffset(com.elsator.android.R.dimen.sushi_spacing_femto);
                }
            case 12:
                // Modes 12 to 16 and the default read the item through adapter.getItem rather than
                // getOrNull. Mode 12 is false only for date-range pickers and Item entries.
                Object data = adapter.getItem(index);

                return !(data instanceof ChatDateRangePickerViewData) && !(data instanceof Item);
            case 13:
                Object data1 = adapter.getItem(index);

                // Mode 13 is false only for a typing bubble.
                return !(data1 instanceof TypingBubbleData);
            case 14:
                Object data2 = adapter.getItem(index);

                // Mode 14 is true for a SeparatorMessageType1Data or any non-ChatItem, and false
                // for other chat items.
                return data2 instanceof SeparatorMessageType1Data || !(data2 instanceof ChatItem);
            case 15:
                Object data3 = adapter.getItem(index);

                // Mode 15 is true only when the item is neither a ChatItem nor
                // NonDecoratedItemData.
                return !(data3 instanceof ChatItem) && ! (data3 instanceof NonDecoratedItemData);
            case 16:
                Object itemx = adapter.getItem(index);
                // Mode 16 returns a pixel size chosen from the item and the one after it.
                Object nextItemx = ListUtils.getOrNull(index + 1, adapter.items);
                boolean isChatItem;

                // A collapsible button followed by a chat item or by nothing gets
                // sushi_spacing_extra.
                if (itemx instanceof ZCollapsibleButtonRendererData) {
                    if ((nextItemx instanceof ChatItem) || (nextItemx == null)) {
                        return AppHelper.getDimensionPixelOffset(com.elsator.android.R.dimen.sushi_spacing_extra);
                    }
                }
                // The branch below covers a following item that exists and is not a ChatItem;
                // every other case ends at size_26.
                if ((!(nextItemx instanceof ChatItem)) && (nextItemx != null)) {
                    // isChatItem here holds whether the current item is a collapsible button.
                    isChatItem = itemx instanceof ZCollapsibleButtonRendererData;

                    if (isChatItem) {
                        // The button is cast to FloatProvider without a check, so
                        // ZCollapsibleButtonRendererData must implement it; a null start value
                        // counts as 0.
                        Float spacing = ((FloatProvider)itemx).getStartValue();
                        float f = 0;
                        if (spacing != null) {
                            f = spacing;
                        }

                        // Only a strictly positive start gives extra spacing; zero or negative
                        // falls through to sushi_spacing_micro.
                        if (f > 0f) {
                            return AppHelper.getDimensionPixelOffset(com.elsator.android.R.dimen.sushi_spacing_extra);
                        }
                    }
                    if (!isChatItem) {
                        // A SnippetConfigData directly before a collapsible button gets
                        // sushi_spacing_micro; other items are sized by their start value.
                        if (!(itemx instanceof SnippetConfigData) || !(nextItemx instanceof ZCollapsibleButtonRendererData)) {
                            FloatProvider spacing1 = itemx instanceof FloatProvider ? (FloatProvider)itemx : null;
                            float spacingValue = 0;
                            Float floatSpacing = spacing1 != null ? spacing1.getStartValue() : null;
                            if (floatSpacing != null)
                                spacingValue = floatSpacing;
                            // Example: a FloatProvider with start 2.0 gets size22; a null or zero
                            // start, or an item that is not a FloatProvider, gets
                            // sushi_spacing_base.
                            if (spacingValue > 0) {
                                return AppHelper.getDimensionPixelOffset(com.elsator.android.R.dimen.size22);
                            }
                            return  AppHelper.getDimensionPixelOffset(com.elsator.android.R.dimen.sushi_spacing_base);
                        }
                        return AppHelper.getDimensionPixelOffset(com.elsator.android.R.dimen.sushi_spacing_micro);
                    }
                    return AppHelper.getDimensionPixelOffset(com.elsator.android.R.dimen.sushi_spacing_micro);
                }
                // Reached when the next item is a ChatItem or absent and the current item is not a
                // collapsible button.
                return AppHelper.getDimensionPixelOffset(com.elsator.android.R.dimen.size_26);
            default:
                // In the default mode nextItem holds the item before index, at index - 1.
                Object item = adapter.getItem(index);
                Object nextItem = ListUtils.getOrNull(index - 1, adapter.items);



                // A separator message at position 0 gets sushi_spacing_base.
                if (item instanceof SeparatorMessageType1Data) {
                    if (index == 0) {
                        return AppHelper.getDimensionPixelOffset(com.elsator.android.R.dimen.sushi_spacing_base);
                    }
                }
                // A non-chat item right after a chat item gets sushi_spacing_base whatever its end
                // value.
                if (nextItem instanceof ChatItem) {
                    if (!(item instanceof ChatItem)) {
                        return AppHelper.getDimensionPixelOffset(com.elsator.android.R.dimen.sushi_spacing_base);
                    }
                }
                Float spacingValue = item instanceof FloatProvider ? (((FloatProvider) item).getEndValue()) : null;
                // Otherwise the end value decides: null, zero, negative or an item that is not a
                // FloatProvider gives sushi_spacing_femto, and a positive value gives
                // sushi_spacing_base.
                if (spacingValue == null || spacingValue <= 0) {
                    return AppHelper.getDimensionPixelOffset(com.elsator.android.R.dimen.sushi_spacing_femto);
                }

                return AppHelper.getDimensionPixelOffset(com.elsator.android.R.dimen.sushi_spacing_base);
        }
    }
}
