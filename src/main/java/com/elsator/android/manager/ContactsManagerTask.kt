/*
 * Queries phone-number rows of contacts whose raw account type matches a fixed value on the IO
 * scheduler, and hands the resulting list to a listener on the main thread. queryContacts builds
 * the projection, selection and sort order, walks the cursor, and turns each row into a Contact
 * through getLocalAudioFromCursor. Any error in the stream is turned into an empty list. callable
 * returns a Disposable so the caller can cancel.
 */
package com.elsator.android.manager

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.provider.ContactsContract
import io.reactivex.Observable
import com.elsator.android.data.model.Contact
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ContactsManagerTask(val context: Context) {

    /**
     * Both the success path and the error path go through deliverResult, so the listener runs once
     * unless the subscription has been disposed.
     */
    fun callable(listener: (ArrayList<Contact>) -> Unit): Disposable {
        return Observable.fromCallable { queryContacts(this) }
            .subscribeOn(Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ deliverResult(it, listener) }, { deliverResult(ArrayList(), listener) })
    }

    companion object {
        /**
         * Kept in the companion so it can be used in fromCallable; the task object only supplies
         * the Context.
         */
        private fun queryContacts(localAudioTask: ContactsManagerTask): ArrayList<Contact> {
            val contactsArray = ArrayList<Contact>()
            val contactResolver = localAudioTask.context.contentResolver

            //the columns we need
            val projection = arrayOf(
                ContactsContract.Data._ID,
                ContactsContract.Data.LOOKUP_KEY,
                ContactsContract.Data.DISPLAY_NAME,
                ContactsContract.Data.PHOTO_THUMBNAIL_URI,
                ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.RawContacts.ACCOUNT_TYPE
            )

            //limiting the results to only those contacts with whatsapp
            val selection =
                ContactsContract.RawContacts.ACCOUNT_TYPE + " LIKE ?" +
                        " AND (" + ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " LIKE ?" +
                        " OR " + ContactsContract.CommonDataKinds.Phone.NUMBER + " LIKE ?)"

            //my search criteria is based on number or name of contact from whatsapp
            val selectionArgs = arrayOf(
                "com.whatsapp",
                "%%",
                "%%"
            )

            // Sorting on UPPER makes the order ignore case, e.g. "alice" comes before "Bob",
            // whereas a plain binary comparison would put "Bob" first.
            val sortBy = "UPPER(${ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME})" +
                    " ASC"

            // Both LIKE patterns are "%%", which matches any non-null text, so a row passes the
            // bracketed part whenever its name or its number is non-null.
            val cursor = contactResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                projection,
                selection,
                selectionArgs,
                sortBy
            )

            // The finally block closes the cursor even when reading a row throws.
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        val community = getLocalAudioFromCursor(localAudioTask.context.contentResolver, cursor)
                        // Rows that yield null are skipped rather than added.
                        community?.let { contactsArray.add(it) }
                    } while (cursor.moveToNext())
                }
            } finally {
                cursor?.close()
            }
            return contactsArray
        }

        /**
         * Shared by the success and error paths so that both hand their list to the listener in
         * the same way.
         */
        private fun deliverResult(
            result: ArrayList<Contact>,
            listener: (ArrayList<Contact>) -> Unit
        ) {
            listener(result)
        }

        /**
         * Column indexes are looked up again for each row, and the cursor is read at its current
         * position without being moved.
         */
        fun getLocalAudioFromCursor(
            cr: ContentResolver,
            musicCursor: Cursor
        ): Contact? {
            var mContact: Contact? = null

            //the columns we need
            val idIndex = musicCursor.getColumnIndex(ContactsContract.Data._ID)
            val nameIndex =
                musicCursor.getColumnIndex(ContactsContract.Data.DISPLAY_NAME)
            val hasNumberIndex =
                musicCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER)
            val numberIndex =
                musicCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)

            // An exception before the Contact is created yields null. An exception after creation
            // returns the partly filled Contact, because the catch is empty.
            try {
                //get the values using the column indexes
                val id = musicCursor.getString(idIndex)
                val displayName = musicCursor.getString(nameIndex)
                val hasNumber = musicCursor.getInt(hasNumberIndex)

                mContact = Contact()
                mContact.id = id
                mContact.displayName = displayName

                // the number is only read for contacts that have one
                if (hasNumber > 0) {
                    val phone = musicCursor.getString(numberIndex)
                    mContact.contactNumber = phone
                }
            } catch (e: Exception) {
            }
            // Null only when creating or reading failed before mContact was assigned.
            return mContact
        }
    }
}
