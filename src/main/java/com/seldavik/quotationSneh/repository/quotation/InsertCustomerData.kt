package com.seldavik.quotationSneh.repository.quotation

import com.seldavik.quotationSneh.models.Customer

// Stores a synced customer in the local cache.
suspend fun QuotationRepositoryImpl.insertCustomerData(customer: Customer) {
    // Runs as a suspend call, so callers must be inside a coroutine.
    customerDao.insertCustomerData(customer)
}
