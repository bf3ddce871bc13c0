/*
 * Suspending HomeRepositoryImpl extension that hands TermsAndConditions straight to
 * termsAndConditionsDao.
 */
package com.seldavik.quotationSneh.repository.home

import com.seldavik.quotationSneh.models.TermsAndConditions

suspend fun HomeRepositoryImpl.insertTerms(conditions: TermsAndConditions){
    termsAndConditionsDao.insertTerms(conditions)
}
