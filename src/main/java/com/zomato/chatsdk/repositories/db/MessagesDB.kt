package com.zomato.chatsdk.repositories.db

import androidx.room.RoomDatabase
import app.chat.ui2.ChatDao

/**
 * Room database of the chat screens. It holds the one failed_message_entity table, whose schema
 * db.MessagesDbOpenHelperDelegate creates and validates; MessagesDB_Impl is its implementation.
 */
abstract class MessagesDB : RoomDatabase() {

    /** The DAO of failed_message_entity. */
    abstract fun chatDao(): ChatDao

    companion object {
        /** The shared instance, built once by the first chat screen that needs it. */
        @JvmField
        var instance: MessagesDB? = null
    }
}
