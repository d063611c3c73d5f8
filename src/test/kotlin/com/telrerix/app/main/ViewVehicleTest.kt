/*
 * Drives the View app's vehicle screens under Robolectric against one SignalServer started for the
 * whole class. The test seeds `server.store` with vehicles, then checks two things: the texts the
 * screens show, and how the same `Vehicle` objects change once the app has talked to the server.
 * Each step waits on screen text or activity state before it asserts. The list activity stays the
 * base activity: adding starts from it, and the final list opens from the add screen.
 */
package com.telrerix.app.main

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.signal.id.R
import com.telrerix.app.SignalApplication
import com.telrerix.app.ViewApp
import com.telrerix.app.presentation.addvehicle.view.AddVehicleActivity
import com.telrerix.app.presentation.detailvehicle.view.DetailVehicleActivity
import com.telrerix.app.presentation.vehicle.view.VehicleActivity
import java.io.File
import java.time.LocalDate
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stub.server.SignalServer
import stub.server.Vehicle

/** The vehicle list, a vehicle's detail and delete, and adding a family member's vehicle with the e-KTP photo. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignalApplication::class)
class ViewVehicleTest {
    companion object {
        /**
         * Set in `startServer` before any test runs. Tests seed `server.store` directly and read
         * those objects back to check what the app caused.
         */
        lateinit var server: SignalServer

        @BeforeClass @JvmStatic
        fun startServer() { server = SignalServer().start() }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    /** The application started Koin; the next test's application starts it again. */
    @After
    fun stopApp() = stopKoin()

    /**
     * Plate parts are fixed around `number`, so "1234" gives "B 1234 XYZ" on screen and chassis
     * "MH1JM1234567ABCDE", which the detail check expects. Dates are relative to today, so the
     * data never ages. `owner` is the phone number the test later checks.
     */
    private fun vehicle(id: Int, number: String, nik: String, owner: String?) = Vehicle(
        id, "B", number, "XYZ", "MH1JM${number}567ABCDE", "JM12E$number", "Budi", nik, 1, "Honda", "Beat", "Skuter",
        "Hitam", 18_000_000, LocalDate.now().plusMonths(3), LocalDate.now().plusYears(2), owner,
    )

    @Test
    fun listDetailDeleteAndAddWithPhoto() {
        val own = vehicle(1, "1234", "3171000000000001", "081234567890")
        // With no owner, this is the vehicle the add form below registers, matched by NIK and
        // plate.
        val family = vehicle(2, "5678", "3171000000000002", null)
        server.store.vehicles += listOf(own, family)
        val main = signIn(server)
        // The `in` on the left reads the returned screen text, so the wait and the assertion check
        // the same string.
        assertTrue("B 1234 XYZ" in ViewApp.waitFor(main) { "B 1234 XYZ" in it })

        // Home's vehicle card -> the list -> the vehicle's detail -> delete, confirmed.
        ViewApp.click(main, R.id.layoutDaftarKendaraan)
        val list = ViewApp.next(main) as VehicleActivity
        assertTrue(": B 1234 XYZ" in ViewApp.waitFor(list) { ": B 1234 XYZ" in it })
        clickItem(list, R.id.rvDocuments)
        val detail = ViewApp.next(list) as DetailVehicleActivity
        val shown = ViewApp.waitFor(detail) { ": 3171000000000001" in it }
        // Detail rows show values after ": ". "Honda / Beat" joins the brand and model fields of
        // the seeded vehicle.
        assertTrue(listOf(": 3171000000000001", ": MH1JM1234567ABCDE", ": Honda / Beat", ": Hitam").all { it in shown })
        ViewApp.click(detail, R.id.btnDelete)
        // The `!!` fails the test here if no dialog with that tag was shown.
        click(dialog(detail, "alertDialogConfirm")!!, R.id.btnConfirm)
        ViewApp.waitFor(detail) { detail.isFinishing }
        assertTrue(detail.isFinishing)
        // Delete clears `owner` on the stored object rather than removing the vehicle, so the same
        // object later takes a new owner.
        assertNull(own.owner)

        // Add: a family member's vehicle needs the e-KTP photo, taken with the camera.
        ViewApp.click(list, R.id.btnAddDocument)
        // The detail has finished, so the add screen is started from the list.
        val add = ViewApp.next(list) as AddVehicleActivity
        ViewApp.click(add, R.id.rbFamily)
        add.findViewById<EditText>(R.id.etNik)!!.setText("3171000000000002")
        add.findViewById<EditText>(R.id.etNRKB1)!!.setText("B")
        // The plate is entered in three parts that together match "B 5678 XYZ".
        add.findViewById<EditText>(R.id.etNRKB2)!!.setText("5678")
        add.findViewById<EditText>(R.id.etNRKB3)!!.setText("XYZ")
        // "ABCDE" matches the end of the family chassis "MH1JM5678567ABCDE".
        add.findViewById<EditText>(R.id.etNoRangka)!!.setText("ABCDE")
        add.findViewById<android.widget.CheckBox>(R.id.cbStatement)!!.isChecked = true
        ViewApp.click(add, R.id.btnContinue)
        assertTrue(add.findViewById<android.view.View>(R.id.tvErrorPhoto)!!.isShown)
        assertNull(family.owner)

        // Both permissions are granted before the click, and the chooser's item 0 must be the
        // camera, as the intent check at 98 confirms.
        shadowOf(add.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        ViewApp.click(add, R.id.btnChoosePhoto)
        (ShadowDialog.getShownDialogs().last { it is AlertDialog } as AlertDialog).listView.performItemClick(null, 0, 0)
        val camera = shadowOf(add).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        // The capture is read from `photoPath`, not from the result intent. So the picture is
        // written there first, and the result carries an empty Intent.
        File(add.photoPath!!).writeBytes(png())
        shadowOf(add).receiveResult(camera.intent, Activity.RESULT_OK, Intent())
        // Continue is pressed only after the view model holds the photo. Pressing it earlier would
        // show the photo error again.
        ViewApp.waitFor(add) { add.viewModel.photoEktp.isNotEmpty() }
        ViewApp.click(add, R.id.btnContinue)
        val status = dialog(add)!!
        ViewApp.waitFor(add) { "B 5678 XYZ" in texts(status) }
        assertTrue("Kendaraan Berhasil Ditambahkan" in texts(status) && "B 5678 XYZ" in texts(status))
        // The new vehicle takes the phone number of the signed-in account's own vehicle.
        assertEquals("081234567890", family.owner)
        click(status, R.id.btnSeeDocuments)
        // "See documents" opens a fresh list started from the add screen.
        val vehicles = ViewApp.next(add) as VehicleActivity
        assertTrue(": B 5678 XYZ" in ViewApp.waitFor(vehicles) { ": B 5678 XYZ" in it })
    }

    /** A small picture, as the camera would save. */
    private fun png(): ByteArray {
        // A 40 by 30 bitmap, encoded as JPEG at quality 90.
        val bitmap = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
        return java.io.ByteArrayOutputStream().also { bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
    }
}
