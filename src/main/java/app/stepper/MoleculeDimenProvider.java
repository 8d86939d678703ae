/*
 * Function0 that supplies a value to an a_2 view by kind. Kinds 0 to 3 return the large, small,
 * medium and default stepper_v2 text sizes in pixels as Float, read from the view's own resources.
 * Kind 4 delegates to a_2.a, any other kind to a_2.b, and kind 5 builds an a_2.a_3 from r repeated
 * four times and s.
 */
package app.stepper;

import com.elsator.android.R;
import com.zomato.ui.atomiclib.molecules.a_2;

import kotlin.jvm.functions.Function0;

public final class MoleculeDimenProvider implements Function0 {
    public final int kind;
    public final a_2 molecule;

    public MoleculeDimenProvider(a_2 stepper, int i) {
        this.kind = i;
        this.molecule = stepper;
    }

    @Override
    public final Object invoke() {
        int i = a_2.p0;
        switch (this.kind) {
            case 0:
                return Float.valueOf(this.molecule.getResources().getDimension(R.dimen.stepper_v2_text_size_large));
            case 1:
                return Float.valueOf(this.molecule.getResources().getDimension(R.dimen.stepper_v2_text_size_small));
            case 2:
                return Float.valueOf(this.molecule.getResources().getDimension(R.dimen.stepper_v2_text_size_medium));
            case 3:
                return Float.valueOf(this.molecule.getResources().getDimension(R.dimen.stepper_v2_text_size_default));
            case 4:
                return a_2.a(this.molecule);
            case 5:
                a_2 stepper = this.molecule;
                return new a_2.a_3(stepper.r, stepper.r, stepper.r, stepper.r, stepper.s);
            default:
                return a_2.b(this.molecule);
        }
    }
}
