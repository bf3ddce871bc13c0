/*
 * Sends an edited customer to the server and turns the reply into one DataState for the customer
 * screen. The API call runs inside safeApiCall on the IO dispatcher. Its result goes to an
 * anonymous NetworkResponseHandler, whose getResult produces the state that the flow emits once.
 * On a successful reply, the local customer table is updated before that state is built.
 */
package com.seldavik.quotationSneh.repository.customer

import com.seldavik.quotationSneh.api.main.network_response.AddCustomer
import com.seldavik.quotationSneh.repository.safeApiCall
import com.seldavik.quotationSneh.ui.customer.AddCustomerFragment
import com.seldavik.quotationSneh.ui.customer.state.CustomerViewState
import com.seldavik.quotationSneh.util.DataState
import com.seldavik.quotationSneh.util.MessageType
import com.seldavik.quotationSneh.util.NetworkResponseHandler
import com.seldavik.quotationSneh.util.Response
import com.seldavik.quotationSneh.util.StateEvent
import com.seldavik.quotationSneh.util.UIComponentType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The flow is cold, so nothing is sent until it is collected, and each new collection repeats the
 * update call.
 */
fun CustomerRepositoryImpl.updateCustomer(
    customer: AddCustomerFragment.Customer,
    stateEvent: StateEvent
): Flow<DataState<CustomerViewState>> = flow {
    // Every field of the fragment's Customer is sent, with customerId passed as the id of the
    // record to update.
    val apiResult = safeApiCall(Dispatchers.IO) {
        // The fragment's pinCode is sent as the "pincode" field.
        mainApiService.updateCustomer(
            id = customer.customerId,
            email = customer.email,
            firstName = customer.firstName,
            lastName = customer.lastName,
            phoneNumber = customer.phoneNumber,
            companyName = customer.companyName,
            gstNumber = customer.gstNumber,
            panNumber = customer.panNumber,
            address = customer.address,
            country = customer.country,
            state = customer.state,
            city = customer.city,
            pinCode = customer.pinCode
        )
    }

    val response = object :
        NetworkResponseHandler<CustomerViewState, AddCustomer>(
            response = apiResult,
            stateEvent = stateEvent
        ) {
        // A reply that reaches here can still report failure through its success flag, which is
        // checked first.
        override suspend fun handleSuccess(resultObj: AddCustomer): DataState<CustomerViewState> {
            // When success is false, the server's message is shown as an error Snackbar and the
            // local database is not touched.
            if (!resultObj.success)
                return DataState.error(
                    response = Response(
                        resultObj.message, UIComponentType.Snackbar(), MessageType.Error()
                    ),
                    stateEvent = stateEvent
                )
            // Keep the local copy in sync with the customer returned by the server
            resultObj.data?.customer?.let { customerDao.updateCustomerData(it) }
            // Response is null on success, so no message is shown; the saved customer is handed
            // back through updateCustomer.
            return DataState.data(
                data = CustomerViewState(
                    updateCustomer = resultObj
                ),
                response = null,
                stateEvent = stateEvent
            )
        }
    }.getResult()
    // This emit runs only after getResult returns, so on success the Dao write has already
    // happened when collectors receive the state.
    emit(response)
}
