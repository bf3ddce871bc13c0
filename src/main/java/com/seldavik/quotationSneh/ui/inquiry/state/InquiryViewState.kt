/*
 * Collects optional inquiry results in one holder, with each field null until set; assignInquiry
 * and inquiryUpdateStatus share the InquiryUpdateStatus type but are kept apart. The fields are
 * var, so an instance can change in place, and copy() is shallow.
 */
package com.seldavik.quotationSneh.ui.inquiry.state

import com.seldavik.quotationSneh.api.main.network_response.InquiryDetail
import com.seldavik.quotationSneh.api.main.network_response.InquiryUpdateStatus
import com.seldavik.quotationSneh.models.Category
import com.seldavik.quotationSneh.models.InquiryDataWithCustomerInfo
import com.seldavik.quotationSneh.models.SalesMan

data class InquiryViewState(
    var inquiryListWithCustomerInfo: List<InquiryDataWithCustomerInfo>? = null,
    var inquiryDetail: InquiryDetail? = null,
    var assignInquiry: InquiryUpdateStatus? = null,
    var inquiryUpdateStatus: InquiryUpdateStatus? = null,
    var filterFields: FilterFields? = null,
    var salesManList: List<SalesMan>? = null,
    var category:Category?=null
)
