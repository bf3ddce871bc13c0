/*
 * Holds optional results in mutable fields that all default to null, so a holder can set only the
 * fields one result carries and leave the rest null.
 */
package com.seldavik.quotationSneh.ui.home.state

import android.os.Parcel
import android.os.Parcelable

import com.seldavik.quotationSneh.api.auth.network_responses.LoginResponse
import com.seldavik.quotationSneh.api.main.network_response.RegisterDevice
import com.seldavik.quotationSneh.api.main.network_response.SyncData
import com.seldavik.quotationSneh.models.AuthUser
import com.seldavik.quotationSneh.models.Customer
import com.seldavik.quotationSneh.models.SalesMan

import kotlinx.android.parcel.Parcelize

@Parcelize
data class HomeViewState (
    var registerDevice: RegisterDevice? = null,
    var syncData: SyncData? = null,
    var authUser: AuthUser? = null,
    var salesManList: List<SalesMan>? = null,
    var customerList: List<Customer>? = null,
    var logout: LoginResponse? = null,
    var removeLocalDbTables: Boolean? = null,
    var userProfileInfo: AuthUser? = null

): Parcelable
