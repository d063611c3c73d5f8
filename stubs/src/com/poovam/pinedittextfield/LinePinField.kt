// Stand-in for LinePinField of the pinedittextfield library (not served by Maven Central).
package com.poovam.pinedittextfield

import android.content.Context
import android.util.AttributeSet

class LinePinField @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : PinField(context, attrs)
