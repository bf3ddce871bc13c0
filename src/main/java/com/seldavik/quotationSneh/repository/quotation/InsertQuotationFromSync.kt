/*
 * Converts one synced quotation to the local model and stores it through quotationDao, discarding
 * any exception from the conversion or the insert.
 */
package com.seldavik.quotationSneh.repository.quotation

import com.seldavik.quotationSneh.api.main.network_response.QuotationSync

suspend fun QuotationRepositoryImpl.insertQuotationFromSync(
    quotationFromSync : QuotationSync.QuotationList
){
    try {
        val quotation = quotationFromSync.toQuotation()
        quotationDao.insertQuotation(quotation)
    }catch (e : Exception){

    }
}
