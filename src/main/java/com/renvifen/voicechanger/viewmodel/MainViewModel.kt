/*
 * Holds LiveData for a title string, a recording flag and a title index, shared by observers of
 * this ViewModel.
 */
package com.renvifen.voicechanger.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class MainViewModel: ViewModel() {
    val title = MutableLiveData<String>()
    val isRecording= MutableLiveData<Boolean>()
    val titleIndex= MutableLiveData<Int>()
}
