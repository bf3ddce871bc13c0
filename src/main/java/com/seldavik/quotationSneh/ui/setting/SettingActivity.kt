/*
 * Shows the settings screen: a toolbar whose back arrow finishes the activity, and two rows that
 * open ProfileActivity and ChangePasswordActivity.
 */
package com.seldavik.quotationSneh.ui.setting

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.seldavik.quotationSneh.R

class SettingActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        bindUI()
        bindViewEvent()
    }

    private fun bindUI() {
        // findViewById is null-checked here, so a layout without this toolbar gets no action bar
        // or navigation icon instead of crashing.
        findViewById<Toolbar>(R.id.toolbar)?.let {
            setSupportActionBar(it)
            it.setNavigationIcon(R.drawable.ic_back_arrow)
            it.setNavigationOnClickListener { finish() }
        }
    }

    private fun bindViewEvent() {
        // Each row starts its target activity on top of this one without finishing it, so the
        // settings screen stays on the back stack.
        findViewById<LinearLayout>(R.id.ll_setting_profile)?.setOnClickListener {
            Intent(this, ProfileActivity::class.java).apply {
                startActivity(this)
            }
        }
        findViewById<LinearLayout>(R.id.ll_setting_change_password)?.setOnClickListener {
            Intent(this, ChangePasswordActivity::class.java).apply {
                startActivity(this)
            }
        }
    }
}
