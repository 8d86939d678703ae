/*
 * Builds a Retrofit-backed LiftoffApi: each invoke of the private ApiFactory creates a new
 * Retrofit instance with BASE_URL, a G_2 client and a Gson converter.
 */
package com.dorvador.sdk.mediation.liftoff

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import okhttp3.OkHttpClient as G_2

class LiftoffApiService {
    private object ApiFactory : () -> LiftoffApi {
        override fun invoke(): LiftoffApi {
            return Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(G_2(G_2.a_2()))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(LiftoffApi::class.java)
        }
    }


}
