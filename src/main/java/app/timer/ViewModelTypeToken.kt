package app.timer

import vm.ViewModelData
import x8.TypeToken

/**
 * Keeps ViewModelData as the runtime-readable type argument for deserialisation.
 */
class ViewModelTypeToken : TypeToken<ViewModelData>()
