/*
 * Click listener for an a_2 view, with kind choosing the check. Kind 0 compares k against l, kind
 * 1 tests h and k, and any other kind goes straight to c(). Each path calls a method on the r
 * field of the listener held in o, cast to molecules.d, and does nothing when o is null.
 */
package app.stepper;

import android.view.View;

import com.zomato.ui.atomiclib.molecules.ZStepper;
import com.zomato.ui.atomiclib.molecules.a_2;

public final class MoleculeClickListener implements View.OnClickListener {
    public final int kind;
    public final a_2 molecule;

    public MoleculeClickListener(a_2 stepper, int i) {
        this.kind = i;
        this.molecule = stepper;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                a_2 stepper = this.molecule;
                // When k is at or above l, b() is called on r; below it, c() is called, and only
                // if r is non-null.
                if (stepper.k >= stepper.l) {
                    a_2.d listener = stepper.o;
                    if (listener == null) {
                        return;
                    }
                    ((com.zomato.ui.atomiclib.molecules.d) listener).a.r.b();
                    return;
                }
                a_2.d listener = stepper.o;
                if (listener == null) {
                    return;
                }
                ZStepper.a_2 callback = ((com.zomato.ui.atomiclib.molecules.d) listener).a.r;
                if (callback != null) {
                    callback.c();
                }
                return;
            }
            case 1: {
                a_2 stepper = this.molecule;
                // Only the combination of h equal to BINARY and k equal to 0 skips the call to
                // a().
                if (stepper.h != a_2.f.BINARY || stepper.k != 0) {
                    a_2.d listener = stepper.o;
                    if (listener == null) {
                        return;
                    }
                    ((com.zomato.ui.atomiclib.molecules.d) listener).a.r.a();
                    return;
                }
                return;
            }
            default: {
                a_2.d listener = this.molecule.o;
                if (listener == null) {
                    return;
                }
                ((com.zomato.ui.atomiclib.molecules.d) listener).a.r.c();
                return;
            }
        }
    }
}
