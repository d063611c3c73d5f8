package com.selnovik.encengine

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EncEngineTest {
    // Commas and braces inside a value get reformatted too, so the round trip shows them.
    private val params = """{"key":"YOUR_API_KEY","function":"login","token":null,"data":{"account_no":"0812","account_pwd":"a,b{c}"}}"""

    @Test
    fun encryptedRequestDecryptsToThePrettyPrintedJson() {
        val engine = EncEngine()
        val payload = engine.encrypt(params)!!

        assertEquals(engine.prettyPrintJson(params), engine.decrypt(payload))
    }
}
