/*
 * A Gson TypeToken that captures ViewModelData as the target type for parsing.
 */
package app.timer

import vm.ViewModelData
import com.google.gson.reflect.TypeToken

class ViewModelTypeToken : TypeToken<ViewModelData>()
