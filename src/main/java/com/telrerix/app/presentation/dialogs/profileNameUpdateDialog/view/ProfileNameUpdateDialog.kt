/*
 * Lets the user edit one profile field (the username, email or phone) in a single dialog. The
 * editType of the UpdateProfile passed in the arguments picks the label, the prefilled value, the
 * keyboard type and the length limit. Click listeners and LiveData observers are separate objects
 * that receive this dialog, and the observers react to update flags on a view model shared at
 * activity scope. showLoading steps a view animator forward or back, and onResume returns it to
 * its first child.
 */
package com.telrerix.app.presentation.dialogs.profileNameUpdateDialog.view

import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.signal.id.R
import com.telrerix.app.data.model.postdata.updateprofile.UpdateProfile
import com.telrerix.app.databinding.DialogProfileNameUpdateBinding
import com.telrerix.app.domain.base.dialogfragment.BaseDialogFragment
import com.telrerix.app.external.extension.setupDialogWindow
import com.telrerix.app.presentation.updateprofile.viewmodel.UpdateProfileViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import unnamed.ViewBindingDelegate2
import unnamed.ProfileNameCancelClickListener
import unnamed.ProfileNameClickListener
import unnamed.ProfileNameUpdateClickListener
import unnamed.ProfilePhoneUpdateObserver
import unnamed.ProfileEmailUpdateObserver
import unnamed.ProfileUserUpdatedObserver

class ProfileNameUpdateDialog : BaseDialogFragment() {

    val binding: DialogProfileNameUpdateBinding by ViewBindingDelegate2(DialogProfileNameUpdateBinding::class.java)
    /**
     * The view model is scoped to the host activity, so this dialog and every other
     * activity-scoped user in that activity share one instance.
     */
    val viewModel by activityViewModel<UpdateProfileViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.DialogStyle90)
        isCancelable = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Resets the animator to its first child each time the dialog resumes, so a state left by
        // showLoading(true) does not persist after the dialog comes back.
        binding.viewState.displayedChild = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setupDialogWindow()

        val args = arguments
        binding.apply {
            // Without arguments or a parcelable under update_profile, no field is filled and the
            // save and OK buttons get no listener, so only the observers and cancel are wired. An
            // editType outside the three cases leaves the label and text at their layout values,
            // but save is still wired.
            if (args != null) {
                val profile = args.getParcelable<UpdateProfile>("update_profile")
                if (profile != null) {
                    when (profile.editType) {
                        "username" -> {
                            tvNameLabel.text = getString(R.string.update_profile_name_title)
                            inputName.setText(profile.userName)
                            inputName.inputType = InputType.TYPE_CLASS_TEXT
                            // The filter is appended to the existing filters array after setText,
                            // so it caps what the user types at 20 characters but does not cut a
                            // longer prefilled username.
                            inputName.filters += InputFilter.LengthFilter(20)
                        }
                        "email" -> {
                            tvNameLabel.text = getString(R.string.update_profile_email_title)
                            inputName.setText(profile.userEmail)
                            // Set with TYPE_CLASS_TEXT plus the email address variation bits.
                            inputName.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                            inputName.maxLines = 1
                            inputName.filters += InputFilter.LengthFilter(30)
                        }
                        "phone" -> {
                            tvNameLabel.text = getString(R.string.update_profile_phone_title)
                            inputName.setText(profile.userPhone)
                            inputName.inputType = InputType.TYPE_CLASS_NUMBER
                            inputName.filters += InputFilter.LengthFilter(13)
                        }
                    }

                    btnSave.setOnClickListener(ProfileNameClickListener(this@ProfileNameUpdateDialog, profile))
                    btnOK.setOnClickListener(ProfileNameUpdateClickListener(this@ProfileNameUpdateDialog))
                }
            }

            // LiveData delivers its latest value to a new observer, and the activity-scoped view
            // model outlives this dialog, so a flag set earlier reaches these observers as soon as
            // they attach. viewLifecycleOwner detaches them when the dialog's view is destroyed.
            viewModel.isProfileUserUpdated.observe(viewLifecycleOwner, ProfileUserUpdatedObserver(this@ProfileNameUpdateDialog))
            viewModel.isProfileEmailUpdated.observe(viewLifecycleOwner, ProfileEmailUpdateObserver(this@ProfileNameUpdateDialog))
            viewModel.isProfilePhoneUpdated.observe(viewLifecycleOwner, ProfilePhoneUpdateObserver(this@ProfileNameUpdateDialog))

            btnCancel.setOnClickListener(ProfileNameCancelClickListener(this@ProfileNameUpdateDialog))
        }
    }

    /**
     * Relies on calls alternating. From the first child, true moves one child forward and false
     * moves back, while two true calls in a row move two steps.
     */
    fun showLoading(show: Boolean) {
        binding.apply {
            if (show) {
                viewState.showNext()
            } else {
                viewState.showPrevious()
            }
        }
    }
}
