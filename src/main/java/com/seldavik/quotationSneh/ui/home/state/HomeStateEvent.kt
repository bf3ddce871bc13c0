/*
 * Defines the closed set of requests the home screen can raise, each a HomeStateEvent that also
 * implements StateEvent. Some events carry no data, while others carry the inputs one operation
 * needs, such as a timestamp, a device record, a uuid or bank details. Every subclass returns the
 * same "Error" text from errorInfo and a fixed name from toString.
 */
package com.seldavik.quotationSneh.ui.home.state

import com.seldavik.quotationSneh.ui.home.HomeActivity
import com.seldavik.quotationSneh.util.StateEvent

/**
 * Because the class is sealed, every subclass is declared in this file, so a when over
 * HomeStateEvent can be exhaustive without an else branch.
 */
sealed class HomeStateEvent : StateEvent {

      class GetAuthUserDetails() :
          HomeStateEvent(){
            override fun errorInfo(): String {
                return "Error"
            }

            override fun toString(): String {
                return "GetAuthUserDetails"
            }
        }

      class GetUserProfileInfo() :
          HomeStateEvent(){
            override fun errorInfo(): String {
                return "Error"
            }

            override fun toString(): String {
                return "GetUserProfileInfo"
            }
        }

      /**
       * As a data class, equality and hashCode follow registerDeviceInfo, but the explicit
       * toString replaces the generated one, so the field never appears in the string.
       */
      data class RegisterDeviceEvent(
          val registerDeviceInfo: HomeActivity.RegisterDeviceInfo,
      ) :
          HomeStateEvent() {
          override fun errorInfo(): String {
              return "Error"
          }

          override fun toString(): String {
              return "RegisterDeviceEvent"
          }

      }

    /**
     * Two SyncDataEvent instances with the same lastTimestamp compare equal; the same holds for
     * UserSyncEvent and GetCustomerListEvent.
     */
    data class SyncDataEvent(val lastTimestamp: Long) : HomeStateEvent() {

        override fun errorInfo(): String {
            return "Error"
        }

        override fun toString(): String {
            return "SyncDataEvent"
        }

    }

    class RemoveLocalDbTablesEvent : HomeStateEvent() {

        override fun errorInfo(): String {
            return "Error"
        }

        override fun toString(): String {
            return "RemoveLocalDbTablesEvent"
        }
    }

    /**
     * The fixed toString keeps uuid out of any string built from this event.
     */
    data class LogoutEvent(val uuid: String) : HomeStateEvent() {

        override fun errorInfo(): String {
            return "Error"
        }

        override fun toString(): String {
            return "LogoutEvent"
        }

    }

    data class UserSyncEvent(val lastTimestamp: Long) : HomeStateEvent() {

        override fun errorInfo(): String {
            return "Error"
        }

        override fun toString(): String {
            return "UserSyncEvent"
        }

    }

    data class GetCustomerListEvent(val lastTimestamp: Long) : HomeStateEvent() {

        override fun errorInfo(): String {
            return "Error"
        }

        override fun toString(): String {
            return "GetCustomerListEvent"
        }

    }

    /**
     * All five fields are Strings of the same type, so positional callers must keep this order;
     * the fixed toString also keeps the bank values out of string output.
     */
    data class BusinessDetailUpdateEvent(val bankAccountName: String,
                                         val bankAccountNo: String,
                                         val bankName: String,
                                         val bankBranch: String,
                                         val bankIfSCCode: String)
        : HomeStateEvent() {

        override fun errorInfo(): String {
            return "Error"
        }

        override fun toString(): String {
            return "BusinessDetailUpdateEvent"
        }
    }
}
