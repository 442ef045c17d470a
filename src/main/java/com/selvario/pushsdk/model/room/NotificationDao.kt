/*
 * Declares the Room queries over the notifications and geofence tables; Room generates the
 * implementation, which NotificationDatabase hands out through pushDao(). Inserts replace rows
 * with the same primary key, and content download state is updated by contentId rather than id.
 */
package com.selvario.pushsdk.model.room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface NotificationDao {
    @Query("SELECT * FROM notifications WHERE id=:id LIMIT 1")
    fun findNotificationById(id: String?):NotificationData?

    @Query("SELECT * FROM notifications WHERE contentId=:id LIMIT 1")
    fun findNotificationContentById(id: String?):NotificationData?

    @Query("SELECT * FROM notifications")
    fun getAllNotifications(): Array<NotificationData>

    /**
     * Passing false returns the notifications whose content is not yet downloaded; passing true
     * returns those already downloaded.
     */
    @Query("SELECT * FROM notifications WHERE is_content_downloaded=:downloaded")
    fun getAllPendingNotifications(downloaded: Boolean): Array<NotificationData>

    /**
     * modification_date defaults to when the NotificationData object was built, not when it was
     * inserted, so this is the newest by that time.
     */
    @Query("SELECT * FROM notifications ORDER BY modification_date DESC LIMIT 1")
    fun getLastInsertedItem(): NotificationData?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertNotificationData(vararg notification: NotificationData)

    /**
     * REPLACE means a geofence with an existing id overwrites the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertGeoFenceData(vararg geoFenceData: GeoFenceData)

    @Delete
    fun deleteNotification(notification: NotificationData)

    /**
     * Matches on contentId, so every notification sharing that contentId gets the new flag and
     * file name.
     */
    @Query("UPDATE notifications set is_content_downloaded=:contentDownloaded,content_file_name=:fileName WHERE contentId=:contentId")
    fun updateNotification(contentDownloaded: Boolean, contentId: String, fileName: String)

    @Query("DELETE FROM notifications WHERE id=:id")
    fun deleteNotificationById(id: String)

    /**
     * Matches segmentId, not the id primary key; with LIMIT 1 and no ORDER BY, only one of several
     * matching rows comes back.
     */
    @Query("SELECT * FROM geofence WHERE segmentId=:id LIMIT 1")
    fun findGeoFenceById(id: String?): GeoFenceData?
}
