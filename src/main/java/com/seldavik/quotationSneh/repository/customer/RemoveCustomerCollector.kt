/*
 * Asks the remote API to remove one customer by id, mirrors a confirmed removal in the local
 * customer table, then emits one DataState to the given collector. safeApiCall runs the request on
 * the IO dispatcher. The anonymous NetworkResponseHandler checks the decoded RemoveCustomer body:
 * a false success flag becomes an error snackbar, otherwise the cache row is deleted and the body
 * is returned in removeCustomer.
 */
package com.seldavik.quotationSneh.repository.customer

import com.seldavik.quotationSneh.api.main.network_response.RemoveCustomer
import com.seldavik.quotationSneh.repository.safeApiCall
import com.seldavik.quotationSneh.ui.customer.state.CustomerViewState
import com.seldavik.quotationSneh.util.DataState
import com.seldavik.quotationSneh.util.MessageType
import com.seldavik.quotationSneh.util.NetworkResponseHandler
import com.seldavik.quotationSneh.util.Response
import com.seldavik.quotationSneh.util.StateEvent
import com.seldavik.quotationSneh.util.UIComponentType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector

class RemoveCustomerCollector(
    private val repository: CustomerRepositoryImpl,
    private val customerId: Int,
    private val stateEvent: StateEvent
) {
    suspend fun collect(collector: FlowCollector<DataState<CustomerViewState>>) {
        val apiResult = safeApiCall(Dispatchers.IO) {
            repository.mainApiService.removeCustomer(customerId)
        }

        val apiResponse =
            object : NetworkResponseHandler<CustomerViewState, RemoveCustomer>(
                response = apiResult,
                stateEvent = stateEvent
            ) {
                override suspend fun handleSuccess(resultObj: RemoveCustomer): DataState<CustomerViewState> {
                    // A request can reach the server and still be refused; the server's message is
                    // then shown as an error snackbar and the cache is left unchanged.
                    if (!resultObj.success) {
                        return DataState.error(
                            response = Response(
                                message = resultObj.message,
                                uiComponentType = UIComponentType.Snackbar(),
                                messageType = MessageType.Error()
                            ),
                            stateEvent = stateEvent
                        )
                    }
                    // Remove from cache
                    resultObj.data?.customerId?.let {
                        // The deleted row uses the id the server sends back, not the customerId
                        // that was passed in. If data or its customerId is null, nothing is
                        // deleted locally, yet success is still returned.
                        repository.customerDao.deleteCustomerById(it)
                    }

                    // The whole body goes back to the screen so it can react to the removal; the
                    // null response adds no message of its own.
                    return DataState.data(
                        response = null,
                        data = CustomerViewState(
                            removeCustomer = resultObj
                        ),
                        stateEvent = stateEvent
                    )
                }

            }.getResult()

        collector.emit(apiResponse)
    }
}
