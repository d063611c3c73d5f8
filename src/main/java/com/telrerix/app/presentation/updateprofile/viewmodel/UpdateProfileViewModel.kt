/*
 * Drives the profile-edit screen: loads the user's profile, sends name, email or phone changes,
 * resends email verification and uploads a new profile photo. Every request follows the same
 * chain: build a PostData with the session token and an action type, have generateAuthHeader
 * supply an auth value to a callback, send postData.doEncrypt() through the repository, await the
 * response, then post results to LiveData. Results go out through separate LiveData streams per
 * operation, while progress and failures share the inherited _loadingState. The profile field must
 * hold the current profile before an edit is sent, because the name and email updates copy its
 * unchanged fields into the request.
 */
package com.telrerix.app.presentation.updateprofile.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selnovik.encengine.EncEngine
import com.telrerix.app.data.model.postdata.PostData
import com.telrerix.app.data.model.postdata.profile.PostProfile
import com.telrerix.app.data.model.postdata.profile.PostProfilleImage
import com.telrerix.app.data.model.response.Signal
import com.telrerix.app.data.model.response.encryption.Encrypt
import com.telrerix.app.data.model.response.profile.Profile
import com.telrerix.app.data.state.LoadingState
import com.telrerix.app.domain.base.viewmodel.BaseViewModel
import java.io.File
import com.telrerix.app.utils.sendCustomLog
import kotlinx.coroutines.launch
import retrofit2.Response
import unnamed.SingleLiveEvent
import unnamed.StringHelper

/**
 * Each public function starts its own coroutine on viewModelScope and returns at once, so callers
 * learn the outcome only by observing the exposed LiveData and reading errorMessage.
 */
class UpdateProfileViewModel : BaseViewModel() {

    /**
     * Filled only by fetchUserProfile after a response decodes with non-null data.
     */
    private val _userProfile = MutableLiveData<Profile>()
    val userProfile: LiveData<Profile>
        get() {
            return _userProfile
        }

    private val _isPhotoUserUpdated = MutableLiveData<Boolean>()
    /**
     * The name, email and phone results use SingleLiveEvent, while the photo and resend results
     * use plain MutableLiveData, which replays its last value to any new observer.
     */
    private val _isProfileUserUpdated = SingleLiveEvent<Boolean>()
    private val _isProfileEmailUpdated = SingleLiveEvent<Boolean>()
    private val _isProfilePhoneUpdated = SingleLiveEvent<Boolean>()
    private val _isResendSuccess = MutableLiveData<Boolean>()

    val isPhotoUserUpdated: LiveData<Boolean>
        get() {
            return _isPhotoUserUpdated
        }

    val isProfileUserUpdated: LiveData<Boolean>
        get() {
            return _isProfileUserUpdated
        }

    val isProfileEmailUpdated: LiveData<Boolean>
        get() {
            return _isProfileEmailUpdated
        }

    val isProfilePhoneUpdated: LiveData<Boolean>
        get() {
            return _isProfilePhoneUpdated
        }

    val isResendSuccess: LiveData<Boolean>
        get() {
            return _isResendSuccess
        }

    /**
     * Holds the photo file's text once it has been read as non-blank, and is set before the upload
     * is sent, so it keeps the new value even if the upload fails.
     */
    var photoProfile: String = ""

    /**
     * Written by isProfileUpdated in the same call that posts a result. It is assigned right after
     * postValue, so observers of the result LiveData, which run later on the main thread, see the
     * matching message. On success it is set to "".
     */
    var errorMessage: String? = ""

    /**
     * Nothing in this class assigns this field. If it is still null when an edit is sent, nik,
     * name and email all go out as "".
     */
    var profile: Profile? = null

