/*
 * Maps design tokens to color integers: each known ColorToken entry selects one theme attribute
 * from the app's R.attr, which is looked up through getThemeColor with the caller's context.
 * resolveColor first hands the context and token to AppGlobals.logger when it is set. It then runs
 * one large when, where the first equal entry picks the attribute and any token without a branch
 * falls through to a colorPrimary attribute. resolveColorSafe sits in front of it for callers
 * whose context may be null, and answers 0 in that case without reaching the logger or the lookup.
 * The object holds no state of its own, so its calls need no particular order.
 */
package app.snippet2

import android.content.Context
import app.alert.data.ColorToken
import app.alert.data.DesignToken
import app.resources.AppGlobals
import app.tracking.AnalyticsBridge
import com.elsator.android.R

/**
 * Resolves color tokens to color values from the current theme.
 */
object ThemeColors {
    /**
     * Resolves a token to a runtime color value from the given context's theme.
     * Unmatched tokens fall back to the theme's colorPrimary.
     */
    fun resolveColor(context: Context, colorToken: DesignToken): Int {
        (AppGlobals.logger as AnalyticsBridge?)?.initialise(context, colorToken)
        // The logger call above runs on every call, before any lookup. The ?. skips it when
        // AppGlobals.logger is null. A non-null logger of another type makes the cast throw
        // ClassCastException, so no color is returned. The when then tests the token for equality
        // against each branch from top to bottom, and the first equal branch gives the result.
        // Because the subject has the wider DesignToken type, the else branch is required. It also
        // catches every DesignToken that is not one of the listed ColorToken entries, so adding an
        // entry without a branch still compiles.
        return when (colorToken) {
            // Background Colors
            ColorToken.COLOR_BACKGROUND_PRIMARY -> 
                getThemeColor(R.attr.color_background_primary, context)
            
            // Most branches follow one rule: the attribute is the entry's name in lower case, so
            // COLOR_BACKGROUND_SECONDARY reads R.attr.color_background_secondary. The few
            // exceptions are noted where they occur, so an attribute cannot always be found just
            // by renaming a token.
            ColorToken.COLOR_BACKGROUND_SECONDARY -> 
                getThemeColor(R.attr.color_background_secondary, context)
            
            // DARK is the last of three background tokens. Each entry appears only once in the
            // when, so the order of branches within and between groups has no effect on any
            // result.
            ColorToken.COLOR_BACKGROUND_DARK -> 
                getThemeColor(R.attr.color_background_dark, context)
            
            // Surface Colors
            ColorToken.COLOR_SURFACE_PRIMARY -> 
                getThemeColor(R.attr.color_surface_primary, context)
            
            // Surface tiers run PRIMARY, SECONDARY, TERTIARY and QUATERNARY, each with its own
            // attribute. No tier is computed from another in this code.
            ColorToken.COLOR_SURFACE_SECONDARY -> 
                getThemeColor(R.attr.color_surface_secondary, context)
            
            ColorToken.COLOR_SURFACE_TERTIARY -> 
                getThemeColor(R.attr.color_surface_tertiary, context)
            
            // QUATERNARY closes the numbered tiers. ELEVATED, INVERSE, INSET and the others below
            // are separate attributes, not further steps of that sequence.
            ColorToken.COLOR_SURFACE_QUATERNARY -> 
                getThemeColor(R.attr.color_surface_quaternary, context)
            
            // ELEVATED is a plain lookup like the rest; nothing here darkens or lightens another
            // surface to produce it.
            ColorToken.COLOR_SURFACE_ELEVATED -> 
                getThemeColor(R.attr.color_surface_elevated, context)
            
            ColorToken.COLOR_SURFACE_INVERSE -> 
                getThemeColor(R.attr.color_surface_inverse, context)
            
            ColorToken.COLOR_SURFACE_INSET -> 
                getThemeColor(R.attr.color_surface_inset, context)
            
            // INSET and INSET_INTENSE are two attributes, and the intense one is read directly
            // rather than derived from INSET.
            ColorToken.COLOR_SURFACE_INSET_INTENSE -> 
                getThemeColor(R.attr.color_surface_inset_intense, context)
            
            // The accent surfaces come in plain and _INTENSE pairs for green, blue, yellow, cider,
            // brown, red, orange, purple and pink, and each member of a pair has its own
            // attribute. Further down, tangerine and indigo follow the same pattern with an extra
            // _INVERSE.
            ColorToken.COLOR_SURFACE_ACCENT_GREEN -> 
                getThemeColor(R.attr.color_surface_accent_green, context)
            
            ColorToken.COLOR_SURFACE_ACCENT_GREEN_INTENSE -> 
                getThemeColor(R.attr.color_surface_accent_green_intense, context)
            
            // Blue has four surface branches here: plain, BLUE_ONLY, BLUE_INTENSE and
            // BLUE_INVERSE, each reading its own attribute.
            ColorToken.COLOR_SURFACE_ACCENT_BLUE -> 
                getThemeColor(R.attr.color_surface_accent_blue, context)
            
            // BLUE_ONLY reads color_surface_accent_blue_only, whose attribute keeps the underscore
            // before only. The BRAND_ONLY_LIGHT tokens further down do not keep it.
            ColorToken.COLOR_SURFACE_ACCENT_BLUE_ONLY -> 
                getThemeColor(R.attr.color_surface_accent_blue_only, context)
            
            ColorToken.COLOR_SURFACE_ACCENT_BLUE_INTENSE -> 
                getThemeColor(R.attr.color_surface_accent_blue_intense, context)
            
            // The blue INVERSE is a separate attribute; no code here swaps or inverts another
            // color to make it.
            ColorToken.COLOR_SURFACE_ACCENT_BLUE_INVERSE -> 
                getThemeColor(R.attr.color_surface_accent_blue_inverse, context)
            
            ColorToken.COLOR_SURFACE_ACCENT_YELLOW -> 
                getThemeColor(R.attr.color_surface_accent_yellow, context)
            
            ColorToken.COLOR_SURFACE_ACCENT_YELLOW_INTENSE -> 
                getThemeColor(R.attr.color_surface_accent_yellow_intense, context)
            
            // Cider appears in the surface, border, text and base groups, each time through its
            // own attribute.
            ColorToken.COLOR_SURFACE_ACCENT_CIDER -> 
                getThemeColor(R.attr.color_surface_accent_cider, context)
            
            ColorToken.COLOR_SURFACE_ACCENT_CIDER_INTENSE -> 
                getThemeColor(R.attr.color_surface_accent_cider_intense, context)
            
            ColorToken.COLOR_SURFACE_ACCENT_BROWN -> 
                getThemeColor(R.attr.color_surface_accent_brown, context)
            
            ColorToken.COLOR_SURFACE_ACCENT_BROWN_INTENSE -> 
                getThemeColor(R.attr.color_surface_accent_brown_intense, context)
            
            // Red is paired with RED_INTENSE here. The semantic ERROR surfaces further down read
            // their own attributes, not these accent ones.
            ColorToken.COLOR_SURFACE_ACCENT_RED -> 
                getThemeColor(R.attr.color_surface_accent_red, context)
            
            ColorToken.COLOR_SURFACE_ACCENT_RED_INTENSE -> 
                getThemeColor(R.attr.color_surface_accent_red_intense, context)
            
            ColorToken.COLOR_SURFACE_ACCENT_ORANGE -> 
                getThemeColor(R.attr.color_surface_accent_orange, context)
            
            ColorToken.COLOR_SURFACE_ACCENT_ORANGE_INTENSE -> 
                getThemeColor(R.attr.color_surface_accent_orange_intense, context)
            
            ColorToken.COLOR_SURFACE_ACCENT_PURPLE -> 
                getThemeColor(R.attr.color_surface_accent_purple, context)
            
            ColorToken.COLOR_SURFACE_ACCENT_PURPLE_INTENSE -> 
                getThemeColor(R.attr.color_surface_accent_purple_intense, context)
            
            // Pink keeps an _INTENSE partner in this group, but in the text group pink has no
            // intense branch.
            ColorToken.COLOR_SURFACE_ACCENT_PINK -> 
                getThemeColor(R.attr.color_surface_accent_pink, context)
            
            ColorToken.COLOR_SURFACE_ACCENT_PINK_INTENSE -> 
                getThemeColor(R.attr.color_surface_accent_pink_intense, context)
            
            // SUCCESS and SUCCESS_DARK are read separately; the dark one is not computed from
            // SUCCESS.
            ColorToken.COLOR_SURFACE_SUCCESS -> 
                getThemeColor(R.attr.color_surface_success, context)
            
            ColorToken.COLOR_SURFACE_SUCCESS_DARK -> 
                getThemeColor(R.attr.color_surface_success_dark, context)
            
            // OFFER has a surface, a text and an icon branch, each with its own attribute.
            ColorToken.COLOR_SURFACE_OFFER -> 
                getThemeColor(R.attr.color_surface_offer, context)
            
            ColorToken.COLOR_SURFACE_WARNING -> 
                getThemeColor(R.attr.color_surface_warning, context)
            
            // ERROR and ERROR_DARK follow the same pair pattern as SUCCESS above, while WARNING
            // has no dark variant among the branches.
            ColorToken.COLOR_SURFACE_ERROR -> 
                getThemeColor(R.attr.color_surface_error, context)
            
            ColorToken.COLOR_SURFACE_ERROR_DARK -> 
                getThemeColor(R.attr.color_surface_error_dark, context)
            
            // The DISABLED surface is a plain lookup; this method does not blend or fade an
            // enabled color to make it.
            ColorToken.COLOR_SURFACE_DISABLED -> 
                getThemeColor(R.attr.color_surface_disabled, context)
            
            // This is an exception to the naming rule. COLOR_SURFACE_BRAND_ONLY_LIGHT maps to
            // color_surface_brand_onlylight, with no underscore between only and light. The text
            // and icon versions below use the same spelling, so a search for brand_only_light
            // finds no attribute.
            ColorToken.COLOR_SURFACE_BRAND_ONLY_LIGHT -> 
                getThemeColor(R.attr.color_surface_brand_onlylight, context)
            
            // The code has no branch on light or dark mode. The attribute chosen depends only on
            // the token, so BRAND and BRAND_ONLY_LIGHT are told apart solely by their separate
            // attributes.
            ColorToken.COLOR_SURFACE_BRAND -> 
                getThemeColor(R.attr.color_surface_brand, context)
            
            // SELECTION also has a border counterpart, COLOR_BORDER_SELECTION, which reads a
            // separate attribute.
            ColorToken.COLOR_SURFACE_SELECTION -> 
                getThemeColor(R.attr.color_surface_selection, context)
            
            // DEFAULT is a surface token of its own. It is not what unknown tokens fall back to;
            // those reach the colorPrimary attribute in the else branch.
            ColorToken.COLOR_SURFACE_DEFAULT -> 
                getThemeColor(R.attr.color_surface_default, context)
            
            ColorToken.COLOR_SURFACE_DEEPENED -> 
                getThemeColor(R.attr.color_surface_deepened, context)
            
            // Grey has plain and _INVERSE surface variants but no _INTENSE one.
            ColorToken.COLOR_SURFACE_ACCENT_GREY -> 
                getThemeColor(R.attr.color_surface_accent_grey, context)
            
            ColorToken.COLOR_SURFACE_ACCENT_GREY_INVERSE -> 
                getThemeColor(R.attr.color_surface_accent_grey_inverse, context)
            
            // Tangerine and indigo each have three surface branches: plain, _INTENSE and _INVERSE.
            ColorToken.COLOR_SURFACE_ACCENT_TANGERINE -> 
                getThemeColor(R.attr.color_surface_accent_tangerine, context)
            
            ColorToken.COLOR_SURFACE_ACCENT_TANGERINE_INTENSE -> 
                getThemeColor(R.attr.color_surface_accent_tangerine_intense, context)
            
            ColorToken.COLOR_SURFACE_ACCENT_TANGERINE_INVERSE -> 
                getThemeColor(R.attr.color_surface_accent_tangerine_inverse, context)
            
            ColorToken.COLOR_SURFACE_ACCENT_INDIGO -> 
                getThemeColor(R.attr.color_surface_accent_indigo, context)
            
            ColorToken.COLOR_SURFACE_ACCENT_INDIGO_INTENSE -> 
                getThemeColor(R.attr.color_surface_accent_indigo_intense, context)
            
            ColorToken.COLOR_SURFACE_ACCENT_INDIGO_INVERSE -> 
                getThemeColor(R.attr.color_surface_accent_indigo_inverse, context)
            
            // DISCOVER also appears in the text, icon and aerobar groups, each with its own
            // attribute.
            ColorToken.COLOR_SURFACE_DISCOVER -> 
                getThemeColor(R.attr.color_surface_discover, context)
            
            // SHIMMER resolves one fixed attribute per call; nothing here animates or cycles it.
            ColorToken.COLOR_SURFACE_SHIMMER -> 
                getThemeColor(R.attr.color_surface_shimmer, context)
            
            ColorToken.COLOR_SURFACE_DARK_INTENSE -> 
                getThemeColor(R.attr.color_surface_dark_intense, context)
            
            // TEAL closes the surface group with a single branch and no _INTENSE partner, so any
            // teal surface variant without a branch resolves to the fallback.
            ColorToken.COLOR_SURFACE_ACCENT_TEAL -> 
                getThemeColor(R.attr.color_surface_accent_teal, context)
            
            // Border Colors
            ColorToken.COLOR_BORDER_SUBTLE -> 
                getThemeColor(R.attr.color_border_subtle, context)
            
            // Border strengths run SUBTLE, MODERATE and INTENSE, and each is its own attribute
            // rather than a scaled alpha of one base color.
            ColorToken.COLOR_BORDER_MODERATE -> 
                getThemeColor(R.attr.color_border_moderate, context)
            
            ColorToken.COLOR_BORDER_INTENSE -> 
                getThemeColor(R.attr.color_border_intense, context)
            
            // The INVERSE and DARK borders read attributes separate from the surfaces of the same
            // names.
            ColorToken.COLOR_BORDER_INVERSE -> 
                getThemeColor(R.attr.color_border_inverse, context)
            
            ColorToken.COLOR_BORDER_DARK -> 
                getThemeColor(R.attr.color_border_dark, context)
            
            ColorToken.COLOR_BORDER_ACCENT_BLUE -> 
                getThemeColor(R.attr.color_border_accent_blue, context)
            
            ColorToken.COLOR_BORDER_ACCENT_GREEN -> 
                getThemeColor(R.attr.color_border_accent_green, context)
            
            ColorToken.COLOR_BORDER_ACCENT_ORANGE -> 
                getThemeColor(R.attr.color_border_accent_orange, context)
            
            ColorToken.COLOR_BORDER_SELECTION -> 
                getThemeColor(R.attr.color_border_selection, context)
            
            ColorToken.COLOR_BORDER_BRAND -> 
                getThemeColor(R.attr.color_border_brand, context)
            
            // The status borders SUCCESS, WARNING and ERROR match the status surfaces by name but
            // read border attributes.
            ColorToken.COLOR_BORDER_SUCCESS -> 
                getThemeColor(R.attr.color_border_success, context)
            
            ColorToken.COLOR_BORDER_WARNING -> 
                getThemeColor(R.attr.color_border_warning, context)
            
            ColorToken.COLOR_BORDER_ERROR -> 
                getThemeColor(R.attr.color_border_error, context)
            
            ColorToken.COLOR_BORDER_ACCENT_RED -> 
                getThemeColor(R.attr.color_border_accent_red, context)
            
            ColorToken.COLOR_BORDER_ACCENT_RED_INTENSE -> 
                getThemeColor(R.attr.color_border_accent_red_intense, context)
            
            ColorToken.COLOR_BORDER_ACCENT_YELLOW -> 
                getThemeColor(R.attr.color_border_accent_yellow, context)
            
            ColorToken.COLOR_BORDER_ACCENT_YELLOW_INTENSE -> 
                getThemeColor(R.attr.color_border_accent_yellow_intense, context)
            
            ColorToken.COLOR_BORDER_ACCENT_CIDER -> 
                getThemeColor(R.attr.color_border_accent_cider, context)
            
            ColorToken.COLOR_BORDER_ACCENT_CIDER_INTENSE -> 
                getThemeColor(R.attr.color_border_accent_cider_intense, context)
            
            // Order inside a group is free: PINK sits between PURPLE and PURPLE_INTENSE, and since
            // every entry appears once, moving a branch never changes a result. A duplicated entry
            // would be different: its later copy could never run, because the first equal branch
            // wins.
            ColorToken.COLOR_BORDER_ACCENT_PURPLE -> 
                getThemeColor(R.attr.color_border_accent_purple, context)
            
            ColorToken.COLOR_BORDER_ACCENT_PINK -> 
                getThemeColor(R.attr.color_border_accent_pink, context)
            
            ColorToken.COLOR_BORDER_ACCENT_PURPLE_INTENSE -> 
                getThemeColor(R.attr.color_border_accent_purple_intense, context)
            
            ColorToken.COLOR_BORDER_ACCENT_GREEN_INTENSE -> 
                getThemeColor(R.attr.color_border_accent_green_intense, context)
            
            ColorToken.COLOR_BORDER_ACCENT_ORANGE_INTENSE -> 
                getThemeColor(R.attr.color_border_accent_orange_intense, context)
            
            ColorToken.COLOR_BORDER_ACCENT_BLUE_INTENSE -> 
                getThemeColor(R.attr.color_border_accent_blue_intense, context)
            
            // HONEY is the last border branch. Honey has border, text and base scale entries in
            // this method but no surface one.
            ColorToken.COLOR_BORDER_ACCENT_HONEY -> 
                getThemeColor(R.attr.color_border_accent_honey, context)
            
            // Text Colors
            ColorToken.COLOR_TEXT_DEFAULT -> 
                getThemeColor(R.attr.color_text_default, context)
            
            // The text tiers run DEFAULT, then PRIMARY through QUATERNARY. DEFAULT and PRIMARY are
            // separate attributes, so the code never treats one as the other.
            ColorToken.COLOR_TEXT_PRIMARY -> 
                getThemeColor(R.attr.color_text_primary, context)
            
            ColorToken.COLOR_TEXT_SECONDARY -> 
                getThemeColor(R.attr.color_text_secondary, context)
            
            ColorToken.COLOR_TEXT_TERTIARY -> 
                getThemeColor(R.attr.color_text_tertiary, context)
            
            ColorToken.COLOR_TEXT_QUATERNARY -> 
                getThemeColor(R.attr.color_text_quaternary, context)
            
            ColorToken.COLOR_TEXT_DISABLED -> 
                getThemeColor(R.attr.color_text_disabled, context)
            
            ColorToken.COLOR_TEXT_BRAND -> 
                getThemeColor(R.attr.color_text_brand, context)
            
            // This uses the same onlylight spelling as the surface version:
            // COLOR_TEXT_BRAND_ONLY_LIGHT reads color_text_brand_onlylight.
            ColorToken.COLOR_TEXT_BRAND_ONLY_LIGHT -> 
                getThemeColor(R.attr.color_text_brand_onlylight, context)
            
            ColorToken.COLOR_TEXT_OFFER -> 
                getThemeColor(R.attr.color_text_offer, context)
            
            ColorToken.COLOR_TEXT_SUCCESS -> 
                getThemeColor(R.attr.color_text_success, context)
            
            ColorToken.COLOR_TEXT_ERROR -> 
                getThemeColor(R.attr.color_text_error, context)
            
            ColorToken.COLOR_TEXT_WARNING -> 
                getThemeColor(R.attr.color_text_warning, context)
            
            // INVERSE text reads its own attribute; nothing here picks a text color from the
            // surface it sits on.
            ColorToken.COLOR_TEXT_INVERSE -> 
                getThemeColor(R.attr.color_text_inverse, context)
            
            // From here the text accents list plain and _INTENSE pairs for red, green, blue,
            // purple, yellow, teal, cider and brown, in that order.
            ColorToken.COLOR_TEXT_ACCENT_RED -> 
                getThemeColor(R.attr.color_text_accent_red, context)
            
            ColorToken.COLOR_TEXT_ACCENT_RED_INTENSE -> 
                getThemeColor(R.attr.color_text_accent_red_intense, context)
            
            ColorToken.COLOR_TEXT_ACCENT_GREEN -> 
                getThemeColor(R.attr.color_text_accent_green, context)
            
            ColorToken.COLOR_TEXT_ACCENT_GREEN_INTENSE -> 
                getThemeColor(R.attr.color_text_accent_green_intense, context)
            
            ColorToken.COLOR_TEXT_ACCENT_BLUE -> 
                getThemeColor(R.attr.color_text_accent_blue, context)
            
            ColorToken.COLOR_TEXT_ACCENT_BLUE_INTENSE -> 
                getThemeColor(R.attr.color_text_accent_blue_intense, context)
            
            ColorToken.COLOR_TEXT_ACCENT_PURPLE -> 
                getThemeColor(R.attr.color_text_accent_purple, context)
            
            ColorToken.COLOR_TEXT_ACCENT_PURPLE_INTENSE -> 
                getThemeColor(R.attr.color_text_accent_purple_intense, context)
            
            ColorToken.COLOR_TEXT_ACCENT_YELLOW -> 
                getThemeColor(R.attr.color_text_accent_yellow, context)
            
            ColorToken.COLOR_TEXT_ACCENT_YELLOW_INTENSE -> 
                getThemeColor(R.attr.color_text_accent_yellow_intense, context)
            
            // Teal has an _INTENSE text branch, although the surface group has only plain teal.
            ColorToken.COLOR_TEXT_ACCENT_TEAL -> 
                getThemeColor(R.attr.color_text_accent_teal, context)
            
            ColorToken.COLOR_TEXT_ACCENT_TEAL_INTENSE -> 
                getThemeColor(R.attr.color_text_accent_teal_intense, context)
            
            ColorToken.COLOR_TEXT_ACCENT_CIDER -> 
                getThemeColor(R.attr.color_text_accent_cider, context)
            
            ColorToken.COLOR_TEXT_ACCENT_CIDER_INTENSE -> 
                getThemeColor(R.attr.color_text_accent_cider_intense, context)
            
            ColorToken.COLOR_TEXT_ACCENT_BROWN -> 
                getThemeColor(R.attr.color_text_accent_brown, context)
            
            ColorToken.COLOR_TEXT_ACCENT_BROWN_INTENSE -> 
                getThemeColor(R.attr.color_text_accent_brown_intense, context)
            
            ColorToken.COLOR_TEXT_ACCENT_HONEY -> 
                getThemeColor(R.attr.color_text_accent_honey, context)
            
            ColorToken.COLOR_TEXT_DISCOVER -> 
                getThemeColor(R.attr.color_text_discover, context)
            
            // LIGHT is a text token of its own and reads a different attribute from
            // COLOR_BASE_WHITE.
            ColorToken.COLOR_TEXT_LIGHT -> 
                getThemeColor(R.attr.color_text_light, context)
            
            // Pink and orange close the text group without _INTENSE partners, unlike the pairs
            // above.
            ColorToken.COLOR_TEXT_ACCENT_PINK -> 
                getThemeColor(R.attr.color_text_accent_pink, context)
            
            // This is the last text branch. The tertiary button tokens come next, ahead of the
            // primary and secondary button groups further down; that order does not affect
            // matching.
            ColorToken.COLOR_TEXT_ACCENT_ORANGE -> 
                getThemeColor(R.attr.color_text_accent_orange, context)
            
            // Button Colors
            ColorToken.COLOR_BUTTON_TERTIARY_BACKGROUND -> 
                getThemeColor(R.attr.color_button_tertiary_background, context)
            
            // The tertiary button tokens cover background, label, icon and stroke, each with
            // _PRESSED. The label, icon and stroke also have _DISABLED, but the background does
            // not.
            ColorToken.COLOR_BUTTON_TERTIARY_BACKGROUND_PRESSED -> 
                getThemeColor(R.attr.color_button_tertiary_background_pressed, context)
            
            ColorToken.COLOR_BUTTON_TERTIARY_LABEL -> 
                getThemeColor(R.attr.color_button_tertiary_label, context)
            
            ColorToken.COLOR_BUTTON_TERTIARY_LABEL_PRESSED -> 
                getThemeColor(R.attr.color_button_tertiary_label_pressed, context)
            
            ColorToken.COLOR_BUTTON_TERTIARY_LABEL_DISABLED -> 
                getThemeColor(R.attr.color_button_tertiary_label_disabled, context)
            
            ColorToken.COLOR_BUTTON_TERTIARY_ICON -> 
                getThemeColor(R.attr.color_button_tertiary_icon, context)
            
            ColorToken.COLOR_BUTTON_TERTIARY_ICON_PRESSED -> 
                getThemeColor(R.attr.color_button_tertiary_icon_pressed, context)
            
            ColorToken.COLOR_BUTTON_TERTIARY_ICON_DISABLED -> 
                getThemeColor(R.attr.color_button_tertiary_icon_disabled, context)
            
            // Tertiary buttons name their outline STROKE, while secondary buttons below name it
            // BORDER. In each case the token and the attribute use the same word.
            ColorToken.COLOR_BUTTON_TERTIARY_STROKE -> 
                getThemeColor(R.attr.color_button_tertiary_stroke, context)
            
            ColorToken.COLOR_BUTTON_TERTIARY_STROKE_PRESSED -> 
                getThemeColor(R.attr.color_button_tertiary_stroke_pressed, context)
            
            ColorToken.COLOR_BUTTON_TERTIARY_STROKE_DISABLED -> 
                getThemeColor(R.attr.color_button_tertiary_stroke_disabled, context)
            
            // Aerobar Colors
            ColorToken.COLOR_AEROBAR_DEFAULT -> 
                getThemeColor(R.attr.color_aerobar_default, context)
            
            // The aerobar tokens form two parallel sets of five: DEFAULT, SUCCESS, WARNING, ERROR
            // and DISCOVER, then the same five with ACCENT_. Each of the ten reads its own
            // attribute.
            ColorToken.COLOR_AEROBAR_SUCCESS -> 
                getThemeColor(R.attr.color_aerobar_success, context)
            
            ColorToken.COLOR_AEROBAR_WARNING -> 
                getThemeColor(R.attr.color_aerobar_warning, context)
            
            ColorToken.COLOR_AEROBAR_ERROR -> 
                getThemeColor(R.attr.color_aerobar_error, context)
            
            ColorToken.COLOR_AEROBAR_DISCOVER -> 
                getThemeColor(R.attr.color_aerobar_discover, context)
            
            // The ACCENT_ set starts here. An accent token never falls back to its plain
            // counterpart; each one has its own branch.
            ColorToken.COLOR_AEROBAR_ACCENT_DEFAULT -> 
                getThemeColor(R.attr.color_aerobar_accent_default, context)
            
            ColorToken.COLOR_AEROBAR_ACCENT_SUCCESS -> 
                getThemeColor(R.attr.color_aerobar_accent_success, context)
            
            ColorToken.COLOR_AEROBAR_ACCENT_WARNING -> 
                getThemeColor(R.attr.color_aerobar_accent_warning, context)
            
            ColorToken.COLOR_AEROBAR_ACCENT_ERROR -> 
                getThemeColor(R.attr.color_aerobar_accent_error, context)
            
            ColorToken.COLOR_AEROBAR_ACCENT_DISCOVER -> 
                getThemeColor(R.attr.color_aerobar_accent_discover, context)
            
            // Tag Primary Colors
            ColorToken.COLOR_TAG_PRIMARY_BLACK -> 
                getThemeColor(R.attr.color_tag_primary_black, context)
            
            // Tag primary covers black, grey, green, purple, teal, pink, yellow, orange and blue.
            ColorToken.COLOR_TAG_PRIMARY_GREY -> 
                getThemeColor(R.attr.color_tag_primary_grey, context)
            
            ColorToken.COLOR_TAG_PRIMARY_GREEN -> 
                getThemeColor(R.attr.color_tag_primary_green, context)
            
            ColorToken.COLOR_TAG_PRIMARY_PURPLE -> 
                getThemeColor(R.attr.color_tag_primary_purple, context)
            
            ColorToken.COLOR_TAG_PRIMARY_TEAL -> 
                getThemeColor(R.attr.color_tag_primary_teal, context)
            
            ColorToken.COLOR_TAG_PRIMARY_PINK -> 
                getThemeColor(R.attr.color_tag_primary_pink, context)
            
            ColorToken.COLOR_TAG_PRIMARY_YELLOW -> 
                getThemeColor(R.attr.color_tag_primary_yellow, context)
            
            ColorToken.COLOR_TAG_PRIMARY_ORANGE -> 
                getThemeColor(R.attr.color_tag_primary_orange, context)
            
            ColorToken.COLOR_TAG_PRIMARY_BLUE -> 
                getThemeColor(R.attr.color_tag_primary_blue, context)
            
            // Tag Secondary Colors
            ColorToken.COLOR_TAG_SECONDARY_GREY -> 
                getThemeColor(R.attr.color_tag_secondary_grey, context)
            
            // Tag secondary has the same hues as tag primary except black; there is no secondary
            // black branch.
            ColorToken.COLOR_TAG_SECONDARY_GREEN -> 
                getThemeColor(R.attr.color_tag_secondary_green, context)
            
            ColorToken.COLOR_TAG_SECONDARY_PURPLE -> 
                getThemeColor(R.attr.color_tag_secondary_purple, context)
            
            ColorToken.COLOR_TAG_SECONDARY_TEAL -> 
                getThemeColor(R.attr.color_tag_secondary_teal, context)
            
            ColorToken.COLOR_TAG_SECONDARY_PINK -> 
                getThemeColor(R.attr.color_tag_secondary_pink, context)
            
            ColorToken.COLOR_TAG_SECONDARY_YELLOW -> 
                getThemeColor(R.attr.color_tag_secondary_yellow, context)
            
            ColorToken.COLOR_TAG_SECONDARY_ORANGE -> 
                getThemeColor(R.attr.color_tag_secondary_orange, context)
            
            ColorToken.COLOR_TAG_SECONDARY_BLUE -> 
                getThemeColor(R.attr.color_tag_secondary_blue, context)
            
            // Icon Colors
            ColorToken.COLOR_ICON_PRIMARY -> 
                getThemeColor(R.attr.color_icon_primary, context)
            
            // The icon tiers PRIMARY to QUATERNARY plus DEFAULT mirror the text tiers, each read
            // from an icon attribute.
            ColorToken.COLOR_ICON_SECONDARY -> 
                getThemeColor(R.attr.color_icon_secondary, context)
            
            ColorToken.COLOR_ICON_TERTIARY -> 
                getThemeColor(R.attr.color_icon_tertiary, context)
            
            ColorToken.COLOR_ICON_QUATERNARY -> 
                getThemeColor(R.attr.color_icon_quaternary, context)
            
            ColorToken.COLOR_ICON_DEFAULT -> 
                getThemeColor(R.attr.color_icon_default, context)
            
            ColorToken.COLOR_ICON_BRAND -> 
                getThemeColor(R.attr.color_icon_brand, context)
            
            ColorToken.COLOR_ICON_INVERSE -> 
                getThemeColor(R.attr.color_icon_inverse, context)
            
            ColorToken.COLOR_ICON_DISABLED -> 
                getThemeColor(R.attr.color_icon_disabled, context)
            
            ColorToken.COLOR_ICON_OFFER -> 
                getThemeColor(R.attr.color_icon_offer, context)
            
            ColorToken.COLOR_ICON_WARNING -> 
                getThemeColor(R.attr.color_icon_warning, context)
            
            ColorToken.COLOR_ICON_SUCCESS -> 
                getThemeColor(R.attr.color_icon_success, context)
            
            // The icon brand token uses the same onlylight attribute spelling as the surface and
            // text versions.
            ColorToken.COLOR_ICON_BRAND_ONLY_LIGHT -> 
                getThemeColor(R.attr.color_icon_brand_onlylight, context)
            
            ColorToken.COLOR_ICON_ACCENT_ORANGE -> 
                getThemeColor(R.attr.color_icon_accent_orange, context)
            
            ColorToken.COLOR_ICON_ACCENT_RED -> 
                getThemeColor(R.attr.color_icon_accent_red, context)
            
            ColorToken.COLOR_ICON_ACCENT_GREEN -> 
                getThemeColor(R.attr.color_icon_accent_green, context)
            
            ColorToken.COLOR_ICON_ACCENT_BLUE -> 
                getThemeColor(R.attr.color_icon_accent_blue, context)
            
            ColorToken.COLOR_ICON_ACCENT_PURPLE -> 
                getThemeColor(R.attr.color_icon_accent_purple, context)
            
            ColorToken.COLOR_ICON_ACCENT_YELLOW -> 
                getThemeColor(R.attr.color_icon_accent_yellow, context)
            
            ColorToken.COLOR_ICON_LIGHT -> 
                getThemeColor(R.attr.color_icon_light, context)
            
            // ENABLE is an icon-only token; no other group has an enable branch.
            ColorToken.COLOR_ICON_ENABLE -> 
                getThemeColor(R.attr.color_icon_enable, context)
            
            ColorToken.COLOR_ICON_ERROR -> 
                getThemeColor(R.attr.color_icon_error, context)
            
            ColorToken.COLOR_ICON_ACCENT_PINK -> 
                getThemeColor(R.attr.color_icon_accent_pink, context)
            
            ColorToken.COLOR_ICON_ACCENT_TEAL -> 
                getThemeColor(R.attr.color_icon_accent_teal, context)
            
            ColorToken.COLOR_ICON_DISCOVER -> 
                getThemeColor(R.attr.color_icon_discover, context)
            
            // Primary Button Colors
            ColorToken.COLOR_BUTTON_PRIMARY_BACKGROUND -> 
                getThemeColor(R.attr.color_button_primary_background, context)
            
            // In the primary button branches, the background has normal and pressed states, while
            // the label and icon have normal, pressed and disabled.
            ColorToken.COLOR_BUTTON_PRIMARY_BACKGROUND_PRESSED -> 
                getThemeColor(R.attr.color_button_primary_background_pressed, context)
            
            // This is a naming exception. COLOR_BUTTON_BACKGROUND_DISABLED names no button kind in
            // either the token or the attribute, and it is the only disabled button background
            // branch in this method.
            ColorToken.COLOR_BUTTON_BACKGROUND_DISABLED -> 
                getThemeColor(R.attr.color_button_background_disabled, context)
            
            ColorToken.COLOR_BUTTON_PRIMARY_LABEL -> 
                getThemeColor(R.attr.color_button_primary_label, context)
            
            ColorToken.COLOR_BUTTON_PRIMARY_LABEL_PRESSED -> 
                getThemeColor(R.attr.color_button_primary_label_pressed, context)
            
            // This is a naming exception. COLOR_BUTTON_LABEL_PRIMARY_DISABLED puts LABEL before
            // PRIMARY, while its attribute is color_button_primary_label_disabled. The secondary
            // and ghost label tokens keep the attribute's word order.
            ColorToken.COLOR_BUTTON_LABEL_PRIMARY_DISABLED -> 
                getThemeColor(R.attr.color_button_primary_label_disabled, context)
            
            ColorToken.COLOR_BUTTON_PRIMARY_ICON -> 
                getThemeColor(R.attr.color_button_primary_icon, context)
            
            ColorToken.COLOR_BUTTON_PRIMARY_ICON_PRESSED -> 
                getThemeColor(R.attr.color_button_primary_icon_pressed, context)
            
            ColorToken.COLOR_BUTTON_PRIMARY_ICON_DISABLED -> 
                getThemeColor(R.attr.color_button_primary_icon_disabled, context)
            
            // Secondary Button Colors
            ColorToken.COLOR_BUTTON_SECONDARY_BACKGROUND -> 
                getThemeColor(R.attr.color_button_secondary_background, context)
            
            // Secondary buttons add a BORDER trio (normal, pressed, disabled) on top of
            // background, label and icon branches shaped like the primary group's.
            ColorToken.COLOR_BUTTON_SECONDARY_BACKGROUND_PRESSED -> 
                getThemeColor(R.attr.color_button_secondary_background_pressed, context)
            
            ColorToken.COLOR_BUTTON_SECONDARY_LABEL -> 
                getThemeColor(R.attr.color_button_secondary_label, context)
            
            ColorToken.COLOR_BUTTON_SECONDARY_LABEL_PRESSED -> 
                getThemeColor(R.attr.color_button_secondary_label_pressed, context)
            
            ColorToken.COLOR_BUTTON_SECONDARY_LABEL_DISABLED -> 
                getThemeColor(R.attr.color_button_secondary_label_disabled, context)
            
            ColorToken.COLOR_BUTTON_SECONDARY_ICON -> 
                getThemeColor(R.attr.color_button_secondary_icon, context)
            
            ColorToken.COLOR_BUTTON_SECONDARY_ICON_PRESSED -> 
                getThemeColor(R.attr.color_button_secondary_icon_pressed, context)
            
            ColorToken.COLOR_BUTTON_SECONDARY_ICON_DISABLED -> 
                getThemeColor(R.attr.color_button_secondary_icon_disabled, context)
            
            ColorToken.COLOR_BUTTON_SECONDARY_BORDER -> 
                getThemeColor(R.attr.color_button_secondary_border, context)
            
            ColorToken.COLOR_BUTTON_SECONDARY_BORDER_PRESSED -> 
                getThemeColor(R.attr.color_button_secondary_border_pressed, context)
            
            ColorToken.COLOR_BUTTON_SECONDARY_BORDER_DISABLED -> 
                getThemeColor(R.attr.color_button_secondary_border_disabled, context)
            
            // Ghost Button Colors
            ColorToken.COLOR_BUTTON_GHOST_BACKGROUND -> 
                getThemeColor(R.attr.color_button_ghost_background, context)
            
            // Ghost buttons have background, label and icon branches but no border or stroke ones.
            ColorToken.COLOR_BUTTON_GHOST_BACKGROUND_PRESSED -> 
                getThemeColor(R.attr.color_button_ghost_background_pressed, context)
            
            ColorToken.COLOR_BUTTON_GHOST_LABEL -> 
                getThemeColor(R.attr.color_button_ghost_label, context)
            
            ColorToken.COLOR_BUTTON_GHOST_LABEL_PRESSED -> 
                getThemeColor(R.attr.color_button_ghost_label_pressed, context)
            
            ColorToken.COLOR_BUTTON_GHOST_LABEL_DISABLED -> 
                getThemeColor(R.attr.color_button_ghost_label_disabled, context)
            
            ColorToken.COLOR_BUTTON_GHOST_ICON -> 
                getThemeColor(R.attr.color_button_ghost_icon, context)
            
            ColorToken.COLOR_BUTTON_GHOST_ICON_PRESSED -> 
                getThemeColor(R.attr.color_button_ghost_icon_pressed, context)
            
            ColorToken.COLOR_BUTTON_GHOST_ICON_DISABLED -> 
                getThemeColor(R.attr.color_button_ghost_icon_disabled, context)
            
            // Crystal Colors
            ColorToken.COLOR_CRYSTAL_ONTIME -> 
                getThemeColor(R.attr.color_crystal_ontime, context)
            
            // ONTIME, DELAY and RAIN are separate attributes. Choosing among them is up to the
            // caller; this method only resolves the token it is given.
            ColorToken.COLOR_CRYSTAL_DELAY -> 
                getThemeColor(R.attr.color_crystal_delay, context)
            
            ColorToken.COLOR_CRYSTAL_RAIN -> 
                getThemeColor(R.attr.color_crystal_rain, context)
            
            ColorToken.COLOR_CRYSTAL_POLYLINE_AERIAL_CURVED -> 
                getThemeColor(R.attr.color_crystal_polyline_aerial_curved, context)
            
            // Res Rating Colors
            ColorToken.COLOR_RES_RATING_BACKGROUND_00 -> 
                getThemeColor(R.attr.color_res_rating_background_00, context)
            
            // The rating background series has branches for 00 and then 15 to 50 in steps of 5:
            // 00, 15, 20, 25, 30, 35, 40, 45, 50. This method does no rounding or clamping, so a
            // caller holding a number must pick the token itself.
            ColorToken.COLOR_RES_RATING_BACKGROUND_15 -> 
                getThemeColor(R.attr.color_res_rating_background_15, context)
            
            ColorToken.COLOR_RES_RATING_BACKGROUND_20 -> 
                getThemeColor(R.attr.color_res_rating_background_20, context)
            
            ColorToken.COLOR_RES_RATING_BACKGROUND_25 -> 
                getThemeColor(R.attr.color_res_rating_background_25, context)
            
            ColorToken.COLOR_RES_RATING_BACKGROUND_30 -> 
                getThemeColor(R.attr.color_res_rating_background_30, context)
            
            ColorToken.COLOR_RES_RATING_BACKGROUND_35 -> 
                getThemeColor(R.attr.color_res_rating_background_35, context)
            
            ColorToken.COLOR_RES_RATING_BACKGROUND_40 -> 
                getThemeColor(R.attr.color_res_rating_background_40, context)
            
            ColorToken.COLOR_RES_RATING_BACKGROUND_45 -> 
                getThemeColor(R.attr.color_res_rating_background_45, context)
            
            ColorToken.COLOR_RES_RATING_BACKGROUND_50 -> 
                getThemeColor(R.attr.color_res_rating_background_50, context)
            
            // LABEL is a single attribute used alongside every step of the background series; the
            // label token does not change with the step.
            ColorToken.COLOR_RES_RATING_LABEL -> 
                getThemeColor(R.attr.color_res_rating_label, context)
            
            // The _NEW label, background and border branches form a set separate from the stepped
            // series.
            ColorToken.COLOR_RES_RATING_LABEL_NEW -> 
                getThemeColor(R.attr.color_res_rating_label_new, context)
            
            ColorToken.COLOR_RES_RATING_BACKGROUND_NEW -> 
                getThemeColor(R.attr.color_res_rating_background_new, context)
            
            ColorToken.COLOR_RES_RATING_BORDER_NEW -> 
                getThemeColor(R.attr.color_res_rating_border_new, context)
            
            // Dish Rating Colors
            ColorToken.COLOR_DISH_RATING_BACKGROUND -> 
                getThemeColor(R.attr.color_dish_rating_background, context)
            
            // Dish rating has three flat branches (background, border and icon) and no stepped
            // series like the res rating one.
            ColorToken.COLOR_DISH_RATING_BORDER -> 
                getThemeColor(R.attr.color_dish_rating_border, context)
            
            ColorToken.COLOR_DISH_RATING_ICON -> 
                getThemeColor(R.attr.color_dish_rating_icon, context)
            
            // Stepper Primary Colors
            ColorToken.COLOR_STEPPER_PRIMARY_BACKGROUND -> 
                getThemeColor(R.attr.color_stepper_primary_background, context)
            
            // In stepper primary, the background and icon have normal and disabled states, and the
            // label has normal, disabled and CUSTOMISABLE.
            ColorToken.COLOR_STEPPER_PRIMARY_BACKGROUND_DISABLED -> 
                getThemeColor(R.attr.color_stepper_primary_background_disabled, context)
            
            ColorToken.COLOR_STEPPER_PRIMARY_LABEL -> 
                getThemeColor(R.attr.color_stepper_primary_label, context)
            
            ColorToken.COLOR_STEPPER_PRIMARY_LABEL_DISABLED -> 
                getThemeColor(R.attr.color_stepper_primary_label_disabled, context)
            
            ColorToken.COLOR_STEPPER_PRIMARY_LABEL_CUSTOMISABLE -> 
                getThemeColor(R.attr.color_stepper_primary_label_customisable, context)
            
            ColorToken.COLOR_STEPPER_PRIMARY_ICON -> 
                getThemeColor(R.attr.color_stepper_primary_icon, context)
            
            ColorToken.COLOR_STEPPER_PRIMARY_ICON_DISABLED -> 
                getThemeColor(R.attr.color_stepper_primary_icon_disabled, context)
            
            // Stepper Secondary Colors
            ColorToken.COLOR_STEPPER_SECONDARY_BACKGROUND -> 
                getThemeColor(R.attr.color_stepper_secondary_background, context)
            
            // Stepper secondary repeats the primary set and adds LABEL_NUMBER and BORDER, which
            // primary lacks.
            ColorToken.COLOR_STEPPER_SECONDARY_BACKGROUND_DISABLED -> 
                getThemeColor(R.attr.color_stepper_secondary_background_disabled, context)
            
            ColorToken.COLOR_STEPPER_SECONDARY_LABEL_NUMBER -> 
                getThemeColor(R.attr.color_stepper_secondary_label_number, context)
            
            ColorToken.COLOR_STEPPER_SECONDARY_LABEL -> 
                getThemeColor(R.attr.color_stepper_secondary_label, context)
            
            ColorToken.COLOR_STEPPER_SECONDARY_LABEL_DISABLED -> 
                getThemeColor(R.attr.color_stepper_secondary_label_disabled, context)
            
            ColorToken.COLOR_STEPPER_SECONDARY_LABEL_CUSTOMISABLE -> 
                getThemeColor(R.attr.color_stepper_secondary_label_customisable, context)
            
            ColorToken.COLOR_STEPPER_SECONDARY_ICON -> 
                getThemeColor(R.attr.color_stepper_secondary_icon, context)
            
            ColorToken.COLOR_STEPPER_SECONDARY_ICON_DISABLED -> 
                getThemeColor(R.attr.color_stepper_secondary_icon_disabled, context)
            
            ColorToken.COLOR_STEPPER_SECONDARY_BORDER -> 
                getThemeColor(R.attr.color_stepper_secondary_border, context)
            
            // Base Grey Colors
            ColorToken.COLOR_BASE_GREY_050 -> 
                getThemeColor(R.attr.color_base_grey_050, context)
            
            // Each base scale has ten steps: 050, 100 and then every hundred up to 900. The 050
            // step keeps its leading zero in both the token and the attribute, so
            // COLOR_BASE_GREY_050 reads color_base_grey_050.
            ColorToken.COLOR_BASE_GREY_100 -> 
                getThemeColor(R.attr.color_base_grey_100, context)
            
            ColorToken.COLOR_BASE_GREY_200 -> 
                getThemeColor(R.attr.color_base_grey_200, context)
            
            ColorToken.COLOR_BASE_GREY_300 -> 
                getThemeColor(R.attr.color_base_grey_300, context)
            
            ColorToken.COLOR_BASE_GREY_400 -> 
                getThemeColor(R.attr.color_base_grey_400, context)
            
            ColorToken.COLOR_BASE_GREY_500 -> 
                getThemeColor(R.attr.color_base_grey_500, context)
            
            ColorToken.COLOR_BASE_GREY_600 -> 
                getThemeColor(R.attr.color_base_grey_600, context)
            
            ColorToken.COLOR_BASE_GREY_700 -> 
                getThemeColor(R.attr.color_base_grey_700, context)
            
            ColorToken.COLOR_BASE_GREY_800 -> 
                getThemeColor(R.attr.color_base_grey_800, context)
            
            // 900 is the top step. No branch covers a value between steps, such as 150, so a token
            // for one would reach the fallback.
            ColorToken.COLOR_BASE_GREY_900 -> 
                getThemeColor(R.attr.color_base_grey_900, context)
            
            // Base Slate Colors
            ColorToken.COLOR_BASE_SLATE_050 -> 
                getThemeColor(R.attr.color_base_slate_050, context)
            
            // Slate repeats grey's ten-step layout, as does every base scale below, so a new scale
            // means ten new branches. Slate appears only as a base scale in this method.
            ColorToken.COLOR_BASE_SLATE_100 -> 
                getThemeColor(R.attr.color_base_slate_100, context)
            
            ColorToken.COLOR_BASE_SLATE_200 -> 
                getThemeColor(R.attr.color_base_slate_200, context)
            
            ColorToken.COLOR_BASE_SLATE_300 -> 
                getThemeColor(R.attr.color_base_slate_300, context)
            
            ColorToken.COLOR_BASE_SLATE_400 -> 
                getThemeColor(R.attr.color_base_slate_400, context)
            
            ColorToken.COLOR_BASE_SLATE_500 -> 
                getThemeColor(R.attr.color_base_slate_500, context)
            
            ColorToken.COLOR_BASE_SLATE_600 -> 
                getThemeColor(R.attr.color_base_slate_600, context)
            
            ColorToken.COLOR_BASE_SLATE_700 -> 
                getThemeColor(R.attr.color_base_slate_700, context)
            
            ColorToken.COLOR_BASE_SLATE_800 -> 
                getThemeColor(R.attr.color_base_slate_800, context)
            
            ColorToken.COLOR_BASE_SLATE_900 -> 
                getThemeColor(R.attr.color_base_slate_900, context)
            
            // Base Red Colors
            ColorToken.COLOR_BASE_RED_050 -> 
                getThemeColor(R.attr.color_base_red_050, context)
            
            // The red base scale is separate from the red accent and error tokens above; nothing
            // here maps semantic tokens onto base steps.
            ColorToken.COLOR_BASE_RED_100 -> 
                getThemeColor(R.attr.color_base_red_100, context)
            
            ColorToken.COLOR_BASE_RED_200 -> 
                getThemeColor(R.attr.color_base_red_200, context)
            
            ColorToken.COLOR_BASE_RED_300 -> 
                getThemeColor(R.attr.color_base_red_300, context)
            
            ColorToken.COLOR_BASE_RED_400 -> 
                getThemeColor(R.attr.color_base_red_400, context)
            
            ColorToken.COLOR_BASE_RED_500 -> 
                getThemeColor(R.attr.color_base_red_500, context)
            
            ColorToken.COLOR_BASE_RED_600 -> 
                getThemeColor(R.attr.color_base_red_600, context)
            
            ColorToken.COLOR_BASE_RED_700 -> 
                getThemeColor(R.attr.color_base_red_700, context)
            
            ColorToken.COLOR_BASE_RED_800 -> 
                getThemeColor(R.attr.color_base_red_800, context)
            
            ColorToken.COLOR_BASE_RED_900 -> 
                getThemeColor(R.attr.color_base_red_900, context)
            
            // Base Green Colors
            ColorToken.COLOR_BASE_GREEN_050 -> 
                getThemeColor(R.attr.color_base_green_050, context)
            
            // Green also has surface, border, text, icon and tag branches above, all reading their
            // own attributes rather than these steps.
            ColorToken.COLOR_BASE_GREEN_100 -> 
                getThemeColor(R.attr.color_base_green_100, context)
            
            ColorToken.COLOR_BASE_GREEN_200 -> 
                getThemeColor(R.attr.color_base_green_200, context)
            
            ColorToken.COLOR_BASE_GREEN_300 -> 
                getThemeColor(R.attr.color_base_green_300, context)
            
            ColorToken.COLOR_BASE_GREEN_400 -> 
                getThemeColor(R.attr.color_base_green_400, context)
            
            // Worked trace: COLOR_BASE_GREEN_500 fails every equality test above, matches here,
            // and returns getThemeColor(R.attr.color_base_green_500, context). No branch after it
            // is evaluated.
            ColorToken.COLOR_BASE_GREEN_500 -> 
                getThemeColor(R.attr.color_base_green_500, context)
            
            ColorToken.COLOR_BASE_GREEN_600 -> 
                getThemeColor(R.attr.color_base_green_600, context)
            
            ColorToken.COLOR_BASE_GREEN_700 -> 
                getThemeColor(R.attr.color_base_green_700, context)
            
            ColorToken.COLOR_BASE_GREEN_800 -> 
                getThemeColor(R.attr.color_base_green_800, context)
            
            ColorToken.COLOR_BASE_GREEN_900 -> 
                getThemeColor(R.attr.color_base_green_900, context)
            
            // Base Blue Colors
            ColorToken.COLOR_BASE_BLUE_050 -> 
                getThemeColor(R.attr.color_base_blue_050, context)
            
            // Blue has more branches than most hues (surface, border, text, icon, tag and this
            // scale), and each reads a distinct attribute.
            ColorToken.COLOR_BASE_BLUE_100 -> 
                getThemeColor(R.attr.color_base_blue_100, context)
            
            ColorToken.COLOR_BASE_BLUE_200 -> 
                getThemeColor(R.attr.color_base_blue_200, context)
            
            ColorToken.COLOR_BASE_BLUE_300 -> 
                getThemeColor(R.attr.color_base_blue_300, context)
            
            ColorToken.COLOR_BASE_BLUE_400 -> 
                getThemeColor(R.attr.color_base_blue_400, context)
            
            ColorToken.COLOR_BASE_BLUE_500 -> 
                getThemeColor(R.attr.color_base_blue_500, context)
            
            ColorToken.COLOR_BASE_BLUE_600 -> 
                getThemeColor(R.attr.color_base_blue_600, context)
            
            ColorToken.COLOR_BASE_BLUE_700 -> 
                getThemeColor(R.attr.color_base_blue_700, context)
            
            ColorToken.COLOR_BASE_BLUE_800 -> 
                getThemeColor(R.attr.color_base_blue_800, context)
            
            ColorToken.COLOR_BASE_BLUE_900 -> 
                getThemeColor(R.attr.color_base_blue_900, context)
            
            // Base Yellow Colors
            ColorToken.COLOR_BASE_YELLOW_050 -> 
                getThemeColor(R.attr.color_base_yellow_050, context)
            
            // Yellow appears in the surface, border, text, icon and tag groups as well as this
            // scale.
            ColorToken.COLOR_BASE_YELLOW_100 -> 
                getThemeColor(R.attr.color_base_yellow_100, context)
            
            ColorToken.COLOR_BASE_YELLOW_200 -> 
                getThemeColor(R.attr.color_base_yellow_200, context)
            
            ColorToken.COLOR_BASE_YELLOW_300 -> 
                getThemeColor(R.attr.color_base_yellow_300, context)
            
            ColorToken.COLOR_BASE_YELLOW_400 -> 
                getThemeColor(R.attr.color_base_yellow_400, context)
            
            ColorToken.COLOR_BASE_YELLOW_500 -> 
                getThemeColor(R.attr.color_base_yellow_500, context)
            
            ColorToken.COLOR_BASE_YELLOW_600 -> 
                getThemeColor(R.attr.color_base_yellow_600, context)
            
            ColorToken.COLOR_BASE_YELLOW_700 -> 
                getThemeColor(R.attr.color_base_yellow_700, context)
            
            ColorToken.COLOR_BASE_YELLOW_800 -> 
                getThemeColor(R.attr.color_base_yellow_800, context)
            
            ColorToken.COLOR_BASE_YELLOW_900 -> 
                getThemeColor(R.attr.color_base_yellow_900, context)
            
            // Base Purple Colors
            ColorToken.COLOR_BASE_PURPLE_050 -> 
                getThemeColor(R.attr.color_base_purple_050, context)
            
            // Purple likewise has surface, border, text, icon and tag branches in addition to this
            // scale.
            ColorToken.COLOR_BASE_PURPLE_100 -> 
                getThemeColor(R.attr.color_base_purple_100, context)
            
            ColorToken.COLOR_BASE_PURPLE_200 -> 
                getThemeColor(R.attr.color_base_purple_200, context)
            
            ColorToken.COLOR_BASE_PURPLE_300 -> 
                getThemeColor(R.attr.color_base_purple_300, context)
            
            ColorToken.COLOR_BASE_PURPLE_400 -> 
                getThemeColor(R.attr.color_base_purple_400, context)
            
            ColorToken.COLOR_BASE_PURPLE_500 -> 
                getThemeColor(R.attr.color_base_purple_500, context)
            
            ColorToken.COLOR_BASE_PURPLE_600 -> 
                getThemeColor(R.attr.color_base_purple_600, context)
            
            ColorToken.COLOR_BASE_PURPLE_700 -> 
                getThemeColor(R.attr.color_base_purple_700, context)
            
            ColorToken.COLOR_BASE_PURPLE_800 -> 
                getThemeColor(R.attr.color_base_purple_800, context)
            
            ColorToken.COLOR_BASE_PURPLE_900 -> 
                getThemeColor(R.attr.color_base_purple_900, context)
            
            // Base Indigo Colors
            ColorToken.COLOR_BASE_INDIGO_050 -> 
                getThemeColor(R.attr.color_base_indigo_050, context)
            
            // Indigo appears elsewhere only as the three surface variants; here it has the full
            // ten steps.
            ColorToken.COLOR_BASE_INDIGO_100 -> 
                getThemeColor(R.attr.color_base_indigo_100, context)
            
            ColorToken.COLOR_BASE_INDIGO_200 -> 
                getThemeColor(R.attr.color_base_indigo_200, context)
            
            ColorToken.COLOR_BASE_INDIGO_300 -> 
                getThemeColor(R.attr.color_base_indigo_300, context)
            
            ColorToken.COLOR_BASE_INDIGO_400 -> 
                getThemeColor(R.attr.color_base_indigo_400, context)
            
            ColorToken.COLOR_BASE_INDIGO_500 -> 
                getThemeColor(R.attr.color_base_indigo_500, context)
            
            ColorToken.COLOR_BASE_INDIGO_600 -> 
                getThemeColor(R.attr.color_base_indigo_600, context)
            
            ColorToken.COLOR_BASE_INDIGO_700 -> 
                getThemeColor(R.attr.color_base_indigo_700, context)
            
            ColorToken.COLOR_BASE_INDIGO_800 -> 
                getThemeColor(R.attr.color_base_indigo_800, context)
            
            ColorToken.COLOR_BASE_INDIGO_900 -> 
                getThemeColor(R.attr.color_base_indigo_900, context)
            
            // Base Brown Colors
            ColorToken.COLOR_BASE_BROWN_050 -> 
                getThemeColor(R.attr.color_base_brown_050, context)
            
            // Brown has surface and text branches above but no border, icon or tag ones.
            ColorToken.COLOR_BASE_BROWN_100 -> 
                getThemeColor(R.attr.color_base_brown_100, context)
            
            ColorToken.COLOR_BASE_BROWN_200 -> 
                getThemeColor(R.attr.color_base_brown_200, context)
            
            ColorToken.COLOR_BASE_BROWN_300 -> 
                getThemeColor(R.attr.color_base_brown_300, context)
            
            ColorToken.COLOR_BASE_BROWN_400 -> 
                getThemeColor(R.attr.color_base_brown_400, context)
            
            ColorToken.COLOR_BASE_BROWN_500 -> 
                getThemeColor(R.attr.color_base_brown_500, context)
            
            ColorToken.COLOR_BASE_BROWN_600 -> 
                getThemeColor(R.attr.color_base_brown_600, context)
            
            ColorToken.COLOR_BASE_BROWN_700 -> 
                getThemeColor(R.attr.color_base_brown_700, context)
            
            ColorToken.COLOR_BASE_BROWN_800 -> 
                getThemeColor(R.attr.color_base_brown_800, context)
            
            ColorToken.COLOR_BASE_BROWN_900 -> 
                getThemeColor(R.attr.color_base_brown_900, context)
            
            // Base Cider Colors
            ColorToken.COLOR_BASE_CIDER_050 -> 
                getThemeColor(R.attr.color_base_cider_050, context)
            
            // The cider scale follows the same ten steps; its surface, border and text branches
            // above read their own attributes.
            ColorToken.COLOR_BASE_CIDER_100 -> 
                getThemeColor(R.attr.color_base_cider_100, context)
            
            ColorToken.COLOR_BASE_CIDER_200 -> 
                getThemeColor(R.attr.color_base_cider_200, context)
            
            ColorToken.COLOR_BASE_CIDER_300 -> 
                getThemeColor(R.attr.color_base_cider_300, context)
            
            ColorToken.COLOR_BASE_CIDER_400 -> 
                getThemeColor(R.attr.color_base_cider_400, context)
            
            ColorToken.COLOR_BASE_CIDER_500 -> 
                getThemeColor(R.attr.color_base_cider_500, context)
            
            ColorToken.COLOR_BASE_CIDER_600 -> 
                getThemeColor(R.attr.color_base_cider_600, context)
            
            ColorToken.COLOR_BASE_CIDER_700 -> 
                getThemeColor(R.attr.color_base_cider_700, context)
            
            ColorToken.COLOR_BASE_CIDER_800 -> 
                getThemeColor(R.attr.color_base_cider_800, context)
            
            ColorToken.COLOR_BASE_CIDER_900 -> 
                getThemeColor(R.attr.color_base_cider_900, context)
            
            // Base Teal Colors
            ColorToken.COLOR_BASE_TEAL_050 -> 
                getThemeColor(R.attr.color_base_teal_050, context)
            
            // Teal has surface, text, icon and tag branches but no border one.
            ColorToken.COLOR_BASE_TEAL_100 -> 
                getThemeColor(R.attr.color_base_teal_100, context)
            
            ColorToken.COLOR_BASE_TEAL_200 -> 
                getThemeColor(R.attr.color_base_teal_200, context)
            
            ColorToken.COLOR_BASE_TEAL_300 -> 
                getThemeColor(R.attr.color_base_teal_300, context)
            
            ColorToken.COLOR_BASE_TEAL_400 -> 
                getThemeColor(R.attr.color_base_teal_400, context)
            
            ColorToken.COLOR_BASE_TEAL_500 -> 
                getThemeColor(R.attr.color_base_teal_500, context)
            
            ColorToken.COLOR_BASE_TEAL_600 -> 
                getThemeColor(R.attr.color_base_teal_600, context)
            
            ColorToken.COLOR_BASE_TEAL_700 -> 
                getThemeColor(R.attr.color_base_teal_700, context)
            
            ColorToken.COLOR_BASE_TEAL_800 -> 
                getThemeColor(R.attr.color_base_teal_800, context)
            
            ColorToken.COLOR_BASE_TEAL_900 -> 
                getThemeColor(R.attr.color_base_teal_900, context)
            
            // Base Orange Colors
            ColorToken.COLOR_BASE_ORANGE_050 -> 
                getThemeColor(R.attr.color_base_orange_050, context)
            
            // Orange has surface, border, text, icon and tag branches in addition to this scale.
            ColorToken.COLOR_BASE_ORANGE_100 -> 
                getThemeColor(R.attr.color_base_orange_100, context)
            
            ColorToken.COLOR_BASE_ORANGE_200 -> 
                getThemeColor(R.attr.color_base_orange_200, context)
            
            ColorToken.COLOR_BASE_ORANGE_300 -> 
                getThemeColor(R.attr.color_base_orange_300, context)
            
            ColorToken.COLOR_BASE_ORANGE_400 -> 
                getThemeColor(R.attr.color_base_orange_400, context)
            
            ColorToken.COLOR_BASE_ORANGE_500 -> 
                getThemeColor(R.attr.color_base_orange_500, context)
            
            ColorToken.COLOR_BASE_ORANGE_600 -> 
                getThemeColor(R.attr.color_base_orange_600, context)
            
            ColorToken.COLOR_BASE_ORANGE_700 -> 
                getThemeColor(R.attr.color_base_orange_700, context)
            
            ColorToken.COLOR_BASE_ORANGE_800 -> 
                getThemeColor(R.attr.color_base_orange_800, context)
            
            ColorToken.COLOR_BASE_ORANGE_900 -> 
                getThemeColor(R.attr.color_base_orange_900, context)
            
            // Base Pink Colors
            ColorToken.COLOR_BASE_PINK_050 -> 
                getThemeColor(R.attr.color_base_pink_050, context)
            
            // Pink has surface, border, text, icon and tag branches in addition to this scale.
            ColorToken.COLOR_BASE_PINK_100 -> 
                getThemeColor(R.attr.color_base_pink_100, context)
            
            ColorToken.COLOR_BASE_PINK_200 -> 
                getThemeColor(R.attr.color_base_pink_200, context)
            
            ColorToken.COLOR_BASE_PINK_300 -> 
                getThemeColor(R.attr.color_base_pink_300, context)
            
            ColorToken.COLOR_BASE_PINK_400 -> 
                getThemeColor(R.attr.color_base_pink_400, context)
            
            ColorToken.COLOR_BASE_PINK_500 -> 
                getThemeColor(R.attr.color_base_pink_500, context)
            
            ColorToken.COLOR_BASE_PINK_600 -> 
                getThemeColor(R.attr.color_base_pink_600, context)
            
            ColorToken.COLOR_BASE_PINK_700 -> 
                getThemeColor(R.attr.color_base_pink_700, context)
            
            ColorToken.COLOR_BASE_PINK_800 -> 
                getThemeColor(R.attr.color_base_pink_800, context)
            
            ColorToken.COLOR_BASE_PINK_900 -> 
                getThemeColor(R.attr.color_base_pink_900, context)
            
            // Base Lime Colors
            ColorToken.COLOR_BASE_LIME_050 -> 
                getThemeColor(R.attr.color_base_lime_050, context)
            
            // Lime appears only as a base scale in this method.
            ColorToken.COLOR_BASE_LIME_100 -> 
                getThemeColor(R.attr.color_base_lime_100, context)
            
            ColorToken.COLOR_BASE_LIME_200 -> 
                getThemeColor(R.attr.color_base_lime_200, context)
            
            ColorToken.COLOR_BASE_LIME_300 -> 
                getThemeColor(R.attr.color_base_lime_300, context)
            
            ColorToken.COLOR_BASE_LIME_400 -> 
                getThemeColor(R.attr.color_base_lime_400, context)
            
            ColorToken.COLOR_BASE_LIME_500 -> 
                getThemeColor(R.attr.color_base_lime_500, context)
            
            ColorToken.COLOR_BASE_LIME_600 -> 
                getThemeColor(R.attr.color_base_lime_600, context)
            
            ColorToken.COLOR_BASE_LIME_700 -> 
                getThemeColor(R.attr.color_base_lime_700, context)
            
            ColorToken.COLOR_BASE_LIME_800 -> 
                getThemeColor(R.attr.color_base_lime_800, context)
            
            ColorToken.COLOR_BASE_LIME_900 -> 
                getThemeColor(R.attr.color_base_lime_900, context)
            
            // Base Onion Colors
            ColorToken.COLOR_BASE_ONION_050 -> 
                getThemeColor(R.attr.color_base_onion_050, context)
            
            // Onion also appears only as a base scale in this method.
            ColorToken.COLOR_BASE_ONION_100 -> 
                getThemeColor(R.attr.color_base_onion_100, context)
            
            ColorToken.COLOR_BASE_ONION_200 -> 
                getThemeColor(R.attr.color_base_onion_200, context)
            
            ColorToken.COLOR_BASE_ONION_300 -> 
                getThemeColor(R.attr.color_base_onion_300, context)
            
            ColorToken.COLOR_BASE_ONION_400 -> 
                getThemeColor(R.attr.color_base_onion_400, context)
            
            // Worked trace: COLOR_BASE_ONION_500 passes every earlier branch unmatched and stops
            // here. Reordering the scales would not change that result.
            ColorToken.COLOR_BASE_ONION_500 -> 
                getThemeColor(R.attr.color_base_onion_500, context)
            
            ColorToken.COLOR_BASE_ONION_600 -> 
                getThemeColor(R.attr.color_base_onion_600, context)
            
            ColorToken.COLOR_BASE_ONION_700 -> 
                getThemeColor(R.attr.color_base_onion_700, context)
            
            ColorToken.COLOR_BASE_ONION_800 -> 
                getThemeColor(R.attr.color_base_onion_800, context)
            
            ColorToken.COLOR_BASE_ONION_900 -> 
                getThemeColor(R.attr.color_base_onion_900, context)
            
            // Base Other Colors
            ColorToken.COLOR_BASE_BLACK -> 
                getThemeColor(R.attr.color_base_black, context)
            
            // BLACK, WHITE and TRANSPARENT have no steps. Each is read through getThemeColor like
            // every other branch, not returned as a constant.
            ColorToken.COLOR_BASE_WHITE -> 
                getThemeColor(R.attr.color_base_white, context)
            
            // TRANSPARENT is a theme lookup, so its result is not tied to the 0 that
            // resolveColorSafe returns for a missing context.
            ColorToken.COLOR_BASE_TRANSPARENT -> 
                getThemeColor(R.attr.color_base_transparent, context)
            
            // Honey, tangerine and charcoal have full ten-step scales, although they sit under the
            // other-colors comment rather than a heading of their own.
            ColorToken.COLOR_BASE_HONEY_050 -> 
                getThemeColor(R.attr.color_base_honey_050, context)
            
            ColorToken.COLOR_BASE_HONEY_100 -> 
                getThemeColor(R.attr.color_base_honey_100, context)
            
            ColorToken.COLOR_BASE_HONEY_200 -> 
                getThemeColor(R.attr.color_base_honey_200, context)
            
            ColorToken.COLOR_BASE_HONEY_300 -> 
                getThemeColor(R.attr.color_base_honey_300, context)
            
            ColorToken.COLOR_BASE_HONEY_400 -> 
                getThemeColor(R.attr.color_base_honey_400, context)
            
            ColorToken.COLOR_BASE_HONEY_500 -> 
                getThemeColor(R.attr.color_base_honey_500, context)
            
            ColorToken.COLOR_BASE_HONEY_600 -> 
                getThemeColor(R.attr.color_base_honey_600, context)
            
            ColorToken.COLOR_BASE_HONEY_700 -> 
                getThemeColor(R.attr.color_base_honey_700, context)
            
            ColorToken.COLOR_BASE_HONEY_800 -> 
                getThemeColor(R.attr.color_base_honey_800, context)
            
            ColorToken.COLOR_BASE_HONEY_900 -> 
                getThemeColor(R.attr.color_base_honey_900, context)
            
            // Tangerine's scale starts here; above, tangerine also has three surface branches.
            ColorToken.COLOR_BASE_TANGERINE_050 -> 
                getThemeColor(R.attr.color_base_tangerine_050, context)
            
            ColorToken.COLOR_BASE_TANGERINE_100 -> 
                getThemeColor(R.attr.color_base_tangerine_100, context)
            
            ColorToken.COLOR_BASE_TANGERINE_200 -> 
                getThemeColor(R.attr.color_base_tangerine_200, context)
            
            ColorToken.COLOR_BASE_TANGERINE_300 -> 
                getThemeColor(R.attr.color_base_tangerine_300, context)
            
            ColorToken.COLOR_BASE_TANGERINE_400 -> 
                getThemeColor(R.attr.color_base_tangerine_400, context)
            
            ColorToken.COLOR_BASE_TANGERINE_500 -> 
                getThemeColor(R.attr.color_base_tangerine_500, context)
            
            ColorToken.COLOR_BASE_TANGERINE_600 -> 
                getThemeColor(R.attr.color_base_tangerine_600, context)
            
            ColorToken.COLOR_BASE_TANGERINE_700 -> 
                getThemeColor(R.attr.color_base_tangerine_700, context)
            
            ColorToken.COLOR_BASE_TANGERINE_800 -> 
                getThemeColor(R.attr.color_base_tangerine_800, context)
            
            ColorToken.COLOR_BASE_TANGERINE_900 -> 
                getThemeColor(R.attr.color_base_tangerine_900, context)
            
            // Charcoal appears only as a base scale in this method.
            ColorToken.COLOR_BASE_CHARCOAL_050 -> 
                getThemeColor(R.attr.color_base_charcoal_050, context)
            
            ColorToken.COLOR_BASE_CHARCOAL_100 -> 
                getThemeColor(R.attr.color_base_charcoal_100, context)
            
            ColorToken.COLOR_BASE_CHARCOAL_200 -> 
                getThemeColor(R.attr.color_base_charcoal_200, context)
            
            ColorToken.COLOR_BASE_CHARCOAL_300 -> 
                getThemeColor(R.attr.color_base_charcoal_300, context)
            
            ColorToken.COLOR_BASE_CHARCOAL_400 -> 
                getThemeColor(R.attr.color_base_charcoal_400, context)
            
            ColorToken.COLOR_BASE_CHARCOAL_500 -> 
                getThemeColor(R.attr.color_base_charcoal_500, context)
            
            ColorToken.COLOR_BASE_CHARCOAL_600 -> 
                getThemeColor(R.attr.color_base_charcoal_600, context)
            
            ColorToken.COLOR_BASE_CHARCOAL_700 -> 
                getThemeColor(R.attr.color_base_charcoal_700, context)
            
            ColorToken.COLOR_BASE_CHARCOAL_800 -> 
                getThemeColor(R.attr.color_base_charcoal_800, context)
            
            // This is the last base branch.
            ColorToken.COLOR_BASE_CHARCOAL_900 -> 
                getThemeColor(R.attr.color_base_charcoal_900, context)
            
            // Slider Colors
            ColorToken.COLOR_SLIDER_BACKGROUND -> 
                getThemeColor(R.attr.color_slider_background, context)
            
            // In the slider branches, the background, label and icon each have normal, pressed and
            // disabled, and the label also has COMPLETE.
            ColorToken.COLOR_SLIDER_BACKGROUND_PRESSED -> 
                getThemeColor(R.attr.color_slider_background_pressed, context)
            
            ColorToken.COLOR_SLIDER_BACKGROUND_DISABLED -> 
                getThemeColor(R.attr.color_slider_background_disabled, context)
            
            ColorToken.COLOR_SLIDER_LABEL -> 
                getThemeColor(R.attr.color_slider_label, context)
            
            ColorToken.COLOR_SLIDER_LABEL_PRESSED -> 
                getThemeColor(R.attr.color_slider_label_pressed, context)
            
            ColorToken.COLOR_SLIDER_LABEL_DISABLED -> 
                getThemeColor(R.attr.color_slider_label_disabled, context)
            
            ColorToken.COLOR_SLIDER_LABEL_COMPLETE -> 
                getThemeColor(R.attr.color_slider_label_complete, context)
            
            ColorToken.COLOR_SLIDER_ICON -> 
                getThemeColor(R.attr.color_slider_icon, context)
            
            ColorToken.COLOR_SLIDER_ICON_PRESSED -> 
                getThemeColor(R.attr.color_slider_icon_pressed, context)
            
            ColorToken.COLOR_SLIDER_ICON_DISABLED -> 
                getThemeColor(R.attr.color_slider_icon_disabled, context)
            
            // Filter Colors
            ColorToken.COLOR_FILTER_BACKGROUND_SUCCESS -> 
                getThemeColor(R.attr.color_filter_background_success, context)
            
            // The filter branches have a success background but no plain background, a stroke with
            // success and disabled variants, and a label and icon each with a disabled variant.
            ColorToken.COLOR_FILTER_STROKE -> 
                getThemeColor(R.attr.color_filter_stroke, context)
            
            ColorToken.COLOR_FILTER_STROKE_SUCCESS -> 
                getThemeColor(R.attr.color_filter_stroke_success, context)
            
            ColorToken.COLOR_FILTER_STROKE_DISABLED -> 
                getThemeColor(R.attr.color_filter_stroke_disabled, context)
            
            ColorToken.COLOR_FILTER_LABEL -> 
                getThemeColor(R.attr.color_filter_label, context)
            
            ColorToken.COLOR_FILTER_LABEL_DISABLED -> 
                getThemeColor(R.attr.color_filter_label_disabled, context)
            
            ColorToken.COLOR_FILTER_ICON -> 
                getThemeColor(R.attr.color_filter_icon, context)
            
            // This is the last mapped token. Anything unmatched reaches the else branch, whose
            // colorPrimary attribute id comes from the com.razorpay R class rather than the app's
            // R. Every unmapped token therefore gets the same value, so a missing branch shows up
            // as that color and not as an error.
            ColorToken.COLOR_FILTER_ICON_DISABLED -> 
                getThemeColor(R.attr.color_filter_icon_disabled, context)
            
            // Default fallback color
            else -> {
                // Try to get primary color as fallback
                getThemeColor(com.razorpay.R.attr.colorPrimary, context)
            }
        }
    }

    /**
     * Resolves a token to a runtime color value.
     * Returns 0 if there is no context.
     */
    fun resolveColorSafe(context: Context?, token: DesignToken): Int {
        // With a null context this returns 0 at once, without calling resolveColor, so neither the
        // logger call nor any lookup runs. For example, resolveColorSafe(null, COLOR_TEXT_PRIMARY)
        // gives 0. Since 0 is also a valid color int (fully transparent), a result of 0 does not
        // prove the context was null.
        return if (context != null) resolveColor(context, token) else 0
    }
}
