package app.recyclerview.spacing

/**
 * T is not referenced. setData takes any value, including null.
 */
interface DataBindable<T : Any?> {

    /**
     * Sets any object as data
     */
    fun setData(data: Any?)
}
