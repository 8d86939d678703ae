// Stand-in for the WebEngage SDK's event tracker (com.webengage.sdk.android; not served by Maven
// Central): called members only. Events are dropped, as there is no WebEngage server here.
package com.webengage.sdk.android;

import java.util.Map;

public class Analytics {
    public void track(String eventName, Map<String, ?> attributes) {
    }
}
