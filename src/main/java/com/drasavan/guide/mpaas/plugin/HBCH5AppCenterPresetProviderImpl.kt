/*
 * Declares which tiny-app IDs count as common resource packages: the library's tinyCommonApp plus
 * the fixed ID COMMON_BIZ_APP, returned in a new set on each call.
 */
package com.drasavan.guide.mpaas.plugin

import com.mpaas.tinyappcommonres.TinyAppCenterPresetProvider
import java.io.File

class HBCH5AppCenterPresetProviderImpl : TinyAppCenterPresetProvider() {

    private val COMMON_BIZ_APP = "99999999"

    private val NEBULA_APPS_PRE_INSTALL =  "nebulaPreset" + File.separator

    override fun getCommonResourceAppList(): Set<String> {
        val commonResourceApps = HashSet<String>()
        commonResourceApps.add(tinyCommonApp)
        commonResourceApps.add(COMMON_BIZ_APP) //"99999999"
        return commonResourceApps
    }

}
