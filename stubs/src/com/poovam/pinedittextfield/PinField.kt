// Stand-in for the PinField of the pinedittextfield library (not served by Maven Central): an
// EditText that calls its listener once as many characters as it has fields are typed.
package com.poovam.pinedittextfield

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

open class PinField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {

    fun interface OnTextCompleteListener {
        /** Returns true to close the keyboard. */
        fun onTextComplete(enteredText: String): Boolean
    }

    var numberOfFields = 6
    private var listener: OnTextCompleteListener? = null

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.length == numberOfFields) listener?.onTextComplete(s.toString())
            }
        })
    }

    fun setOnTextCompleteListener(listener: OnTextCompleteListener) {
        this.listener = listener
    }
}
