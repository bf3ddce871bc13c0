/*
 * Every field defaults to null to mean no data yet, and each is a var so the view model's setters
 * can assign it.
 */
package com.seldavik.quotationSneh.ui.terms_and_conditions.state

import com.seldavik.quotationSneh.api.main.network_response.AddUpdateTerms
import com.seldavik.quotationSneh.api.main.network_response.RemoveTerm
import com.seldavik.quotationSneh.models.TermsAndConditions

data class TermsViewState(
    var termsAndConditions: List<TermsAndConditions>? = null,
    var addUpdateTerms: AddUpdateTerms? = null,
    var removeTerm: RemoveTerm? = null
)
