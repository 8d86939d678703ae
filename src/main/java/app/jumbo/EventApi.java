/*
 * Retrofit interface that posts a JSON request body to the event endpoint and returns the response
 * as a String.
 */
package app.jumbo;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import okhttp3.RequestBody;

public interface EventApi {
    @Headers({"Content-Type: application/json"})
    @POST("event")
    Call<String> postEvents(@Body RequestBody requestBody);
}
