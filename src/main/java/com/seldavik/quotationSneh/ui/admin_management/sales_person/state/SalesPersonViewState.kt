/*
 * Holds the screen's loaded results: the sales-man list, the add or update reply, the region list
 * and the remove reply. Each field is mutable and stays null until it is set.
 */
package com.seldavik.quotationSneh.ui.admin_management.sales_person.state

import com.seldavik.quotationSneh.api.main.network_response.AddUpdateSalesPersonResponse
import com.seldavik.quotationSneh.api.main.network_response.RemoveSalesPerson
import com.seldavik.quotationSneh.models.Region
import com.seldavik.quotationSneh.models.SalesMan

data class SalesPersonViewState(
    var salesManList: List<SalesMan>? = null,
    var addUpdateSalesPersonResponse : AddUpdateSalesPersonResponse? = null,
    var regionList: List<Region>? = null,
    var removeSalesPerson : RemoveSalesPerson? = null

)
