/*
 * Remote config key whose value sets the location interval in milliseconds.
 */
package com.drasavan.guide.data

object ConfigKey {

    const val HBC_LOCATION_INTERVAL = "hbc_location_interval"
}
