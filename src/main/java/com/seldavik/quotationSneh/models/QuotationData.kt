package com.seldavik.quotationSneh.models

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Embedded

/**
 * One row of the quotation list queries (quotation_table joined with customer_table and
 * salesman_table). A part is null when none of its columns holds a value. Parcelable by hand, as
 * QuotationFields writes items inline and reads them back through CREATOR.
 */
data class QuotationData(
    @Embedded val quotation: Quotation?,
    @Embedded val customer: Customer?,
    @Embedded val salesMan: SalesMan?
) : Parcelable {

    /**
     * The order is quotation, customer, salesMan, and createFromParcel reads them back in that
     * same order, so change both together. A null part is written as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(quotation)
        parcel.writeSerializable(customer)
        parcel.writeSerializable(salesMan)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuotationData> = object : Parcelable.Creator<QuotationData> {
            override fun createFromParcel(parcel: Parcel) = QuotationData(
                parcel.readSerializable() as Quotation?,
                parcel.readSerializable() as Customer?,
                parcel.readSerializable() as SalesMan?
            )

            override fun newArray(size: Int): Array<QuotationData?> = arrayOfNulls(size)
        }
    }
}
