package com.seldavik.quotationSneh.repository.quotation

// Removes a customer from the local cache.
suspend fun QuotationRepositoryImpl.deleteCustomerById(customerId: Int) {
    // Suspends until the DAO delete returns; the id goes through unchanged.
    customerDao.deleteCustomerById(customerId)
}
