/*
 * Gson type token for ArrayList<ScopeMatrix>, the same type as ScopeMatrixListToken1 but a
 * separate class.
 */
package com.seldavik.quotationSneh.ui.make_quotation

import com.google.gson.reflect.TypeToken
import com.seldavik.quotationSneh.models.ScopeMatrix

import java.util.ArrayList

class ScopeMatrixListToken2 : TypeToken<ArrayList<ScopeMatrix>>()
