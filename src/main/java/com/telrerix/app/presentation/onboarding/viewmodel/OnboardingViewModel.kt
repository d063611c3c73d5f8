/*
 * Builds the four onboarding pages and publishes them through LiveData for the screen to observe.
 * Each page holds resource ids for its title, message and image, plus two flags. Only the last
 * page sets both flags to true.
 */
package com.telrerix.app.presentation.onboarding.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.signal.id.R

import com.telrerix.app.data.model.response.onboarding.Onboarding
import com.telrerix.app.domain.base.viewmodel.BaseViewModel

import kotlinx.coroutines.launch

class OnboardingViewModel: BaseViewModel() {

    private val _loadOnboardingItems = MutableLiveData<List<Onboarding>>()
    val loadOnboardingItems: LiveData<List<Onboarding>> = _loadOnboardingItems

    fun loadOnboardingData(){
        viewModelScope.launch {
            // The list is rebuilt on each call. The coroutine runs in viewModelScope, so it is
            // cancelled if the ViewModel is cleared before it finishes.
            val onboardingItems = listOf(
                Onboarding(
                    title = R.string.login_onboarding_title_1,
                    message = R.string.login_onboarding_message_1,
                    isShowHomepageBtn = false,
                    isShowRegister = false,
                    image = R.drawable.img_onboarding_1
                ),
                Onboarding(
                    title = R.string.login_onboarding_title_2,
                    message = R.string.login_onboarding_message_2,
                    isShowHomepageBtn = false,
                    isShowRegister = false,
                    image = R.drawable.img_onboarding_2
                ),
                Onboarding(
                    title = R.string.login_onboarding_title_3,
                    message = R.string.login_onboarding_message_3,
                    isShowHomepageBtn = false,
                    isShowRegister = false,
                    image = R.drawable.img_onboarding_3
                ),
                Onboarding(
                    title = R.string.login_onboarding_title_4,
                    message = R.string.login_onboarding_message_4,
                    isShowHomepageBtn = true,
                    isShowRegister = true,
                    image = R.drawable.img_onboarding_4
                )
            )

            // postValue hands the list to the main thread, so observers get it after this call
            // returns. A later call replaces the earlier list.
            _loadOnboardingItems.postValue(onboardingItems)
        }
    }

}
