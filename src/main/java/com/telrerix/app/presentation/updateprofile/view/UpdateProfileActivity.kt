/*
 * Loads the profile on start and redraws it from userProfile, and a photo update triggers another
 * load. Name, e-mail and phone edits open the profile name dialog with an UpdateProfile that names
 * the field and its current text, and the dialog's answer comes back through onResultDialog. A new
 * photo comes from the camera (request 500, written to a cache file through a FileProvider URI) or
 * from the gallery (request 400, copied into the cache). onActivityResult then encodes it and
 * hands the file path to saveSelectedPhotoProfile.
 */
package com.telrerix.app.presentation.updateprofile.view

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import app.signal.id.R
import com.telrerix.app.data.model.postdata.updateprofile.UpdateProfile
import com.telrerix.app.data.model.response.profile.Profile
import com.telrerix.app.databinding.ActivityUpdateProfileBinding
import com.telrerix.app.domain.base.activity.BaseActivity
import com.telrerix.app.domain.callback.DialogFragmentCallback
import com.telrerix.app.external.extension.encodeFile
import com.telrerix.app.external.extension.loadUrl
import com.telrerix.app.external.extension.setVisible
import com.telrerix.app.presentation.updateprofile.viewmodel.UpdateProfileViewModel
import java.io.File
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.NavigationClickListener
import unnamed.PermissionRequester
import unnamed.UpdateProfileLoadingObserver
import unnamed.ViewBindingDelegate

/**
 * Edits the user's profile: name, e-mail and phone each through the profile name dialog (e-mail
 * and phone changes go on to OTP), the photo from the camera or the gallery, and the e-mail
 * verification resend.
 */
class UpdateProfileActivity : BaseActivity(), DialogFragmentCallback {

    val binding: ActivityUpdateProfileBinding by ViewBindingDelegate(ActivityUpdateProfileBinding::class.java)
    val viewModel: UpdateProfileViewModel by viewModel()

    /** Where the camera writes the picture it takes (request 500). */
    private var photoPath: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel._loadingState.observe(this, UpdateProfileLoadingObserver(this))
        viewModel.userProfile.observe(this) { showProfile(it) }
        // Only a true update reloads; false is ignored.
        viewModel.isPhotoUserUpdated.observe(this) { updated ->
            if (updated) viewModel.fetchUserProfile()
        }

        with(binding) {
            layoutToolbar.toolbar.title = getString(R.string.toolbar_title_profile)
            layoutToolbar.toolbar.setNavigationOnClickListener(NavigationClickListener(this@UpdateProfileActivity))
            btnEditName.setOnClickListener {
                // Each edit sends the field kind and the value currently shown on screen, not a
                // value from the view model.
                router.openProfileNameUpdateDialog(supportFragmentManager, UpdateProfile("username", userName = tvName.text.toString()))
            }
            btnEditEmail.setOnClickListener {
                router.openProfileNameUpdateDialog(supportFragmentManager, UpdateProfile("email", userEmail = tvEmail.text.toString()))
            }
            btnEditPhone.setOnClickListener {
                router.openProfileNameUpdateDialog(supportFragmentManager, UpdateProfile("phone", userPhone = tvPhone.text.toString()))
            }
            btnResendVerifyEmail.setOnClickListener { router.openVerifyEmailDialog(supportFragmentManager) }
            btnAddProfileImage.setOnClickListener { choosePhoto() }
        }

