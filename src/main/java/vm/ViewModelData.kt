package vm

/**
 * Data of the "empty_snippet" type: the snippet shows nothing, so it carries no fields.
 */
class ViewModelData
