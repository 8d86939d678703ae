// Stand-in for the Razorpay custom-UI SDK's payload validation listener (not served): called members only.
package com.razorpay;

import java.util.Map;

public interface ValidationListener {
    void onValidationError(Map errors);

    void onValidationSuccess();
}
