/*
 * Function object that maps a terms-and-conditions entry to its id as a String via toString.
 */
package com.seldavik.quotationSneh.ui.make_quotation

import com.seldavik.quotationSneh.models.TermsAndConditions

internal object TermsIdMapper : (TermsAndConditions) -> String {
    override fun invoke(termsAndConditions: TermsAndConditions): String {
        return termsAndConditions.id.toString()
    }
}
