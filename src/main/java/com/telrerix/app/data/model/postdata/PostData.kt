/*
 * Serializes the key, function, token and data to JSON with Gson and returns what
 * EncEngine.encrypt makes of it, wrapped in a PostEncrypt.
 */
package com.telrerix.app.data.model.postdata

import com.google.gson.Gson
import com.selnovik.encengine.EncEngine
import com.telrerix.app.data.model.postdata.encryption.PostEncrypt

data class PostData(
    val key: String = "YOUR_API_KEY",
    val function: String,
    val token: String?,
    val data: Any? = null
) {
    private var responseRetro: String? = null

    fun doEncrypt(): PostEncrypt {
        val eEngine = EncEngine()
        // A fresh copy has a null responseRetro, which default Gson leaves out of the JSON.
        val jsonPostBody = Gson().toJson(PostData(key, function, token, data))
        responseRetro = eEngine.encrypt(jsonPostBody)
        return PostEncrypt(responseRetro)
    }
}
