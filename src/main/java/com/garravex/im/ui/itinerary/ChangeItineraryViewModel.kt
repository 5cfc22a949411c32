/*
 * Receives the activity's intent extras, possibly null, through init before composition.
 */
package com.garravex.im.ui.itinerary

import android.os.Bundle
import com.cyverix.devkit.base.HViewModel

class ChangeItineraryViewModel : HViewModel() {

    fun init(bundle: Bundle?) {

    }


}
