/*
 * Holds the latest JWT renewal result as a LiveData pair and fills it from the repository on the
 * main dispatcher.
 */
package com.zalverix.mavs.activities.jsonmodule

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zalverix.mavs.repositories.JwtTokenRepository

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MavsTeamviewViewModel @Inject constructor(private val jwtTokenRepository: JwtTokenRepository) : ViewModel() {

    val renewJwtTokenData by lazy { MutableLiveData<Pair<Boolean, String?>>() }

    suspend fun onRenewToken() {
        // launch returns at once, so callers resume before the value is set and must observe
        // renewJwtTokenData.
        viewModelScope.launch(Dispatchers.Main) {
            renewJwtTokenData.value = jwtTokenRepository.onRenewToken()
        }
    }
}
