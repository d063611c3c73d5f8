/*
 * Stand-in for PickiT's callbacks (com.github.HBiSoft:PickiT, not served by Maven Central): the
 * steps PickiT reports while it turns a picked Uri into a file path.
 */
package com.hbisoft.pickit

interface PickiTCallbacks {
    fun PickiTonUriReturned()
    fun PickiTonStartListener()
    fun PickiTonProgressUpdate(progress: Int)
    fun PickiTonCompleteListener(
        path: String?,
        wasDriveFile: Boolean,
        wasUnknownProvider: Boolean,
        wasSuccessful: Boolean,
        reason: String?
    )
}
