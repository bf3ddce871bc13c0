/*
 * Models the JSON reply to registering a device, read by Gson through the SerializedName keys, and
 * lets that reply pass between Android components as a Parcelable. The outer reply and Data get
 * generated parcel code from @Parcelize, while UserDevice writes its own, so a parcelled reply
 * keeps the device's ints and strings but drops its untyped fields.
 */
package com.seldavik.quotationSneh.api.main.network_response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * Data defaults to null, so a reply without a "data" object still parses, and callers must
 * null-check before reaching userDevice.
 */
@Parcelize
data class RegisterDevice(
	@Expose
	@SerializedName("success")
	val success: Boolean,
	@Expose
	@SerializedName("data")
	val data: Data? = null,
	@Expose
	@SerializedName("timestamp")
	val timestamp: Long,
	@Expose
	@SerializedName("message")
	val message: String
) : Parcelable {

	@Parcelize
	data class Data(
		@Expose
		@SerializedName("userDevice")
		val userDevice: UserDevice? = null
	) : Parcelable

	data class UserDevice(
		@Expose
		@SerializedName("id")
		val id: Int,
		@Expose
		@SerializedName("userId")
		val userId: Int,
		@Expose
		@SerializedName("userType")
		val userType: String?,
		@Expose
		@SerializedName("uuid")
		val uuid: String?,
		@Expose
		@SerializedName("token")
		val token: String?,
		@Expose
		@SerializedName("platformType")
		val platformType: String?,
		@Expose
		@SerializedName("appName")
		val appName: String?,
		@Expose
		@SerializedName("appVersion")
		val appVersion: Any?,
		@Expose
		@SerializedName("name")
		val name: Any?,
		@Expose
		@SerializedName("model")
		val model: String?,
		@Expose
		@SerializedName("osVersion")
		val osVersion: Any?,
		@Expose
		@SerializedName("pushBadge")
		val pushBadge: Any?,
		@Expose
		@SerializedName("pushAlert")
		val pushAlert: Any?,
		@Expose
		@SerializedName("pushSound")
		val pushSound: Any?,
		@Expose
		@SerializedName("environment")
		val environment: String?,
		@Expose
		@SerializedName("status")
		val status: String?,
		@Expose
		@SerializedName("createdAt")
		val createdAt: String?,
		@Expose
		@SerializedName("updatedAt")
		val updatedAt: String?
	) : Parcelable {

		// The untyped (Any?) fields are not parcelled and come back as null
		constructor(parcel: Parcel) : this(
			parcel.readInt(),
			parcel.readInt(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			null,
			null,
			parcel.readString(),
			null,
			null,
			null,
			null,
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString()
		)

		/**
		 * The write order must match the read order in the Parcel constructor field for field;
		 * adding or moving one write without the matching read shifts every later value.
		 */
		override fun writeToParcel(parcel: Parcel?, flags: Int) {
			parcel?.writeInt(id)
			parcel?.writeInt(userId)
			parcel?.writeString(userType)
			parcel?.writeString(uuid)
			parcel?.writeString(token)
			parcel?.writeString(platformType)
			parcel?.writeString(appName)
			parcel?.writeString(model)
			parcel?.writeString(environment)
			parcel?.writeString(status)
			parcel?.writeString(createdAt)
			parcel?.writeString(updatedAt)
		}

		/**
		 * Returning 0 declares that no file descriptors are written.
		 */
		override fun describeContents(): Int {
			return 0
		}

		/**
		 * Android finds the creator through a static field named CREATOR, so this companion must
		 * keep that name.
		 */
		companion object CREATOR : Parcelable.Creator<UserDevice> {
			override fun createFromParcel(parcel: Parcel): UserDevice {
				return UserDevice(parcel)
			}

			override fun newArray(size: Int): Array<UserDevice?> {
				return arrayOfNulls(size)
			}
		}
	}
}
