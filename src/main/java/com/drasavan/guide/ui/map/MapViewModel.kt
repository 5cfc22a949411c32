/*
 * Holds the location shown by MapActivity, parsed from the JSON string under "params_key_data" in
 * the extras using GsonUtil.
 */
package com.drasavan.guide.ui.map

import android.os.Bundle
import com.drasavan.guide.data.bean.MapPointBean
import com.cyverix.devkit.base.HViewModel
import com.drasavan.guide.util.GsonUtil

class MapViewModel : HViewModel() {
	var mapPoint: MapPointBean? = null

	fun init(mapBundle: Bundle?) {
		val mapStr = mapBundle?.getString("params_key_data")
		mapPoint = GsonUtil.getInstance().fromJson(mapStr, MapPointBean::class.java)
	}
}
