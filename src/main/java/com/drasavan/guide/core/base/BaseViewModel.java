package com.drasavan.guide.core.base;

import android.app.Application;

import androidx.annotation.NonNull;

import n1.b_2;

public class BaseViewModel extends b_2 {

    /**
     * The Application is forwarded unchanged to the superclass constructor.
     */
    public BaseViewModel(@NonNull Application application) {
        super(application);
    }
}
