/*
 * Captures the generic type List<ThemedConfigData> so that Gson can parse a JSON array into that
 * list despite type erasure.
 */
package app.alert.data

import com.google.gson.reflect.TypeToken
import com.zomato.ui.atomiclib.data.ThemedConfigData

class ThemedConfigListToken : TypeToken<List<ThemedConfigData>>()
