/*
 * Function0 that maps a kind number to one stepper styling value from the given context. It covers
 * text sizes, colors, pixel sizes, corner radii, sizes through f, and the icon_font_plus,
 * icon_font_remove and stepper_add strings. Its numbering differs from StepperDimenProvider's even
 * where the same resources appear, so a kind only has meaning for this class. Results are Float,
 * Integer, String or f's return type, depending on kind.
 */
package app.stepper;

import android.content.Context;

import com.elsator.android.R;
import com.zomato.ui.atomiclib.molecules.ZStepperV2;

import kotlin.jvm.functions.Function0;

import app.alert.data.ColorToken;

import app.snippet2.ViewUtilsKt;

import app.theme3.ThemeUtils;

public final class StepperResourceProvider implements Function0 {
    /**
     * Any value outside 0 to 28 falls to the default branch, which returns v2_stepper_width_large
     * through f.
     */
    public final int kind;
    /**
     * Resources, colors and theme attributes are all resolved against this context.
     */
    public final Context context;

    public StepperResourceProvider(Context context, int i) {
        this.kind = i;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        int i = ZStepperV2.x0;
        switch (this.kind) {
            case 0:
                // getDimension returns the size in pixels as a float.
                return Float.valueOf(this.context.getResources().getDimension(R.dimen.sushi_textsize_500));
            case 1:
                // Kinds 1, 3 and 4 all return sushi_textsize_100.
                return Float.valueOf(this.context.getResources().getDimension(R.dimen.sushi_textsize_100));
            case 2:
                // Kinds 2, 22 and 24 read fixed color resources directly, while color-token kinds
                // go through ViewUtilsKt.resolveColorToken.
                return Integer.valueOf(this.context.getResources().getColor(R.color.sushi_black));
            case 3:
                return Float.valueOf(this.context.getResources().getDimension(R.dimen.sushi_textsize_100));
            case 4:
                return Float.valueOf(this.context.getResources().getDimension(R.dimen.sushi_textsize_100));
            case 5:
                return Float.valueOf(this.context.getResources().getDimension(R.dimen.sushi_textsize_300));
            case 6:
                // Kinds 6 to 8 return strings, not numbers.
                return this.context.getString(R.string.icon_font_plus);
            case 7:
                return this.context.getString(R.string.icon_font_remove);
            case 8:
                return this.context.getString(R.string.stepper_add);
            case 9:
                // Kinds 9, 11, 12 and 13 give the stepper_v2 text sizes as whole pixels boxed as
                // Integer.
                return Integer.valueOf(ViewUtilsKt.getDimensionPixelSize(R.dimen.stepper_v2_text_size_large, this.context));
            case 10:
                return Integer.valueOf(ViewUtilsKt.resolveColorToken(this.context, ColorToken.COLOR_STEPPER_PRIMARY_LABEL));
            case 11:
                return Integer.valueOf(ViewUtilsKt.getDimensionPixelSize(R.dimen.stepper_v2_text_size_small, this.context));
            case 12:
                return Integer.valueOf(ViewUtilsKt.getDimensionPixelSize(R.dimen.stepper_v2_text_size_medium, this.context));
            case 13:
                return Integer.valueOf(ViewUtilsKt.getDimensionPixelSize(R.dimen.stepper_v2_text_size_default, this.context));
            case 14:
                // Resolves the themeColor400 attribute, so the result follows the context's theme
                // rather than a fixed resource.
                return Integer.valueOf(ThemeUtils.resolveColor(R.attr.themeColor400, this.context));
            case 15:
                // Reads dimen_point_seven as a whole pixel count straight from Resources.
                return Integer.valueOf(this.context.getResources().getDimensionPixelSize(R.dimen.dimen_point_seven));
            case 16:
                // Corner radii are int pixel sizes widened to Float.
                return Float.valueOf(ViewUtilsKt.getDimensionPixelSize(R.dimen.stepper_small_corner_radius, this.context));
            case 17:
                return Float.valueOf(ViewUtilsKt.getDimensionPixelSize(R.dimen.stepper_corner_radius, this.context));
            case 18:
                // f receives the dimension id and context, and whatever it returns is passed back
                // unchanged.
                return kotlin.reflect.jvm.internal.impl.types.a_2.f(R.dimen.v2_stepper_width_small_v2, this.context);
            case 19:
                return Integer.valueOf(ViewUtilsKt.resolveColorToken(this.context, ColorToken.COLOR_STEPPER_SECONDARY_BACKGROUND_DISABLED));
            case 20:
                return kotlin.reflect.jvm.internal.impl.types.a_2.f(R.dimen.v2_stepper_height_small_v2, this.context);
            case 21:
                return Integer.valueOf(ViewUtilsKt.resolveColorToken(this.context, ColorToken.COLOR_BUTTON_SECONDARY_BORDER_DISABLED));
            case 22:
                return Integer.valueOf(this.context.getResources().getColor(R.color.sushi_grey_400));
            case 23:
                return Integer.valueOf(ViewUtilsKt.resolveColorToken(this.context, ColorToken.COLOR_STEPPER_SECONDARY_LABEL_DISABLED));
            case 24:
                return Integer.valueOf(this.context.getResources().getColor(R.color.sushi_grey_700));
            case 25:
                return kotlin.reflect.jvm.internal.impl.types.a_2.f(R.dimen.v2_stepper_width_small, this.context);
            case 26:
                return kotlin.reflect.jvm.internal.impl.types.a_2.f(R.dimen.v2_stepper_height_small, this.context);
            case 27:
                return kotlin.reflect.jvm.internal.impl.types.a_2.f(R.dimen.v2_stepper_width_medium, this.context);
            case 28:
                return kotlin.reflect.jvm.internal.impl.types.a_2.f(R.dimen.v2_stepper_height_medium, this.context);
            default:
                return kotlin.reflect.jvm.internal.impl.types.a_2.f(R.dimen.v2_stepper_width_large, this.context);
        }
    }
}
