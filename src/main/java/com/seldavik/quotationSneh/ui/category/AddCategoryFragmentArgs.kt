/*
 * Carries the category screen's two navigation arguments, an edit flag and an optional Category,
 * to and from a Bundle. toBundle writes them under "is_for_edit" and "category", and fromBundle
 * reads the same keys back, so the key strings must stay identical in both methods.
 */
package com.seldavik.quotationSneh.ui.category

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.seldavik.quotationSneh.models.Category
import java.io.Serializable

data class AddCategoryFragmentArgs(
    val isForEdit:Boolean = false,
    val category: Category?
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("is_for_edit", this.isForEdit)
        // Parcelable is tested first, so a Category implementing both interfaces is stored as a
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Category::class.java)) {
            result.putParcelable("category", this.category as Parcelable?)
        } else {
            // If Category is neither type, the call throws before the category is written to the
            // bundle.
            if (!Serializable::class.java.isAssignableFrom(Category::class.java)) {
                throw UnsupportedOperationException(
                        Category::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum."
                )
            }

            result.putSerializable("category", this.category as Serializable?)
        }
        return result
    }

    companion object {
        @JvmStatic
        public open fun fromBundle(bundle: Bundle): AddCategoryFragmentArgs {
            // Setting the class loader lets the bundle rebuild the Category it holds.
            bundle.setClassLoader(AddCategoryFragmentArgs::class.java.getClassLoader())
            val _isForEdit:Boolean
            // A missing flag becomes false, matching the constructor default.
            if (bundle.containsKey("is_for_edit"))
            {
                _isForEdit = bundle.getBoolean("is_for_edit")
            }else{
                _isForEdit = false
            }
            // Only the key's presence is required, so a bundle mapping "category" to null passes
            // and yields a null category.
            if (!bundle.containsKey("category")) {
                throw IllegalArgumentException("Required argument \"category\" is missing and does not have an android:defaultValue")
            } else if (!Parcelable::class.java.isAssignableFrom(Category::class.java) && !Serializable::class.java.isAssignableFrom(
                            Category::class.java
                    )
            ) {
                throw UnsupportedOperationException(
                        Category::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum."
                )
            } else {
                // A generic get reads the value whether it was stored as a Parcelable or as a
                // Serializable.
                val _category: Category? = bundle.get("category") as Category?
                return AddCategoryFragmentArgs(_isForEdit, _category)
            }
        }
    }
}
