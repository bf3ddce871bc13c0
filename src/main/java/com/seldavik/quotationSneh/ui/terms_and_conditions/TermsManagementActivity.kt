/*
 * Hosts the terms-and-conditions navigation graph and chooses its first screen from a launch
 * extra. intentFor builds the launch Intent with that flag. onCreate copies the flag into a
 * companion field and inflates the graph. It starts at the terms list when the flag is true and at
 * the term selection screen otherwise. It also wires the toolbar's back arrow to close the
 * activity. displayProgressBar shows or hides the progress layout on request.
 */
package com.seldavik.quotationSneh.ui.terms_and_conditions

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

import com.seldavik.quotationSneh.R
import com.seldavik.quotationSneh.ui.BaseActivity
import com.seldavik.quotationSneh.util.hide
import com.seldavik.quotationSneh.util.show

class TermsManagementActivity : BaseActivity(){

    lateinit var navController: NavController

    companion object{

        @JvmStatic
        fun intentFor(context: Context, isFromAdminManage: Boolean = false): Intent {
            return Intent(context, TermsManagementActivity::class.java).apply {
                putExtra("is_from_admin_management", isFromAdminManage)
            }
        }

        /**
         * Lives in the companion, so it is shared by every instance in the process. It changes
         * only when an Intent carrying the extra is handled; otherwise it keeps its last value.
         */
        var IS_FROM_ADMIN_MANGE = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_terms_management)

        intent?.let {
            // The graph is inflated and set only when the extra is present, and only then is
            // navController assigned.
            if (it.hasExtra("is_from_admin_management")) {
                IS_FROM_ADMIN_MANGE = it.getBooleanExtra("is_from_admin_management", false)

                val host = supportFragmentManager.findFragmentById(R.id.terms_and_condition_nav_host_fragment)
                        as NavHostFragment

                val navController = host.navController
                val navInflator = navController.navInflater
                val navGraph = navInflator.inflate(R.navigation.terms_and_conditions_nav_graph)
                this.navController = navController
                // Set before the graph is given to the controller, because assigning the graph
                // navigates to its start destination.
                navGraph.startDestination = if(IS_FROM_ADMIN_MANGE)R.id.termsListFragment else R.id.termSelectionFragment

                this.navController.graph = navGraph

            }
        }
        findViewById<Toolbar>(R.id.toolbar)?.let {
           setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
            // The back arrow finishes the whole activity rather than popping the navigation back
            // stack.
            it.setNavigationIcon(R.drawable.ic_back_arrow)
            it.setNavigationOnClickListener(object: View.OnClickListener {
                override fun onClick(v: View?) {
                    finish()
                }

            })
        }
    }

    override fun displayProgressBar(isLoading: Boolean) {
        // true shows term_progress_layout and false hides it; if the layout is absent, nothing
        // happens.
        if(isLoading){
            findViewById<View>(R.id.term_progress_layout)?.show()
        }
        else{
            findViewById<View>(R.id.term_progress_layout)?.hide()
        }
    }

}
