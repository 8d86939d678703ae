/*
 * Keeps the GarneMexDataStore passed in by onViewInitialized, which must run before any use.
 */
package com.elsator.android.garnemex

import androidx.lifecycle.ViewModel

class GarneMexViewModel: ViewModel() {

    private lateinit var dataStore: GarneMexDataStore

     fun onViewInitialized(dataStore: GarneMexDataStore) {
         this.dataStore = dataStore
     }
}
