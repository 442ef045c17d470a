/*
 * Room entity for the notifications table keyed by id; the download flag and file name columns are
 * later changed in place by NotificationDao.updateNotification, matched by contentId.
 */
package com.selvario.pushsdk.model.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity(tableName = "notifications")
data class NotificationData(
    @PrimaryKey
    val id: String,
    val ttl: Int,
    val contentId: String,
    val payload: String,
    val replacements: String,
    @ColumnInfo(name = "content_file_name")
    val downloadedFileName: String,
    val contentTTl: Int,
    @ColumnInfo(name = "is_content_downloaded")
    val isContentDownloaded: Boolean,
    @ColumnInfo(name = "modification_date")
    val modificationDate: Date = Date(System.currentTimeMillis())
)
