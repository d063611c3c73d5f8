/*
 * Screen for adding a vehicle: it collects an owner NIK, three plate-number parts and a frame
 * number, plus an EKTP photo picked from the gallery or taken with the camera. Both image sources
 * end in compressImage, which hands the compressed file to AddVehicleViewModel and shows a
 * preview. The ownership radios switch the NIK layouts and set viewModel.ownership. validateInput
 * later reads ownership to decide which fields must be filled before it calls addVehicle.
 */
package com.telrerix.app.presentation.addvehicle.view

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.signal.id.R
import com.telrerix.app.data.state.LoadingState
import com.telrerix.app.databinding.ActivityDigitalDocumentAddBinding
import com.telrerix.app.domain.base.activity.BaseActivity
import com.telrerix.app.domain.callback.DialogFragmentCallback
import com.telrerix.app.external.extension.loadFile
import com.telrerix.app.external.extension.setVisible
import com.telrerix.app.presentation.addvehicle.viewmodel.AddVehicleViewModel
import com.hbisoft.pickit.PickiT
import com.hbisoft.pickit.PickiTCallbacks
import id.zelory.compressor.Compressor
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.AddVehicleResultObserver
import unnamed.AddVehicleStateObserver
import unnamed.ContinueClickListener
import unnamed.FamilyRadioClickListener
import unnamed.MySelfRadioClickListener
import unnamed.NavigationClickListener
import unnamed.PermissionRequestClickListener
import unnamed.StatementCheckedChangeListener
import unnamed.ViewBindingDelegate

class AddVehicleActivity : BaseActivity(), DialogFragmentCallback {

