package com.seldavik.quotationSneh.ui.setting.state

import com.seldavik.quotationSneh.api.auth.network_responses.LoginResponse
import com.seldavik.quotationSneh.models.AuthUser
import com.seldavik.quotationSneh.models.Region

/**
 * All fields start null, meaning nothing loaded yet. The screens set a field back to null once
 * they have handled it.
 */
data class ProfileViewState(
    var authUser: AuthUser? = null,
    var changePassword: LoginResponse? = null,
    var regionList: List<Region>? = null,
    var updateUserInfo: LoginResponse? = null,
    var profilePicUpdate: LoginResponse? = null
)
