package cn.dalneza.mpaas.plugin

import android.app.Activity
import android.content.Intent
import com.alibaba.fastjson.JSONObject
import com.drasavan.guide.ui.map.MapActivity

/**
 * Page action cclx_map_launch: shows the page's point on the map.
 */
object HMapPlugin {

    /**
     * The params (longitude, latitude) go to MapActivity as the MapPointBean JSON it reads from
     * params_key_data. Nothing opens without an activity.
     */
    fun mapLaunch(activity: Activity?, params: JSONObject) {
        activity ?: return
        val intent = Intent(activity, MapActivity::class.java)
        intent.putExtra("params_key_data", params.toJSONString())
        activity.startActivity(intent)
    }
}
