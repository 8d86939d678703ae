/*
 * Function0 that returns one stepper styling value per kind, read from the given context: sizes
 * through f, pixel sizes, text sizes, colors resolved from ColorToken values, and strings. The
 * return type depends on kind (Float, Integer, String, or whatever f returns), so a caller must
 * know which kind it built before casting the result. Kinds 26, 27 and 28 repeat kinds 0, 1 and 2.
 */
package app.stepper;

import android.content.Context;

import com.elsator.android.R;
import com.zomato.ui.atomiclib.molecules.ZStepperV2;
import com.zomato.ui.atomiclib.molecules.a_2;

import kotlin.jvm.functions.Function0;

import app.alert.data.ColorToken;

import app.snippet2.ViewUtilsKt;

public final class StepperDimenProvider implements Function0 {
    /**
     * Selects the resource in invoke; a kind outside 0 to 28 falls through to the
     * sushi_textsize_500 text size.
     */
    public final int kind;
    /**
     * Every resource and color is resolved against this context, so its theme and configuration
     * decide the values.
     */
    public final Context context;

    public StepperDimenProvider(Context context, int i) {
        this.kind = i;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // The first three kinds belong to ZStepperV2, the rest to the older stepper.
        int i = (this.kind == 0 || this.kind == 1 || this.kind == 2) ? ZStepperV2.x0 : a_2.p0;
        switch (this.kind) {
            case 0:
                // Kinds that call f pass the dimension id and context, and its return value is
                // handed back as is.
                return kotlin.reflect.jvm.internal.impl.types.a_2.f(R.dimen.v2_stepper_height_large, this.context);
            case 1:
                return kotlin.reflect.jvm.internal.impl.types.a_2.f(R.dimen.v2_stepper_width_normal, this.context);
            case 2:
                return kotlin.reflect.jvm.internal.impl.types.a_2.f(R.dimen.v2_stepper_height_normal, this.context);
            case 3:
                // Color kinds return a resolved color int boxed as Integer, not a resource id.
                return Integer.valueOf(ViewUtilsKt.resolveColorToken(this.context, ColorToken.COLOR_STEPPER_PRIMARY_LABEL));
            case 4:
                // getDimension yields pixels as a float with no rounding.
                return Float.valueOf(this.context.getResources().getDimension(R.dimen.sushi_textsize_300));
            case 5:
                return Integer.valueOf(ViewUtilsKt.resolveColorToken(this.context, ColorToken.COLOR_STEPPER_SECONDARY_BACKGROUND_DISABLED));
            case 6:
                // Kinds 6 to 8 return the icon_font_plus, icon_font_remove and stepper_add
                // strings, not numbers.
                return this.context.getString(R.string.icon_font_plus);
            case 7:
                return this.context.getString(R.string.icon_font_remove);
            case 8:
                return this.context.getString(R.string.stepper_add);
            case 9:
                // Kinds 9 to 12 give the stepper_v2 text sizes as whole pixel counts boxed as
                // Integer, unlike the Float text sizes elsewhere.
                return Integer.valueOf(ViewUtilsKt.getDimensionPixelSize(R.dimen.stepper_v2_text_size_large, this.context));
            case 10:
                return Integer.valueOf(ViewUtilsKt.getDimensionPixelSize(R.dimen.stepper_v2_text_size_small, this.context));
            case 11:
                return Integer.valueOf(ViewUtilsKt.getDimensionPixelSize(R.dimen.stepper_v2_text_size_medium, this.context));
            case 12:
                return Integer.valueOf(ViewUtilsKt.getDimensionPixelSize(R.dimen.stepper_v2_text_size_default, this.context));
            case 13:
                return kotlin.reflect.jvm.internal.impl.types.a_2.f(R.dimen.v2_stepper_height_medium, this.context);
            case 14:
                return Integer.valueOf(ViewUtilsKt.resolveColorToken(this.context, ColorToken.COLOR_BUTTON_SECONDARY_BORDER_DISABLED));
            case 15:
                // Reads the pixel size directly from Resources rather than through ViewUtilsKt.
                return Integer.valueOf(this.context.getResources().getDimensionPixelSize(R.dimen.dimen_point_seven));
            case 16:
                // The corner radii are int pixel sizes widened to Float, so they carry no
                // fractional part.
                return Float.valueOf(ViewUtilsKt.getDimensionPixelSize(R.dimen.stepper_small_corner_radius, this.context));
            case 17:
                return Float.valueOf(ViewUtilsKt.getDimensionPixelSize(R.dimen.stepper_corner_radius, this.context));
            case 18:
                return kotlin.reflect.jvm.internal.impl.types.a_2.f(R.dimen.v2_stepper_width_large, this.context);
            case 19:
                return Integer.valueOf(ViewUtilsKt.resolveColorToken(this.context, ColorToken.COLOR_BUTTON_SECONDARY_LABEL_DISABLED));
            case 20:
                return Integer.valueOf(ViewUtilsKt.resolveColorToken(this.context, ColorToken.COLOR_STEPPER_SECONDARY_LABEL_DISABLED));
            case 21:
                return kotlin.reflect.jvm.internal.impl.types.a_2.f(R.dimen.v2_stepper_width_small, this.context);
            case 22:
                return kotlin.reflect.jvm.internal.impl.types.a_2.f(R.dimen.v2_stepper_height_small, this.context);
            case 23:
                return kotlin.reflect.jvm.internal.impl.types.a_2.f(R.dimen.v2_stepper_width_small_v2, this.context);
            case 24:
                return kotlin.reflect.jvm.internal.impl.types.a_2.f(R.dimen.v2_stepper_height_small_v2, this.context);
            case 25:
                return kotlin.reflect.jvm.internal.impl.types.a_2.f(R.dimen.v2_stepper_width_medium, this.context);
            case 26:
                return kotlin.reflect.jvm.internal.impl.types.a_2.f(R.dimen.v2_stepper_height_large, this.context);
            case 27:
                return kotlin.reflect.jvm.internal.impl.types.a_2.f(R.dimen.v2_stepper_width_normal, this.context);
            case 28:
                return kotlin.reflect.jvm.internal.impl.types.a_2.f(R.dimen.v2_stepper_height_normal, this.context);
            default:
                // Default text size for any unlisted kind, negatives included.
                return Float.valueOf(this.context.getResources().getDimension(R.dimen.sushi_textsize_500));
        }
    }
}
