/*
 * Retrofit interface with three suspend GET calls to separate cert endpoints, each giving an
 * SslPinningResponse that CertPinning tries in order.
 */
package app.cert

import retrofit2.http.GET

interface CertService {

    @GET("https://cert1.service.example/")
    suspend fun fetchCertPrimary(): SslPinningResponse

    @GET("https://cert2.service.example/")
    suspend fun fetchCertSecondary(): SslPinningResponse

    @GET("https://cert3.service.example/")
    suspend fun fetchCertTertiary(): SslPinningResponse
}
