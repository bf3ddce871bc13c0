package com.seldavik.quotationSneh.ui.make_quotation.state

import com.seldavik.quotationSneh.api.main.network_response.CreateQuotation
import com.seldavik.quotationSneh.api.main.network_response.SendPdfInMailResponse
import com.seldavik.quotationSneh.models.Category
import com.seldavik.quotationSneh.models.Product
import com.seldavik.quotationSneh.models.ScopeMatrix
import com.seldavik.quotationSneh.models.TermsAndConditions

import okhttp3.ResponseBody

/**
 *  State to hold data
 */
data class MakeQuotationViewState(
    var createQuotation: CreateQuotation? = null,
    var productList: List<Product>? = null,
    var category: List<Category>? = null,
    var termsAndConditions: List<TermsAndConditions>? = null,
    var pdfResponseBody: ResponseBody? = null,
    var sendPdfInMail: SendPdfInMailResponse? = null,
    var scopeMatrixList: List<ScopeMatrix>? = null
)