    /**
     * The request carries no signalData, only the token and the "profile" action.
     */
    fun fetchUserProfile() {
        viewModelScope.launch {
            try {
                _loadingState.postValue(LoadingState.runningState)
                val postData = PostData(
                    token = appSession.getUserToken()?.token,
                    function = "profile"
                )
                generateAuthHeader(this, postData) { auth ->
                    launch {
                        try {
                        repository.getProfile(auth, postData.doEncrypt()).await().also {
                            // The response is handled in a fresh viewModelScope coroutine, which
                            // runs on the main dispatcher, separate from the one that awaited it.
                            viewModelScope.launch {
                                if (it.isSuccessful) {
                                    val body = it.body()
                                    if (body != null) {
                                        // The body goes through
                                        // StringHelper.decryptAndSetResponse, and its result is
                                        // passed with body.responseRetro to fromJsonType, which is
                                        // built with a Signal<Profile> type token. The nullable
                                        // cast lets a null result fall into the else branch below
                                        // instead of throwing.
                                        val signal = StringHelper.decryptAndSetResponse(
                                            body,
                                            Gson(),
                                            "Gson().toJson(response)",
                                            EncEngine()
                                        ).let { codec ->
                                            StringHelper.fromJsonType(
                                                TypeToken.getParameterized(
                                                    Signal::class.java,
                                                    object : TypeToken<Profile>() {}.type
                                                ),
                                                codec,
                                                body.responseRetro,
                                                "Gson().fromJson(\n       \u2026) {}.type).type\n        )"
                                            ) as Signal<Profile>?
                                        }
                                        if (signal?.data != null) {
                                            // The profile is stored in the session under
                                            // "user_profile_info" before it is posted, so anything
                                            // reading that key after the LiveData fires gets the
                                            // same object.
                                            appSession.put(
                                                "user_profile_info",
                                                signal.data as Profile
                                            )
                                            _userProfile.postValue(signal.data)
                                            _loadingState.postValue(LoadingState.successState)
                                        } else {
                                            // Reached when decoding gave null or the Signal had no
                                            // data. failed then receives the server's
                                            // errorMessage, or null if signal itself is null.
                                            _loadingState.postValue(LoadingState.failed(signal?.errorMessage))
                                        }
                                    } else {
                                        // An HTTP-successful response with an empty body is
                                        // handled the same way as a failed HTTP status.
                                        checkErrorResponse(it)
                                    }
                                } else {
                                    checkErrorResponse(it)
                                }
                            }
                        }
                        } catch (ex: Exception) {
                            StringHelper.postError(ex, LoadingState.Companion, null, 2, _loadingState)
                        }
                    }
                }
            } catch (ex: Exception) {
                crashlytics.sendCustomLog(appSession) {
                    key("log", "Error while fetching user profile")
                    ex.printStackTrace()
                    key("error", ex.toString())
                }
                StringHelper.postError(ex, LoadingState.Companion, null, 2, _loadingState)
            }

        }
    }

    fun updateUserProfile(editType: String, input: String) {
        viewModelScope.launch(appDispatcher.io()) {
            try {
                var actionType = "update.profile"
                // Typed as Any because the branches produce either a Map or a PostProfile.
                // PostData carries either one as data.
                val dataProfile: Any = when (editType) {
                    "email" -> {
                        actionType = "changeemail"
                        mapOf("email" to input)
                    }

                    "phone" -> {
                        actionType = "changephone"
                        mapOf("phone" to input)
                    }

                    else -> {
                        // Only the name comes from the input. nik and email are copied from the
                        // cached profile, so the server receives the full record.
                        val nik = profile?.profile_nik ?: ""
                        val email = profile?.profile_email ?: ""
                        PostProfile(
                            nik = nik,
                            name = input,
                            email = email,
                        )

                    }
                }

                val postData = PostData(
                    token = appSession.getUserToken()?.token,
                    function = actionType,
                    data = dataProfile
                )
                // The same editType is passed on, so the result is posted to the LiveData that
                // matches the request's kind.
                generateAuthHeader(this, postData) { auth ->
                    launch {
                        try {
                        repository.postUpdateProfile(auth, postData.doEncrypt()).await().also {
                            getUpdatedUserProfile(editType, it)
                        }
                        } catch (ex: Exception) {
                            StringHelper.postError(ex, LoadingState.Companion, null, 2, _loadingState)
                        }
                    }
                }
            } catch (ex: Exception) {
                crashlytics.sendCustomLog(appSession) {
                    key("log", "Error while updating user profile")
                    ex.printStackTrace()
                    key("error", ex.toString())
                }
                StringHelper.postError(ex, LoadingState.Companion, null, 2, _loadingState)
            }
        }
    }

