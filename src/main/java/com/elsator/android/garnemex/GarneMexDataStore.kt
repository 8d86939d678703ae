/*
 * Keeps a Preferences DataStore privately; the class declares no other members.
 */
package com.elsator.android.garnemex

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

class GarneMexDataStore(private val dataStore: DataStore<Preferences>) {}
