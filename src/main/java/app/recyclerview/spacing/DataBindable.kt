package app.recyclerview.spacing

/**
 * A view or holder that shows one T; setData may receive null.
 */
interface DataBindable<T : Any?> {

    /**
     * Sets the data to show
     */
    fun setData(data: T?)
}
