/*
 * Holds the state shown by the business admin screen.
 */
package com.seldavik.quotationSneh.ui.admin_management.business.state

import com.seldavik.quotationSneh.api.main.network_response.BusinessUpdate
import com.seldavik.quotationSneh.models.Business

/**
 * Both fields stay null until a response fills them.
 */
data class BusinessViewState(
    var business: Business? = null,
    var businessUpdate: BusinessUpdate? = null
)
