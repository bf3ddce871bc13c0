/*
 * Holds one Room query row whose columns are split into inquiry, customer and salesman parts
 * through @Embedded.
 */
package com.seldavik.quotationSneh.models

import androidx.room.Embedded

data class InquiryDataWithCustomerInfo(

    @Embedded
    var inquiry: Inquiry? = null,

    @Embedded
    var customer: Customer? = null,

    @Embedded
    var salesMan: SalesMan? = null
)
