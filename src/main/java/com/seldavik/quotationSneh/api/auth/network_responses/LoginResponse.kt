package com.seldavik.quotationSneh.api.auth.network_responses

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.seldavik.quotationSneh.models.AuthUser

import java.io.Serializable

/**
 * Reply of the user calls (login, forgot-password, verify-otp, change-password, my-profile,
 * update, logout). data carries the session token and the user, either of which may be absent.
 * Serializable, so every nested class must be Serializable as well.
 */
data class LoginResponse(
    @Expose @SerializedName("success") val success: Boolean,
    @Expose @SerializedName("data") val data: Data? = null,
    @Expose @SerializedName("timestamp") val timestamp: Long,
    @Expose @SerializedName("message") val message: String
) : Serializable {

    /**
     * Both fields may be missing from a reply and are then null, so check token and user before
     * using them.
     */
    data class Data(
        @Expose @SerializedName("token") val token: String? = null,
        @Expose @SerializedName("user") val user: User? = null
    ) : Serializable

    /**
     * The server sends pincode as a number or as text, so it is read untyped.
     */
    data class User(
        @Expose @SerializedName("id") val id: Int,
        @Expose @SerializedName("email") val email: String?,
        @Expose @SerializedName("firstName") val firstName: String?,
        @Expose @SerializedName("lastName") val lastName: String?,
        @Expose @SerializedName("phoneNumber") val phoneNumber: String?,
        @Expose @SerializedName("address") val address: String?,
        @Expose @SerializedName("country") val country: String?,
        @Expose @SerializedName("state") val state: String?,
        @Expose @SerializedName("city") val city: String?,
        @Expose @SerializedName("pincode") val pincode: Any?,
        @Expose @SerializedName("profilePic") val profilePic: String?,
        @Expose @SerializedName("designation") val designation: String?,
        @Expose @SerializedName("parentId") val parentId: Int?,
        @Expose @SerializedName("status") val status: String?,
        @Expose @SerializedName("isAdmin") val isAdmin: Int?,
        @Expose @SerializedName("isDeleted") val isDeleted: Int?,
        @Expose @SerializedName("createdAt") val createdAt: String?,
        @Expose @SerializedName("updatedAt") val updatedAt: String?,
        @Expose @SerializedName("deletedAt") val deletedAt: String?
    ) : Serializable {

        /**
         * Maps to the stored AuthUser. pincode and parentId become text through toString(), and
         * the ?. keeps a missing value null instead of turning it into the text "null".
         */
        fun toAuthUser() = AuthUser(
            id, email, firstName, lastName, phoneNumber, address, country, state, city,
            pincode?.toString(), profilePic, designation, parentId?.toString(), status, isAdmin,
            isDeleted, createdAt, updatedAt, deletedAt
        )
    }
}
