/*
 * Holds one contact's display name, id, number and image, each optional and mutable.
 */
package com.elsator.android.data.model

data class Contact(var displayName: String? = null,
                   var id: String? = null,
                   var contactNumber: String? = null,
                   var image: String? = null)
