/*
 * Holds the quotation list screen's paging, search, scroll and list state and makes it Parcelable.
 * writeToParcel writes the fields in a fixed order and CREATOR.createFromParcel reads them back in
 * that same order, so the two must change together. Each nullable list is written as a presence
 * flag, then its size, then a null flag per item followed by that item's own parcel data.
 */
package com.seldavik.quotationSneh.ui.quotation.state

import android.os.Parcel
import android.os.Parcelable
import com.seldavik.quotationSneh.models.QuotationData

data class QuotationFields(
    var page : Int = 1,
    var searchQuery : String? = null,
    var isQueryExhausted : Boolean = false,
    var layoutManagerState: Parcelable? = null,
    var quotationListFromAPI : List<QuotationData?>? = null,
    var quotationListDataFromCache : List<QuotationData?>? = null,
    var isQueryInProgress: Boolean = false
):Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(page)
        writeString(searchQuery)
        // Booleans are stored as 1 or 0 and read back as true for any nonzero int.
        writeInt(if (isQueryExhausted) 1 else 0)
        writeParcelable(layoutManagerState, flags)
        // A null list skips this block, and the elvis branch writes a single 0. For example, the
        // list [a, null] writes 1, 2, 1, a's data, 0.
        quotationListFromAPI?.run {
            writeInt(1) // true
            writeInt(quotationListFromAPI!!.size) // write list size first
            for (item in quotationListFromAPI!!) {
                if (item != null) {
                    writeInt(1) // true -> next item is not null
                    // QuotationData.CREATOR reads this data back in createFromParcel.
                    item.writeToParcel(parcel, 0)
                } else {
                    writeInt(0) // false -> next item is null
                }
            }
        } ?: writeInt(0)
        quotationListDataFromCache?.run {
            writeInt(1) // true
            writeInt(quotationListDataFromCache!!.size) // write list size first

            for (item in quotationListDataFromCache!!) {
                if(item != null) {
                    writeInt(1) // true -> next item is not null
                    item.writeToParcel(parcel, 0)
                }else {
                    writeInt(0) // false -> next item is null
                }
            }
        } ?: writeInt(0)
        // This flag is written after both lists, matching the read order in createFromParcel.
        writeInt(if (isQueryInProgress) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuotationFields> = object : Parcelable.Creator<QuotationFields> {
            override fun createFromParcel(`in`: Parcel): QuotationFields {
                val page = `in`.readInt()
                val searchQuery = `in`.readString()
                val isQueryExhausted = `in`.readInt() != 0
                // The class loader of QuotationFields is passed so the nested Parcelable can be
                // rebuilt.
                val layoutManagerState: Parcelable? = `in`.readParcelable(QuotationFields::class.java.classLoader)
                var quotationListFromAPI : MutableList<QuotationData?>? = null
                // A 0 flag leaves the list null, which keeps an absent list distinct from an empty
                // one, written as 1 and then size 0.
                if (`in`.readInt() != 0) { // true
                    val listSize = `in`.readInt()
                    quotationListFromAPI = mutableListOf()
                    for (i in 0 until listSize) {
                        // Each item's flag decides between reading a QuotationData and adding
                        // null, so the list keeps the written size and item order.
                        quotationListFromAPI?.add(if (`in`.readInt() != 0) QuotationData.CREATOR.createFromParcel(`in`) else null)
                    }
                }
                var quotationListFromCache : MutableList<QuotationData?>? = null
                if (`in`.readInt() != 0) { // true
                    val listSize = `in`.readInt()
                    quotationListFromCache = mutableListOf()
                    for (i in 0 until listSize) {
                        quotationListFromCache?.add(if (`in`.readInt() != 0) QuotationData.CREATOR.createFromParcel(`in`) else null)
                    }
                }
                val isQueryInProgress = `in`.readInt() != 0
                // The constructor arguments follow the same order as the reads above.
                return QuotationFields(
                    page,
                    searchQuery,
                    isQueryExhausted,
                    layoutManagerState,
                    quotationListFromAPI,
                    quotationListFromCache,
                    isQueryInProgress
                )
            }

            override fun newArray(size: Int): Array<QuotationFields?> {
                return arrayOfNulls(size)
            }
        }
    }
}