    /**
     * Turns an update response into a call to isProfileUpdated. There are three outcomes: HTTP
     * success with a body whose decoded status is true gives success with ""; a decoded status
     * that is not true gives failure with the server's errorMessage; a missing body or failed HTTP
     * status gives failure with "" and also calls checkErrorResponse.
     */
    private fun getUpdatedUserProfile(
        editType: String,
        response: Response<Encrypt<Any>>
    ) {
        viewModelScope.launch {
            try {
            if (response.isSuccessful) {
                response.body()?.let { body ->
                    StringHelper.decryptAndSetResponse(
                        body,
                        Gson(),
                        "Gson().toJson(response)",
                        EncEngine()
                    ).let { codec ->
                        StringHelper.fromJsonType(
                            TypeToken.getParameterized(
                                Signal::class.java,
                                object : TypeToken<Any>() {}.type
                            ),
                            codec,
                            body.responseRetro,
                            "Gson().fromJson(\n       \u2026) {}.type).type\n        )"
                        ) as Signal<Any>
                    }.also {
                        // Only an explicit true counts as success. A false or missing status takes
                        // the failure path.
                        if (it.status == true) {
                            isProfileUpdated(editType, true, "")
                        } else {
                            var errorMessage: String? = null
                            // The same body is decoded a second time through the same chain, here
                            // only to read errorMessage.
                            response.body()?.let { body ->
                                StringHelper.decryptAndSetResponse(
                                    body,
                                    Gson(),
                                    "Gson().toJson(response)",
                                    EncEngine()
                                ).let { codec ->
                                    StringHelper.fromJsonType(
                                        TypeToken.getParameterized(
                                            Signal::class.java,
                                            object : TypeToken<Any>() {}.type
                                        ),
                                        codec,
                                        body.responseRetro,
                                        "Gson().fromJson(\n       \u2026) {}.type).type\n        )"
                                    ) as Signal<Any>
                                }.also {
                                    errorMessage = it.errorMessage
                                }
                            }
                            isProfileUpdated(editType, false, errorMessage)
                        }
                    }
                } ?: run {
                    // A successful HTTP status with no body is reported as a failure with an empty
                    // message, then passed to checkErrorResponse.
                    isProfileUpdated(editType, false, "")
                    checkErrorResponse(response)
                }
            } else {
                isProfileUpdated(editType, false, "")
                checkErrorResponse(response)
            }
            } catch (ex: Exception) {
                isProfileUpdated(editType, false, ex.message)
            }
        }
    }

    /**
     * Public, so a screen can also call it directly to reset a result. Worked example:
     * updateUserEmail passes "confirm_email", which matches neither "email" nor "phone". Its
     * result is therefore posted to isProfileUserUpdated, not isProfileEmailUpdated.
     */
    fun isProfileUpdated(editType: String, isSuccess: Boolean, errorMessage: String?) {
        when (editType) {
            "email" -> {
                _isProfileEmailUpdated.postValue(isSuccess)
            }

            "phone" -> {
                _isProfilePhoneUpdated.postValue(isSuccess)
            }

            else -> {
                _isProfileUserUpdated.postValue(isSuccess)
            }
        }
        // Always overwritten, so a success clears any earlier failure message.
        this.errorMessage = errorMessage
    }

    /**
     * Unlike updateUserProfile("email", …), which sends "changeemail", this sends a full
     * "update.profile" record: the name and nik come from the cached profile and the email is the
     * new one.
     */
    fun updateUserEmail(email: String) {
        viewModelScope.launch {
            try {
                // This runs on viewModelScope's default dispatcher, not appDispatcher.io() like
                // updateUserProfile.
                val nik = profile?.profile_nik ?: ""
                val name = profile?.profile_name ?: ""
                val postData = PostData(
                    token = appSession.getUserToken()?.token,
                    function = "update.profile",
                    data = PostProfile(
                        nik = nik,
                        name = name,
                        email = email,
                    )
                )
                generateAuthHeader(this, postData) { auth ->
                    launch {
                        try {
                        repository.postUpdateProfile(auth, postData.doEncrypt()).await().also {
                            // Reported under the "confirm_email" key, which isProfileUpdated
                            // routes to its default branch.
                            getUpdatedUserProfile("confirm_email", it)
                        }
                        } catch (ex: Exception) {
                            StringHelper.postError(ex, LoadingState.Companion, null, 2, _loadingState)
                        }
                    }
                }
            } catch (ex: Exception) {
                crashlytics.sendCustomLog(appSession) {
                    key("log", "Error while updating user email")
                    ex.printStackTrace()
                    key("error", ex.toString())
                }
                StringHelper.postError(ex, LoadingState.Companion, null, 2, _loadingState)
            }
        }
    }

