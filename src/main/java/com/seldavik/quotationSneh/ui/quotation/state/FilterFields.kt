/*
 * A mutable holder for optional quotation filter values: a sales person, a status, a from and to
 * date, and customer and company names, all stored as nullable strings that default to null.
 */
package com.seldavik.quotationSneh.ui.quotation.state

data class FilterFields(
    var salesPerson: String? = null,
    var satus: String? = null,
    var fromDate: String? = null,
    var toDate: String? = null,
    var customerName: String? = null,
    var companyName: String? = null
)
