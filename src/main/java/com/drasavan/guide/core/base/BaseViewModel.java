/*
 * Base view model that keeps the Application, passed in through AndroidViewModel, for subclasses.
 */
package com.drasavan.guide.core.base;

import android.app.Application;

import androidx.annotation.NonNull;

import androidx.lifecycle.AndroidViewModel;

public class BaseViewModel extends AndroidViewModel {

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }
}
