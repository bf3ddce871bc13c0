package com.seldavik.quotationSneh.util

/**
 * One emission of a repository job: data for the view state, a message for the user, or both. The
 * emission that carries the job's stateEvent is its result; a null stateEvent marks an
 * intermediate emission, such as cached rows shown while the network call runs.
 */
data class DataState<out T>(
    val stateMessage: StateMessage? = null,
    val data: T? = null,
    val stateEvent: StateEvent? = null
) {
    companion object {

        /**
         * Data is always null here. The stateEvent is kept, so this error emission still counts as
         * the job's result.
         */
        fun <T> error(
            response: Response,
            stateEvent: StateEvent?
        ): DataState<T> {
            return DataState(
                stateMessage = StateMessage(response),
                data = null,
                stateEvent = stateEvent
            )
        }

        /**
         * Each argument is optional. With no response there is no message, and with no stateEvent
         * the emission is intermediate.
         */
        fun <T> data(
            response: Response? = null,
            data: T? = null,
            stateEvent: StateEvent? = null
        ): DataState<T> {
            return DataState(
                stateMessage = response?.let { StateMessage(it) },
                data = data,
                stateEvent = stateEvent
            )
        }
    }
}
