package com.seldavik.quotationSneh.models

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * One scope line of a quotation. isSelected and isDisabled are the state of the picker, and
 * isCustom marks a scope the user typed in rather than one from the sync.
 */
@Entity(tableName = "scope_matrix")
data class ScopeMatrix(
    @PrimaryKey @SerializedName("id") @Expose val id: Int,
    @SerializedName("text") @Expose val text: String?,
    @SerializedName("termId") @Expose val termId: Int?,
    @SerializedName("manDayId") @Expose val manDayId: String?,
    @SerializedName("conditionId") @Expose val conditionId: String?,
    @SerializedName("extraMilestone") @Expose val extraMilestone: String?,
    var isSelected: Boolean,
    var isDisabled: Boolean,
    val isCustom: Boolean
) : Serializable
