package com.seldavik.quotationSneh.util

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * The one-time-password field of the verify-OTP screen; VerifyOtpFragment checks its length.
 */
class OtpEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs)
