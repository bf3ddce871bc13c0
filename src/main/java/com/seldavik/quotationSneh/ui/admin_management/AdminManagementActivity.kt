/*
 * Admin menu screen: it inflates its layout, adds a toolbar back arrow that closes the screen, and
 * makes each admin card open its own management screen on top of this one. Every target intent is
 * built by that screen's intentFor. All targets except the product screen are passed true as the
 * second argument.
 */
package com.seldavik.quotationSneh.ui.admin_management

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import com.seldavik.quotationSneh.R
import com.seldavik.quotationSneh.ui.admin_management.business.BusinessDetailUpdateActivity
import com.seldavik.quotationSneh.ui.admin_management.product.ProductManagementActivity
import com.seldavik.quotationSneh.ui.admin_management.sales_person.SalesPersonManagementActivity
import com.seldavik.quotationSneh.ui.category.CategoryActivity
import com.seldavik.quotationSneh.ui.customer.CustomerManagementActivity
import com.seldavik.quotationSneh.ui.terms_and_conditions.TermsManagementActivity

class AdminManagementActivity : AppCompatActivity()
{

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        // The layout must be inflated before bindUI and bindViewEvent run, because both look up
        // views with findViewById, which returns null until then.
        setContentView(R.layout.activity_admin_management)
        bindUI()
        bindViewEvent()
    }

    private fun bindUI()
    {
        // With ?. the toolbar setup is skipped when the layout has no view with this id.
        findViewById<Toolbar>(R.id.toolbar)?.apply {
            setSupportActionBar(this)
            setNavigationIcon(R.drawable.ic_back_arrow)
            setNavigationOnClickListener {
                finish()
            }
        }
    }

    private fun bindViewEvent()
    {
        findViewById<CardView>(R.id.card_admin_category)?.setOnClickListener {
            // The true flag is passed to intentFor; for the bank detail screen, for example, it
            // becomes the is_from_admin_management extra.
            startActivity(CategoryActivity.intentFor(this,true))
        }

        findViewById<CardView>(R.id.card_admin_product)?.setOnClickListener {
            startActivity(ProductManagementActivity.intentFor(this))
        }

        findViewById<CardView>(R.id.card_admin_customer)?.setOnClickListener {
            startActivity(CustomerManagementActivity.intentFor(this,true))
        }

        findViewById<CardView>(R.id.card_admin_sales_person)?.setOnClickListener {
            startActivity(SalesPersonManagementActivity.intentFor(this,true))
        }

        findViewById<CardView>(R.id.card_admin_manage_terms)?.setOnClickListener {
            startActivity(TermsManagementActivity.intentFor(this,true))
        }

        findViewById<CardView>(R.id.card_admin_bank_detail).setOnClickListener {
            startActivity(BusinessDetailUpdateActivity.intentFor(this,true))
        }
    }
}
