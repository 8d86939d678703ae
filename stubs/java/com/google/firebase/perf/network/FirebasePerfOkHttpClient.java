// Stand-in for Firebase Performance's OkHttp instrumentation (firebase-perf is not served by
// Maven Central): runs the call as it is, unmeasured.
package com.google.firebase.perf.network;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class FirebasePerfOkHttpClient {
    public static Response execute(Call call) throws IOException {
        return call.execute();
    }
}
