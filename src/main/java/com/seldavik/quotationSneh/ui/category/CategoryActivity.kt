/*
 * Hosts the category screen, sets up the toolbar's back navigation, and records whether the screen
 * was opened from admin management. intentFor writes the "is_from_admin_management" extra, and
 * onCreate reads that same key into the companion flag.
 */
package com.seldavik.quotationSneh.ui.category

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import com.seldavik.quotationSneh.R
import com.seldavik.quotationSneh.ui.BaseActivity
import com.seldavik.quotationSneh.util.hide
import com.seldavik.quotationSneh.util.show

class CategoryActivity : BaseActivity(){

    companion object{

        /**
         * Companion state shared by every instance and readable by other code, which stays set
         * after this activity finishes.
         */
        var IS_FROM_ADMIN_MANGE: Boolean = false

        @JvmStatic
        fun intentFor(context: Context, isFromAdminManage:Boolean=false): Intent {
            val intent = Intent(context, CategoryActivity::class.java)
            intent.putExtra("is_from_admin_management",isFromAdminManage)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.apply {
            // The flag changes only when the extra is present, so an intent without it keeps the
            // previous launch's value.
            if(this!=null && hasExtra("is_from_admin_management")){
                IS_FROM_ADMIN_MANGE= getBooleanExtra("is_from_admin_management",false)
            }
        }
        setContentView(R.layout.activity_category)


        // Without a toolbar in the layout, no support action bar is set and there is no back
        // button.
        val toolbar:Toolbar?=findViewById(R.id.toolbar)
        toolbar?.let {
            setSupportActionBar(it)
            it.setNavigationIcon(R.drawable.ic_back_arrow)
            it.setNavigationOnClickListener {
                finish()
            }
        }
    }


    /**
     * If the layout has no rl_category_progress view, the safe call does nothing.
     */
    override fun displayProgressBar(isLoading: Boolean) {
        if(isLoading){
            findViewById<RelativeLayout>(R.id.rl_category_progress)?.show()
        }else{
            findViewById<RelativeLayout>(R.id.rl_category_progress)?.hide()
        }
    }

}
