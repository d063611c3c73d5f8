/*
 * Stand-in for the backend: its settings. A Java system property (-Dsignal.port, -Dsignal.key)
 * wins; else the value comes from stubs/signal.properties (the same file the EncEngine stand-in is
 * built from), read from the working directory or, failing that, the class path.
 */
package stub.server

import java.io.File
import java.util.Properties

object Settings {
    private val file: Properties by lazy {
        Properties().apply {
            val local = File("stubs/signal.properties")
            val stream = if (local.isFile) local.inputStream()
            else Settings::class.java.getResourceAsStream("/signal.properties")
                ?: error("stubs/signal.properties not found; run from the project root or pass -Dsignal.port and -Dsignal.key")
            stream.use { load(it) }
        }
    }

    fun get(name: String): String = System.getProperty(name) ?: file.getProperty(name) ?: error("no setting $name")

    val port: Int get() = get("signal.port").toInt()
    val key: String get() = get("signal.key")
}