    /**
     * Created in onCreate and null until then, hence the safe call in onActivityResult.
     */
    private var pickit: PickiT? = null
    /**
     * Set by TakePictureResultHandler before the camera starts under request code 500, and read
     * back when that result arrives.
     */
    var photoPath: String? = ""
    val viewModel: AddVehicleViewModel by viewModel()
    val binding: ActivityDigitalDocumentAddBinding by ViewBindingDelegate(ActivityDigitalDocumentAddBinding::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered first so that state changes reach AddVehicleStateObserver, including the
        // running state posted when PickiT returns a Uri.
        viewModel._loadingState.observe(this, AddVehicleStateObserver(this))
        with(binding) {
            layoutToolbar.toolbar.title = getString(R.string.toolbar_title_add_detail_vehicle)
            layoutToolbar.toolbar.setNavigationOnClickListener(NavigationClickListener(this@AddVehicleActivity))
            tvKK.text = appSession.getUserProfile()?.profile_kk
            // Starts in self-owned mode, which fills the NIK from the profile and sets ownership
            // to "0".
            showNIKFamily(false)
            btnChoosePhoto.setOnClickListener(PermissionRequestClickListener(this@AddVehicleActivity))
            rbMySelf.setOnClickListener(MySelfRadioClickListener(this@AddVehicleActivity))
            rbFamily.setOnClickListener(FamilyRadioClickListener(this@AddVehicleActivity))
            cbStatement.setOnCheckedChangeListener(StatementCheckedChangeListener(this@AddVehicleActivity))
            btnContinue.setOnClickListener(ContinueClickListener(this@AddVehicleActivity))
        }
        viewModel.isVehicleAdded.observe(this, AddVehicleResultObserver(this))
        // Results from PickiT come back through these callbacks once onActivityResult hands it the
        // picked Uri under request code 400.
        pickit = PickiT(this, object : PickiTCallbacks {
            override fun PickiTonUriReturned() {
                viewModel._loadingState.value = LoadingState.runningState
            }

            override fun PickiTonStartListener() {}

            override fun PickiTonProgressUpdate(progress: Int) {}

            override fun PickiTonCompleteListener(
                path: String?,
                wasDriveFile: Boolean,
                wasUnknownProvider: Boolean,
                wasSuccessful: Boolean,
                reason: String?
            ) {
                // A failed pick, a null path and a blank path all end in the same pick warning. In
                // the blank case, let yields null, so the elvis branch runs.
                if (wasSuccessful) {
                    path?.let {
                        if (it.trim().isNotEmpty()) {
                            compressImage(it)
                        } else null
                    } ?: showMessage(getString(R.string.error_pick_file_warning))
                } else showMessage(getString(R.string.error_pick_file_warning))
            }

        }, this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            400 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // Request code 400 is the gallery pick, and the selected Uri is resolved
                    // through PickiT.
                    pickit?.getPath(data?.data, Build.VERSION.SDK_INT)
                }
            }
            500 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // A null or blank photoPath reaches the save-image warning through the else
                    // null and the elvis, so nothing is compressed.
                    photoPath?.let {
                        if (it.trim().isNotEmpty()) {
                            compressImage(it)
                        } else null
                    } ?: showMessage(getString(R.string.error_save_image_warning))
                }
            }
        }
    }

    override fun onBackPressed() {
        // Always routes to the vehicle screen and closes this one; the "see_vehicles" dialog
        // result reuses this path.
        router.goToVehicle(this)
        finish()
    }

    /**
     * Only String results are handled, and unknown strings or other types are ignored.
     */
    override fun <T : Any?> onResultDialog(data: T) {
        if (data is String) {
            when (data) {
                "retry_submit" -> validateInput()
                "see_vehicles" -> onBackPressed()
            }
        }
    }

    /**
     * Shared end point for gallery and camera images.
     */
    private fun compressImage(path: String) {
        lifecycleScope.launch {
            val compressedFile = try {
                Compressor.compress(this@AddVehicleActivity, File(path))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                showMessage(getString(R.string.error_pick_file_warning))
                // When compression fails, nothing is saved and the preview is left unchanged.
                return@launch
            }
            // The view model keeps the compressed file, and validateInput checks it through
            // photoEktp. The photo error text is hidden once an image is set.
            viewModel.saveEKTPPhoto(compressedFile)
            binding.imageEktpPreview.setVisible(true)
            binding.imageEktpPreview.loadFile(compressedFile)
            binding.tvErrorPhoto.setVisible(false)
        }
    }

    /**
     * Clears the NIK, plate and frame fields and hides the preview; the view model's photo is not
     * touched here.
     */
    fun refreshData() = binding.run {
        etNik.setText("")
        etNRKB1.setText("")
        etNRKB2.setText("")
        etNRKB3.setText("")
        etNoRangka.setText("")
        imageEktpPreview.setVisible(false)
    }

    fun showLoading(isShowLoading: Boolean) = binding.run {
        layoutLoading.layoutProgressbar.setVisible(isShowLoading)
    }

    /**
     * The two layouts are mutually exclusive. Family mode clears the NIK for manual entry and sets
     * ownership to "1". Self mode fills the NIK and its label from the stored profile and sets
     * ownership to "0".
     */
    fun showNIKFamily(isFamilyOwn: Boolean) = binding.run {
        layoutNIKOwnByFamily.setVisible(isFamilyOwn)
        layoutNIKOwnByMyself.setVisible(!isFamilyOwn)
        if (isFamilyOwn) {
            etNik.setText("")
            viewModel.ownership = "1"
        } else {
            tvNIKMySelf.text = appSession.getUserProfile()?.profile_nik
            etNik.setText(appSession.getUserProfile()?.profile_nik)
            viewModel.ownership = "0"
        }
    }

    fun validateInput() = binding.run {
        val nik = etNik.text.toString()
        val nrkb1 = etNRKB1.text.toString()
        val nrkb2 = etNRKB2.text.toString()
        val nrkb3 = etNRKB3.text.toString()
        val noRangka = etNoRangka.text.toString()

        // Ownership is "1" only after showNIKFamily(true); any other value takes the self-owned
        // branch.
        val isFamilyOwn = viewModel.ownership == "1"

        // Family mode checks the typed NIK and the photo, showing every failing message before
        // stopping. Plate and frame fields are passed on without a check in this branch.
        if (isFamilyOwn) {
            var isValid = true
            if (nik.isEmpty()) {
                showMessage(getString(R.string.add_digital_document_nik_warning))
                tvErrorNIK.setVisible(true)
                isValid = false
            }
            if (viewModel.photoEktp.isEmpty()) {
                showMessage(getString(R.string.add_digital_document_photo_ektp_warning))
                tvErrorPhoto.setVisible(true)
                isValid = false
            }
            if (isValid) {
                viewModel.addVehicle(
                    nik.toString(),
                    nrkb1.toString(),
                    nrkb2.toString(),
                    nrkb3.toString(),
                    noRangka.toString()
                )
            }
        } else {
            // Self mode requires all three plate parts and the frame number, while the NIK is the
            // profile value set by showNIKFamily(false). The NIK and photo errors are hidden
            // because they don't apply here.
            if (nrkb1.isEmpty() || nrkb2.isEmpty() || nrkb3.isEmpty() || noRangka.isEmpty()) {
                tvErrorNIK.setVisible(false)
                tvErrorPhoto.setVisible(false)
                showMessage(getString(R.string.add_digital_document_inputs_warning))
            } else {
                viewModel.addVehicle(
                    nik.toString(),
                    nrkb1.toString(),
                    nrkb2.toString(),
                    nrkb3.toString(),
                    noRangka.toString()
                )
            }
        }
    }
}