        // The first load; showProfile runs when userProfile emits.
        viewModel.fetchUserProfile()
    }

    private fun showProfile(profile: Profile) = binding.run {
        tvName.text = profile.profile_name
        tvEmail.text = profile.profile_email
        tvPhone.text = profile.account_no
        tvEKTP.text = profile.profile_nik
        imageProfile.loadUrl(profile.profile_img)
        // An e-mail is in place once the profile has one; without it the resend button shows.
        val hasEmail = !profile.profile_email.isNullOrBlank()
        groupVerifiedEmail.setVisible(hasEmail)
        // The edit group is shown whether or not an e-mail exists.
        groupEditEmail.setVisible(true)
        btnResendVerifyEmail.setVisible(!hasEmail)
    }

    /** Asks for the camera and image permissions, then offers the camera or the gallery. */
    private fun choosePhoto() {
        // From Android 13 (API 33), gallery reads need READ_MEDIA_IMAGES, passed as a plain
        // string; older versions ask for READ_EXTERNAL_STORAGE.
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            listOf(Manifest.permission.CAMERA, "android.permission.READ_MEDIA_IMAGES")
        } else {
            listOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        // Both permissions must be granted; if any is refused, nothing is shown.
        PermissionRequester(this).permissions(permissions).request { allGranted, _, _ ->
            if (allGranted) {
                // Option 0 of the photo options array starts the camera, and any other option
                // opens the gallery.
                AlertDialog.Builder(this)
                    .setTitle(R.string.profile_choose_photo_title)
                    .setItems(R.array.profile_choose_photo_options) { _, which ->
                        if (which == 0) takePicture() else pickImage()
                    }
                    .show()
            }
        }
    }

    private fun takePicture() {
        try {
            // Each shot gets a new timestamped file under cache/images; mkdirs creates the folder
            // on first use.
            val file = File(File(cacheDir, "images").apply { mkdirs() }, "profile_${System.currentTimeMillis()}.jpg")
            // Kept for onActivityResult, since the result for request 500 is read from this path,
            // not from the returned intent.
            photoPath = file.path
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "app.signal.id.fileprovider", file))
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            // getUriForFile throws IllegalArgumentException when the file lies outside the paths
            // configured for that authority, and a missing camera app makes startActivityForResult
            // throw. Both are only logged, with no message to the user.
            startActivityForResult(intent, 500)
        } catch (e: Exception) {
            sendCustomLog(crashlytics, appSession) {
                key("log", "Error while taking profile photo")
                key("error", e.toString())
            }
        }
    }

    private fun pickImage() {
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivityForResult(intent, 400)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled camera or gallery leaves everything as it was.
        if (resultCode != Activity.RESULT_OK) return
        val picture = when (requestCode) {
            // The picked content is copied into cache/profile_picked, replacing the previous copy;
            // a null stream gives null.
            400 -> data?.data?.let { uri ->
                contentResolver.openInputStream(uri)?.use { input ->
                    File(cacheDir, "profile_picked").also { file -> file.outputStream().use { input.copyTo(it) } }
                }
            }
            // The camera result is used only if the file at photoPath was written; other request
            // codes are ignored.
            500 -> photoPath?.let { File(it) }?.takeIf { it.exists() }
            else -> return
        }
        if (picture == null) {
            showMessage(getString(R.string.error_pick_file_warning))
            return
        }
        // The view model sends the text of the file it is given, so the photo goes as Base64 text.
        val encoded = File(cacheDir, "profile_photo.txt").apply { writeText(picture.encodeFile()) }
        // The view model receives the path of the text file, which is overwritten on each pick.
        viewModel.saveSelectedPhotoProfile(encoded.path)
    }

    /**
     * An e-mail or phone change goes on to its OTP; a saved name reloads the profile.
     */
    override fun <T> onResultDialog(data: T) {
        // Values that match no branch, including other strings, are ignored.
        when (data) {
            is UpdateProfile -> router.goToOTPUpdateProfile(this, data)
            "update_profile_success" -> viewModel.fetchUserProfile()
            "back_to_homepage" -> {
                router.goToMainpage(this)
                finish()
            }
        }
    }

    /**
     * Back always leads to the profile page and closes this screen, instead of returning to the
     * previous activity.
     */
    override fun onBackPressed() {
        router.goToProfilePage(this)
        finish()
    }

    fun showLoading(show: Boolean) {
        binding.layoutLoading.layoutProgressbar.setVisible(show)
    }
}
