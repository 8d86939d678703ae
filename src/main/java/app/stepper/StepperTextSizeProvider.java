/*
 * Function0 that supplies a value to a ZStepperV2 by kind. Kinds 0 to 3 return the large, small,
 * medium and default stepper_v2 text sizes in pixels as Float from the stepper's resources. Kinds
 * 4 to 7 delegate to ZStepperV2.a, b, c and d, and any other kind builds a ZStepperV2.a_2 from r
 * four times and s.
 */
package app.stepper;

import com.elsator.android.R;
import com.zomato.ui.atomiclib.molecules.ZStepperV2;

import kotlin.jvm.functions.Function0;

public final class StepperTextSizeProvider implements Function0 {
    /**
     * Any kind outside 0 to 7, negatives included, takes the default branch.
     */
    public final int kind;
    public final ZStepperV2 stepper;

    public StepperTextSizeProvider(ZStepperV2 zStepperV2, int i) {
        this.kind = i;
        this.stepper = zStepperV2;
    }

    @Override
    public final Object invoke() {
        int i = ZStepperV2.x0;
        switch (this.kind) {
            case 0:
                return Float.valueOf(this.stepper.getResources().getDimension(R.dimen.stepper_v2_text_size_large));
            case 1:
                return Float.valueOf(this.stepper.getResources().getDimension(R.dimen.stepper_v2_text_size_small));
            case 2:
                return Float.valueOf(this.stepper.getResources().getDimension(R.dimen.stepper_v2_text_size_medium));
            case 3:
                return Float.valueOf(this.stepper.getResources().getDimension(R.dimen.stepper_v2_text_size_default));
            case 4:
                return ZStepperV2.a(this.stepper);
            case 5:
                return ZStepperV2.b(this.stepper);
            case 6:
                return ZStepperV2.c(this.stepper);
            case 7:
                return ZStepperV2.d(this.stepper);
            default:
                ZStepperV2 zStepperV2 = this.stepper;
                return new ZStepperV2.a_2(zStepperV2.r, zStepperV2.r, zStepperV2.r, zStepperV2.r, zStepperV2.s);
        }
    }
}
