/*
 * Gathers the customer feature's state: server responses to add, update and remove calls, loaded
 * regions, the search query and the nested paging and list fields.
 */
package com.seldavik.quotationSneh.ui.customer.state

import com.seldavik.quotationSneh.api.main.network_response.AddCustomer
import com.seldavik.quotationSneh.api.main.network_response.RemoveCustomer
import com.seldavik.quotationSneh.models.Region

data class CustomerViewState(
    var addCustomer: AddCustomer? = null,
    var updateCustomer: AddCustomer? = null,
    var regionList: List<Region>? = null,
    var searchQuery: String? = null,
    var removeCustomer: RemoveCustomer? = null,
    var customerFields: CustomerFields = CustomerFields()

)
