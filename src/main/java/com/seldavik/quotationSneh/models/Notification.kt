/*
 * Describes one notification that Room stores in the "notification" table and Gson reads from JSON
 * keys named like the properties.
 */
package com.seldavik.quotationSneh.models

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Only id is non-null. Gson leaves the nullable fields null when their keys are absent from the
 * JSON. createdAt is a Long but updatedAt is a String, so the two timestamps need different
 * handling.
 */
@Entity(tableName = "notification")
data class Notification(

    @PrimaryKey
    @SerializedName("id")
    @Expose
    val id: Int,

    @SerializedName("fromUserId")
    @Expose
    val fromUserId: Int?,

    @SerializedName("fromUserType")
    @Expose
    val fromUserType: String?,

    @SerializedName("toUserId")
    @Expose
    val toUserId: Int?,

    @SerializedName("toUserType")
    @Expose
    val toUserType: String?,

    @SerializedName("topic")
    @Expose
    val topic: String?,

    @SerializedName("message")
    @Expose
    val message: String?,

    @SerializedName("type")
    @Expose
    val type: String?,

    @SerializedName("jsonData")
    @Expose
    val jsonData: String?,

    @SerializedName("createdAt")
    @Expose
    val createdAt: Long?,

    @SerializedName("updatedAt")
    @Expose
    val updatedAt: String?
)
