package com.seldavik.quotationSneh.util

/**
 * A message for the user, queued by BaseViewModel until the screen has shown it.
 */
data class StateMessage(val response: Response)

/**
 * The message may be null.
 */
data class Response(
    val message: String?,
    val uiComponentType: UIComponentType,
    val messageType: MessageType
)

/**
 * How the screen shows a message; None only logs it.
 */
sealed class UIComponentType {
    /**
     * These subtypes are classes with no equals, so two Responses with the same text are equal
     * only if they share these instances.
     */
    class Toast : UIComponentType()
    class Snackbar : UIComponentType()
    class Dialog : UIComponentType()
    class None : UIComponentType()
}

sealed class MessageType {
    class Success : MessageType()
    class Error : MessageType()
}

/**
 * Called by the screen once a message has been shown, so the next queued one can follow.
 */
interface StateMessageCallback {
    fun removeMessageFromStack()
}