    /**
     * Sends only the token and the "emailverification" action. The outcome reaches observers
     * through isResendSuccess and _loadingState.
     */
    fun resendEmailVerification() {
        viewModelScope.launch(appDispatcher.io()) {
            try {
                val postData = PostData(
                    token = appSession.getUserToken()?.token,
                    function = "emailverification"
                )
                generateAuthHeader(this, postData) { authorization ->
                    launch {
                        try {
                        repository.resendEmailVerification(authorization, postData.doEncrypt())
                            .await().also { response ->
                                response.body()?.let {
                                    // A null body makes the whole chain null, so the else branch
                                    // below posts failed(null).
                                    StringHelper.decryptAndSetResponse(
                                        it,
                                        Gson(),
                                        "Gson().toJson(response)",
                                        EncEngine()
                                    ).let { codec ->
                                        StringHelper.fromJsonType(
                                            TypeToken.getParameterized(
                                                Signal::class.java,
                                                object : TypeToken<Any>() {}.type
                                            ),
                                            codec,
                                            it.responseRetro,
                                            "Gson().fromJson(\n       \u2026) {}.type).type\n        )"
                                        ) as Signal<Any>?
                                    }
                                }.also {
                                    // A true status posts true to isResendSuccess. Any other
                                    // status posts failed with the decoded errorMessage.
                                    if (it?.status == true) {
                                        _isResendSuccess.postValue(true)
                                        _loadingState.postValue(LoadingState.successState)
                                    } else {
                                        _loadingState.postValue(LoadingState.failed(it?.errorMessage))
                                    }
                                }
                            }
                        } catch (ex: Exception) {
                            StringHelper.postError(ex, LoadingState.Companion, null, 2, _loadingState)
                        }
                    }
                }


            } catch (ex: Exception) {
                crashlytics.sendCustomLog(appSession) {
                    key("log", "Error while resend email verification")
                    ex.printStackTrace()
                    key("error", ex.toString())
                }
                StringHelper.postError(ex, LoadingState.Companion, null, 2, _loadingState)
            }

        }
    }

    /**
     * The file at path is read as text, and that text itself is the photo sent to the server.
     * Nothing is sent unless the text is non-blank.
     */
    fun saveSelectedPhotoProfile(path: String) {
        viewModelScope.launch {
            try {
                val file = File(path)
                // readText reads the whole file with UTF-8 and throws if the file is missing or
                // unreadable. Such errors are handled by the outer catch, whose log says the photo
                // could not be saved.
                val encPhoto = file.readText()
                // For a blank or whitespace-only file nothing is sent and no loading state is
                // posted, so the screen sees no change.
                if (encPhoto.trim().isNotEmpty()) {
                    photoProfile = encPhoto
                    // The upload runs in a separate IO coroutine with its own try/catch, so upload
                    // errors are logged apart from file-read errors.
                    viewModelScope.launch(appDispatcher.io()) {
                        try {
                            _loadingState.postValue(LoadingState.runningState)
                            val postData = PostData(
                                token = appSession.getUserToken()?.token,
                                function = "uploadimage.profile",
                                data = PostProfilleImage(
                                    image = encPhoto
                                )
                            )
                            generateAuthHeader(this, postData) { auth ->
                                launch {
                                    try {
                                    val response =
                                        repository.uploadUserPhoto(
                                            auth,
                                            postData.doEncrypt()
                                        ).await()
                                    viewModelScope.launch {
                                        // Success needs both an HTTP success status and a non-null
                                        // body. The body is not decoded, and isPhotoUserUpdated
                                        // only ever receives true.
                                        if (response.isSuccessful && response.body() != null) {
                                            _isPhotoUserUpdated.postValue(true)
                                            _loadingState.postValue(LoadingState.successState)
                                        } else {
                                            checkErrorResponse(response)
                                        }
                                    }

                                    } catch (ex: Exception) {
                                        StringHelper.postError(ex, LoadingState.Companion, null, 2, _loadingState)
                                    }
                                }
                            }
                        } catch (ex: Exception) {
                            crashlytics.sendCustomLog(appSession) {
                                key("log", "Error while uploading user photo")
                                ex.printStackTrace()
                                key("error", ex.toString())
                            }
                            StringHelper.postError(
                                ex,
                                LoadingState.Companion,
                                null,
                                2,
                                _loadingState
                            )
                        }
                    }
                }
            } catch (ex: Exception) {
                crashlytics.sendCustomLog(appSession) {
                    key("log", "Error while saving photo profile to device")
                    ex.printStackTrace()
                    key("error", ex.toString())
                }
                StringHelper.postError(ex, LoadingState.Companion, null, 2, _loadingState)
            }
        }
    }
}
