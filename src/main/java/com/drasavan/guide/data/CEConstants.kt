/*
 * String keys identifying posted events, including the location report event.
 */
package com.drasavan.guide.data

object CEConstants {

    const val HBC_CE_LOCATION = "hbc_ce_location"

    const val CE_VERSION_OFFLINE = "hbc_ce_version_offline"
}
