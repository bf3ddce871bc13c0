/*
 * Lists the requests the profile screens can make. Each request is a StateEvent subtype that
 * carries the inputs for the matching ProfileRepository call and a fixed errorInfo text.
 */
package com.seldavik.quotationSneh.ui.setting.state

import com.seldavik.quotationSneh.ui.setting.ProfileActivity
import com.seldavik.quotationSneh.util.StateEvent

import okhttp3.MultipartBody
import okhttp3.RequestBody

sealed class ProfileStateEvent : StateEvent{

    /**
     * Has no fields and is not a data class, so two instances are equal only when they are the
     * same object.
     */
    class GetAuthUserDetails : ProfileStateEvent() {
        override fun errorInfo(): String {
            return "Error"
        }
    }

    data class ChangePasswordEvent(
        val newPassword: String
    ) : ProfileStateEvent() {
        override fun errorInfo(): String {
            return "Error"
        }
    }

    class GetRegionDataEvent: ProfileStateEvent() {
        override fun errorInfo(): String {
            return "Error"
        }

        override fun toString(): String {
            return "GetRegionDataEvent"
        }
    }

    data class UpdateUserInfoEvent(
        val userInfo: ProfileActivity.UserInfo
    ) : ProfileStateEvent() {
        override fun errorInfo(): String {
            return "Error"
        }

        /**
         * Replaces the generated data class toString, so the userInfo value does not appear in the
         * printed text.
         */
        override fun toString(): String {
            return "UpdateUserInfo"
        }
    }

    /**
     * Carries the profile image as a multipart part next to the user info. ProfileViewModel passes
     * profilePic to the repository as profileImage.
     */
    data class UpdateUserInfoEventWithProfilePic(
        val userInfo: ProfileActivity.UserInfoWithProfilePic,
        val profilePic: MultipartBody.Part,
    ) : ProfileStateEvent() {

        override fun errorInfo(): String {
            return "Unable to update profile."
        }

        override fun toString(): String {
            return "CreateBlogStateEvent"
        }
    }

    /**
     * The user ID is held as a RequestBody rather than a plain value, and ProfileViewModel passes
     * it unchanged to updateProfilePic.
     */
    data class UpdateUserProfilePic(
        val userID: RequestBody,
        val profilePic: MultipartBody.Part,
    ) : ProfileStateEvent() {

        override fun errorInfo(): String {
            return "Unable to update profile."
        }

        override fun toString(): String {
            return "UpdateUserProfilePic"
        }
    }
}
