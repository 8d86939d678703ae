package app.stepper;

import android.view.View;

import com.zomato.ui.atomiclib.molecules.ZStepper;
import com.zomato.ui.atomiclib.molecules.ZStepperV2;

public final class StepperClickListener implements View.OnClickListener {
    public final int kind;
    public final ZStepperV2 stepper;

    public StepperClickListener(ZStepperV2 zStepperV2, int i) {
        this.kind = i;
        this.stepper = zStepperV2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                ZStepperV2 zStepperV2 = this.stepper;
                // Once the count has reached the max count, onMaxReached is called instead of
                // onAdd. With no listener set, the click does nothing.
                if (zStepperV2.getCount() >= zStepperV2.getMaxCount()) {
                    ZStepperV2.StepperInterface listener = zStepperV2.getStepperInterface();
                    if (listener == null) {
                        return;
                    }
                    listener.onMaxReached();
                    return;
                }
                ZStepperV2.StepperInterface listener = zStepperV2.getStepperInterface();
                if (listener == null) {
                    return;
                }
                listener.onAdd();
                return;
            }
            case 1: {
                ZStepperV2 zStepperV2 = this.stepper;
                // A single-type stepper at count 0 ignores the click; every other state calls onRemove.
                if (zStepperV2.getStepperType() != ZStepper.COUNT_TYPE_SINGLE || zStepperV2.getCount() != 0) {
                    ZStepperV2.StepperInterface listener = zStepperV2.getStepperInterface();
                    if (listener == null) {
                        return;
                    }
                    listener.onRemove();
                    return;
                }
                return;
            }
            default: {
                // Any kind other than 0 or 1 calls onDisabledClick.
                ZStepperV2.StepperInterface listener = this.stepper.getStepperInterface();
                if (listener == null) {
                    return;
                }
                listener.onDisabledClick();
                return;
            }
        }
    }
}
