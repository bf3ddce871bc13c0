/*
 * Holds paging, search and exhaustion state plus the customer lists from the API and from cache,
 * parcelable so it can be saved and restored.
 */
package com.seldavik.quotationSneh.ui.customer.state

import android.os.Parcelable

import com.seldavik.quotationSneh.models.Customer

import kotlinx.android.parcel.Parcelize

@Parcelize
data class CustomerFields(
    var page: Int = 1,
    var searchQuery: String? = null,
    var isQueryExhausted: Boolean = false,
    var customerListFromAPI: List<Customer>? = null,
    var customerListDataFromCache: List<Customer>? = null,


) : Parcelable
