/*
 * Holds one term as its id and text, stored in terms_and_conditions.
 */
package com.seldavik.quotationSneh.models

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * isSelected sits outside the constructor, so equals, hashCode and copy ignore it.
 */
@Entity(tableName = "terms_and_conditions")
data class TermsAndConditions(
    @PrimaryKey @SerializedName("id") @Expose val id: Int,
    @SerializedName("text") @Expose val text: String?
) : Serializable {

    // Whether the term is ticked in a picker; not stored.
    @Ignore
    var isSelected: Boolean = false
}
