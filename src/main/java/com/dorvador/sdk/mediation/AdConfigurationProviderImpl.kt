/*
 * Parses two JSON strings from the remote configuration with Gson: the ad configuration and the
 * Amazon price-point configuration. Each key is the package name with dots replaced by
 * underscores, so com.example.app reads com_example_app and com_example_app_amzpp.
 */
package com.dorvador.sdk.mediation

import android.content.Context
import com.dorvador.sdk.mediation.amazon.PriceConfig
import com.google.gson.Gson

class AdConfigurationProviderImpl(private val remoteConfiguration: RemoteConfiguration, private val context: Context)
    : AdConfigurationProvider {
    override fun getAdConfiguration(): AdConfiguration? {
        val gson = Gson();
        return gson.fromJson(
                remoteConfiguration.getString((context.packageName).replace('.', '_')),
                AdConfiguration::class.java
        )
    }

    override fun getAmazonPricePointConfig(): PriceConfig {
        var gson =Gson();
        return gson.fromJson(
                remoteConfiguration.getString((context.packageName).replace('.', '_') + "_amzpp"),
                PriceConfig::class.java
        )
    }

}
