/*
 * Defines the Room database holding both entities in notification-content.db and exposes the DAO.
 * One instance per process is built lazily on first use and reused after that.
 */
package com.selvario.pushsdk.model.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

@Database(
    entities = [NotificationData::class, GeoFenceData::class], version = 1, exportSchema = false
)
/**
 * DateConverter lets the Date fields of both entities be stored as Long columns.
 */
@TypeConverters(DateConverter::class)
abstract class NotificationDatabase: RoomDatabase() {

    abstract fun pushDao(): NotificationDao

    companion object {
        @Volatile
        private var instance: NotificationDatabase? = null
        private val LOCK = Any()

        /**
         * The volatile read skips the lock once the database exists, and the second check inside
         * synchronized stops two threads from each building one.
         */
        operator fun invoke(context: Context): NotificationDatabase =
            instance ?: synchronized(LOCK) {
                // Queries may run on the main thread, and a version change with no migration drops
                // and rebuilds the tables, losing stored rows.
                instance ?: Room.databaseBuilder(
                    context,
                    NotificationDatabase::class.java,
                    "notification-content.db"
                )
                    .allowMainThreadQueries()
                    .fallbackToDestructiveMigration()
                    .build()
                    .also { instance = it }
            }
    }

}
