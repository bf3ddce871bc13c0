/*
 * Gathers everything the quotation screen displays into one data class of mutable fields. Most
 * fields are nullable and start as null, while quotationFields starts as a new QuotationFields and
 * followUpTab starts as "Upcoming".
 */
package com.seldavik.quotationSneh.ui.quotation.state

import com.seldavik.quotationSneh.api.main.network_response.QuotationDetail
import com.seldavik.quotationSneh.api.main.network_response.QuotationSync
import com.seldavik.quotationSneh.api.main.network_response.UpdateQuotationStatus
import com.seldavik.quotationSneh.models.Customer
import com.seldavik.quotationSneh.models.QuotationData
import com.seldavik.quotationSneh.models.SalesMan

/**
 * copy() is shallow, so lists and nested objects stay shared between copies, and since every
 * property is var any field can also be changed in place.
 */
data class QuotationViewState(
    //User Sync
    var quotationSync: QuotationSync? = null,

    // Quotation Detail
    var quotationDetail: QuotationDetail? = null,

    //Customer List
    var customerList: List<Customer>? = null,

    //Sales Man List
    var salesManList: List<SalesMan>? = null,

    //Update Quotation Status
    var updateQuotationStatus: UpdateQuotationStatus? = null,

    //QuotationListData
    var quotationListData: List<QuotationData>? = null,

    //FilterFields
    var filterFields: FilterFields? = null,

    //Quotation Fields
    var quotationFields: QuotationFields = QuotationFields(),

    //follow_up_tab
    var followUpTab: String = "Upcoming"

)
