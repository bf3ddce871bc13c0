package com.seldavik.quotationSneh.models

import java.io.Serializable

/**
 * One site of the business that a quotation can be made for; isSelected marks the picked one.
 */
data class Site(
    val id: Int,
    val text: String?,
    var isSelected: Boolean
) : Serializable
