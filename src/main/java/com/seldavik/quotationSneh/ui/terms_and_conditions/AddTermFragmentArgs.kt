/*
 * Carries the two navigation arguments for the add-term screen, an edit flag and an optional term,
 * and converts them to and from a Bundle under the keys "is_for_edit" and "term_condition".
 * toBundle chooses putParcelable or putSerializable by checking at runtime which interface
 * TermsAndConditions implements. fromBundle reads the same keys back and falls back to false and
 * null when a key is absent.
 */
package com.seldavik.quotationSneh.ui.terms_and_conditions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.seldavik.quotationSneh.models.TermsAndConditions

data class AddTermFragmentArgs(
    val isForEdit: Boolean = false,
    val termCondition: TermsAndConditions? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("is_for_edit", this.isForEdit)
        // Parcelable is checked first, so a type implementing both interfaces is stored as
        // Parcelable; if it implements neither, the term is not written to the bundle.
        if (Parcelable::class.java.isAssignableFrom(TermsAndConditions::class.java)) {
            result.putParcelable("term_condition", this.termCondition as Parcelable?)
        } else if (java.io.Serializable::class.java.isAssignableFrom(TermsAndConditions::class.java)) {
            result.putSerializable("term_condition", this.termCondition as java.io.Serializable?)
        }

        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddTermFragmentArgs {
            // Setting the class loader lets the stored term's class be resolved when it is read
            // back.
            bundle.classLoader = AddTermFragmentArgs::class.java.classLoader
            // A missing flag gives false, the same as the constructor default.
            val isForEdit = if (bundle.containsKey("is_for_edit")) {
                bundle.getBoolean("is_for_edit")
            } else {
                false
            }

            val termCondition: TermsAndConditions?
            if (bundle.containsKey("term_condition")) {
                // This only throws when the key is present and the type can be stored neither way.
                if (!Parcelable::class.java.isAssignableFrom(TermsAndConditions::class.java) && !java.io.Serializable::class.java.isAssignableFrom(
                        TermsAndConditions::class.java
                    )
                ) {
                    throw UnsupportedOperationException("${TermsAndConditions::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }

                // A key that holds null casts to a null term.
                termCondition = bundle.get("term_condition") as TermsAndConditions?
            } else {
                termCondition = null
            }

            return AddTermFragmentArgs(isForEdit, termCondition)
        }
    }
}
