package com.elsator.android.database

/**
 * Every callback has an empty default body, so implementers override only the ones they need.
 */
interface DatabaseListener<T> {
    /**
     * Item inserted in database
     * @param success true if insert
     */
    fun onInsert(success: Boolean) {}

    /**
     * Item deleted from database
     * @param success true if deleted
     */
    fun onDelete(success: Boolean) {}

    /**
     * Items found in database
     * @param data List of found items
     */
    fun onSelect(data: List<T>) {}
}
