/*
 * Fetches the Android config through the view model's lazy service, creating the service on first
 * use.
 */
package com.elsator.android.views.phoneAuth

class ConfigFetchCoroutine(private val viewModel: LanguageSelectViewModel) {

    suspend operator fun invoke(): Any? = viewModel.lazyService.value.getAndroidConfigSuspend()

}
