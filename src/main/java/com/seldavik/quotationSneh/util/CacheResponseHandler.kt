/*
 * Turns a CacheResult into a DataState for the view. An error result, or a success that holds
 * null, becomes a Snackbar error response tagged with the given stateEvent. A success with a
 * non-null value is passed to the subclass's handleSuccess, which builds the view state.
 */
package com.seldavik.quotationSneh.util

abstract class CacheResponseHandler<ViewState, Data>(
        private val response: CacheResult<Data>,
        private val stateEvent: StateEvent?
){

    suspend fun getResult(): DataState<ViewState> {
        return when(response){

            is CacheResult.GenericError -> {
                // A null errorMessage becomes the text "null" through toString, so the Snackbar
                // still gets a message.
                DataState.error(
                        response = Response(
                                message = response.errorMessage.toString(),
                                uiComponentType = UIComponentType.Snackbar(),
                                messageType = MessageType.Error()
                        ),
                        stateEvent = stateEvent
                )
            }

            is CacheResult.Success -> {
                // Success allows a null value, so it is checked here; as a result, handleSuccess
                // only ever receives non-null data.
                if (response.value == null) {
                    return DataState.error(
                            response = Response(
                                    message = "Reason: Data is NULL.",
                                    uiComponentType = UIComponentType.Snackbar(),
                                    messageType = MessageType.Error()
                            ),
                            stateEvent = stateEvent
                    )
                }else{
                    handleSuccess(resultObj = response.value)
                }
            }
        }
    }

    abstract suspend fun handleSuccess(resultObj: Data ): DataState<ViewState>
}
