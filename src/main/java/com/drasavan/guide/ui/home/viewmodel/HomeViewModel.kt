/*
 * Holds one mutable string LiveData for the home screen, with no other logic.
 */
package com.drasavan.guide.ui.home.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class HomeViewModel : ViewModel(){

    var dataFromNetwork = MutableLiveData<String>()
}
