/*
 * Declares Retrofit calls that each take their full target address at call time through @Url and
 * send parameters as a map body, a query map, a raw body or a form body, all returning an untyped
 * Call<Any>.
 */
package api

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url
import okhttp3.RequestBody
import okhttp3.FormBody

interface ApiService {
    @POST
    fun postMap(@Url url: String, @Body params: HashMap<String, Any>): Call<Any>

    @GET
    fun getWithParams(@Url url: String, @QueryMap params: Map<String, String>): Call<Any>

    @POST
    fun postParams(@Url url: String, @Body params: RequestBody): Call<Any>

    @POST
    fun postBody(@Url url: String, @Body params: FormBody): Call<Any>
}
