/*
 * Holds a MainRepository and a logoutSuccess LiveData flag, with no logic of its own.
 */
package com.welvavex.xmagency.ui.common.main

import androidx.lifecycle.MutableLiveData
import com.welvavex.xmagency.base.BaseViewModel

class MainViewModel (val repository: MainRepository) : BaseViewModel() {

    var logoutSuccess = MutableLiveData<Boolean>()
    
}
