/*
 * Turns the encrypted response string into a typed Signal: it is JSON-encoded, decrypted, kept in
 * responseRetro, then parsed by Gson.
 */
package com.telrerix.app.data.model.response.encryption

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selnovik.encengine.EncEngine
import com.telrerix.app.data.model.response.Signal

data class Encrypt<T>(
    val response: String?
){
    var responseRetro:String? = null

    inline fun <reified T> doDecrypt(): Signal<T> {
        val engine = EncEngine()
        responseRetro = engine.decrypt(Gson().toJson(response))
        // The anonymous TypeToken keeps the reified type argument of Signal at runtime.
        return Gson().fromJson(responseRetro, object : TypeToken<Signal<T>>() {}.type)
    }
}
