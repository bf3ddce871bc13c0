/*
 * Gson type token that captures ArrayList<ScopeMatrix> so a generic list type can be deserialized.
 */
package com.seldavik.quotationSneh.ui.make_quotation

import com.google.gson.reflect.TypeToken
import com.seldavik.quotationSneh.models.ScopeMatrix

import java.util.ArrayList

class ScopeMatrixListToken1 : TypeToken<ArrayList<ScopeMatrix>>()
