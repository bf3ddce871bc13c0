package com.seldavik.quotationSneh.models

/**
 * Every field defaults to null, so an instance can be built empty and filled in later; callers
 * must null-check each part.
 */
data class InquiryDataWithCustomerInfo(

    var inquiry: Inquiry? = null,

    var customer: Customer? = null,

    var salesMan: SalesMan? = null
)
