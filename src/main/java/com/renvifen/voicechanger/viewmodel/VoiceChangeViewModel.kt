/*
 * Holds LiveData for a voice time and for a recording state given as a number, a text and a text
 * colour; each stays empty until a caller sets it.
 */
package com.renvifen.voicechanger.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class VoiceChangeViewModel :ViewModel(){
    val voiceTime = MutableLiveData<Int>()
    val recordingStateInt = MutableLiveData<Int>()
    val recordingStateText = MutableLiveData<String>()
    val recordingStateTextColor = MutableLiveData<Int>()
}
