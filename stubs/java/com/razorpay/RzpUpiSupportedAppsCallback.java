// Stand-in for the Razorpay custom-UI SDK's UPI app list callback (not served): called members only.
package com.razorpay;

import java.util.List;

public interface RzpUpiSupportedAppsCallback {
    void onReceiveUpiSupportedApps(List<ApplicationDetails> apps);
}
