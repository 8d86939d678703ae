// Stand-in for the Razorpay custom-UI SDK's VPA check callback (not served): called members only.
package com.razorpay;

import org.json.JSONObject;

public interface ValidateVpaCallback {
    void onResponse(JSONObject result);

    void onFailure();
}
