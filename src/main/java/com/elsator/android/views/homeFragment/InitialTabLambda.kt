/*
 * Loads the stored home tab index into the shared reference, then runs ScrollToTopLambda on the
 * main thread, which reads that same reference.
 */
package com.elsator.android.views.homeFragment

import com.elsator.android.ElsatorApplication
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first

class InitialTabLambda(private val indexRef: Ref.IntRef, private val fragment: HomeInnerTabFragment) {
    suspend fun invoke() {
        // first() suspends until the data store emits, then stops collecting.
        indexRef.element = ElsatorApplication.getInstance().dataStore().homeTabIndexFlow.first()
        withContext(Dispatchers.Main) {
            ScrollToTopLambda(indexRef, fragment).invoke()
        }
    }
}
