/*
 * Caches inquiries locally by launching one child coroutine per item in the receiver scope, so
 * inserts run concurrently and this returns without waiting.
 */
package com.seldavik.quotationSneh.repository.inquiry

import com.seldavik.quotationSneh.api.main.network_response.InquiryResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.updateInquiryCache(
    inquiryRepositoryImpl: InquiryRepositoryImpl,
    inquiryResponseList: List<InquiryResponse.InquiryList>
) {

    for (inquiryResponse in inquiryResponseList) {

        try {

            // Insert exceptions surface inside this coroutine, not in the catch below.
            launch {

                inquiryRepositoryImpl.run {
                    inquiryDao.insertInquiry(inquiryResponse.toInquiry())
                }
            }

        } catch (e: Exception) {
            // a failed launch only skips this inquiry
        }
    }
}
