package analytics4

/**
 * The name the callers give the multi-kind callback object BottomContainerData (swipe refresh,
 * menu clicks, window insets, task and Rx callbacks, each picked by kind): the kinds they pass
 * (3, 4, 17, 18, 22, 23, 24, 25, 27) are its branches.
 */
typealias ListenerDispatcher = BottomContainerData
