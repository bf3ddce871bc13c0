/*
 * Holds the inquiry list filter values, all mutable, nullable, and null by default.
 */
package com.seldavik.quotationSneh.ui.inquiry.state

data class FilterFields(
        var salesPerson: String? = null,
        var satus: String? = null,
        var fromDate: String? = null,
        var toDate: String? = null,
        var customerName: String? = null,
        var companyName: String? = null
)
