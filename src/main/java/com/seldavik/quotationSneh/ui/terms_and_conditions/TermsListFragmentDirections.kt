/*
 * Builds the navigation action from the terms list to the add/edit screen, carrying an edit flag
 * and an optional term. The private constructor leaves the companion factory as the way to create
 * it. The returned NavDirections supplies the action id and packs both fields into a Bundle under
 * "is_for_edit" and "term_condition".
 */
package com.seldavik.quotationSneh.ui.terms_and_conditions

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.seldavik.quotationSneh.R
import com.seldavik.quotationSneh.models.TermsAndConditions

import java.io.Serializable

class TermsListFragmentDirections private constructor() {
  private data class ActionTermsListFragmentToAddTermAndConditionFragment(
    val isForEdit: Boolean = false,
    val termCondition: TermsAndConditions? = null
  ) : NavDirections {
    override fun getActionId(): Int =
        R.id.action_termsListFragment_to_addTermAndConditionFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putBoolean("is_for_edit", this.isForEdit)
      // The term is stored as Parcelable if the model type implements it, otherwise as
      // Serializable. If it is neither, no "term_condition" entry is written. A null term is
      // stored as a null value under the key.
      if (Parcelable::class.java.isAssignableFrom(TermsAndConditions::class.java)) {
        result.putParcelable("term_condition", this.termCondition as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(TermsAndConditions::class.java)) {
        result.putSerializable("term_condition", this.termCondition as Serializable?)
      }
      return result
    }
  }

  companion object {
    fun actionTermsListFragmentToAddTermAndConditionFragment(isForEdit: Boolean = false,
        termCondition: TermsAndConditions? = null): NavDirections =
        ActionTermsListFragmentToAddTermAndConditionFragment(isForEdit, termCondition)
  }
}
