/*
 * Hosts an FgWebView fragment in an activity whose URL and title-bar visibility come from a Bundle
 * that start() nests under KEY_DATA. onCreate inflates the layout, attaches the fragment, loads
 * the URL and requests audio and storage permissions. It also wires three channels to the page: a
 * JS bridge named "hbc" added once the WebView exists, a permission listener that reuses the
 * shared launcher, and a DataBus subscription that pushes values into the page's sendH5Data
 * function. Most lifecycle overrides bracket the superclass call with ActivityInfo trace calls.
 */
package com.drasavan.guide

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.nebulaappproxy.utils.H5TinyAppUtils
import com.drasavan.guide.base.permission.PermissionHelper
import com.drasavan.guide.base.web.FgWebView
import com.drasavan.guide.databinding.ActivityWebBinding
import com.mpaas.nebula.adapter.api.MPNebula
import com.openrum.sdk.agent.engine.external.ActivityInfo
import com.cyverix.devkit.utils.HDataBus as DataBus

/**
 * Extra name under which start() nests the caller's Bundle; onCreate reads it back with getBundle
 * rather than reading flat extras.
 */
const val KEY_DATA = "key_data"

class WebActivity : AppCompatActivity() {
    private lateinit var binding: ActivityWebBinding
    /**
     * Created at construction, so it exists before onCreate, which attaches it to R.id.web_parent.
     */
    private val webview: FgWebView = FgWebView.newInstance(true)
    companion object {
        // Does nothing when activity is null.
        fun start(activity: FragmentActivity?, bundle: Bundle) {
            activity?.let {
                val intent = Intent(activity, WebActivity::class.java)
                intent.putExtra(KEY_DATA, bundle)
                activity.startActivity(intent)
            }
        }

        // Hands the URL to whichever app handles ACTION_VIEW; with a null activity the intent is
        // built but never started.
        fun startChrome(activity: Activity?, url: String?) {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(url)
            activity?.startActivity(intent)
        }
    }

    /**
     * Registered as a field initializer, so registration happens before the activity starts; the
     * result callback is empty, so grants and denials are not acted on here.
     */
    val requestPermission: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityInfo.startTraceActivity(javaClass.name)
        super.onCreate(savedInstanceState)
        binding = ActivityWebBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.let {
            with(binding) {
                // The back arrow walks the web history first and closes the activity only when no
                // history is left.
                toolbar.setNavigationOnClickListener {
                    if (webview.canGoBack()) {
                        webview.goBack()
                    } else {
                        finish()
                    }
                }

                // commitAllowingStateLoss lets the transaction run even if instance state was
                // already saved.
                supportFragmentManager.beginTransaction()
                    .replace(R.id.web_parent, webview)
                    .commitAllowingStateLoss()
                webview.setOnChangeTitleListener(object : FgWebView.OnChangeTitleListener {
                    override fun onChangeTitle(title: String?) {
                        toolbar.title = title
                    }
                })

                // Missing extras leave bundle null, so the title bar stays GONE and a null url is
                // passed to loadUrl.
                val bundle = this@WebActivity.intent.extras?.getBundle(KEY_DATA)
                toolbar.visibility =
                    if (bundle?.getBoolean("showTitleBar") == true) View.VISIBLE else View.GONE
                var url = bundle?.getString("url")

                webview.loadUrl(url)

                requestAudio()
            }
        }

        // The bridge is added under the name "hbc" when the fragment reports its WebView; a null
        // WebView skips it.
        webview.setOnWebviewCreatedListener(object : FgWebView.OnWebviewCreatedListener {
            override fun onWebviewCreated(webView: WebView?) {
                webView?.let {
                    this@WebActivity.webview.setJavascriptInterface(JsBridge(), "hbc")
                }
            }
        })

        // Permission requests coming from the page go through the same launcher as requestAudio.
        webview.setPermissionListener(object : FgWebView.PermissionListener {
            override fun onRequest(array: Array<String>) {
                requestPermission.launch(array)
            }
        })

        // observe(this, ...) ties delivery to this activity's lifecycle.
        val data = DataBus.with<Any>("key_send_h5_data", false)
        data.observe(this, Observer {
            // escape the value for a single-quoted JS string literal
            val arg = it.toString().replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r")
            // Backslashes are doubled first so the escapes added afterwards are not escaped again;
            // for example, it's followed by a newline becomes sendH5Data('it\'s\n').
            webview.loadUrl("javascript:sendH5Data('$arg')")
        })
        ActivityInfo.endTraceActivity(javaClass.name)
    }

    private fun JsBridge() = object {
        @JavascriptInterface fun setTitle(title: String?) {
            title?.let {
                // Posted to the UI thread because views may only be changed there.
                runOnUiThread {
                    binding.toolbar.title = title
                }
            }
        }

        @JavascriptInterface fun finish() {
            this@WebActivity.finish()
        }

        // Expects JSON with a string "path" and an optional object "params". Each param becomes an
        // encoded key=value pair followed by '&'; for example, {"a":"x y","b":1} gives
        // a=x%20y&b=1&. The query, the page and the flags are passed to MPNebula.startApp with an
        // empty app id.
        @JavascriptInterface fun openApp(jsonObj: String) {
            val obj = JSONObject.parseObject(jsonObj)
            var path = obj.get("path") as String
            var params = obj.get("params") as? JSONObject ?: JSONObject()
            val extraData = Bundle()

            val sBuilder = StringBuilder()
            var mapIterator: Iterator<MutableMap.MutableEntry<String, Any>> = params.entries.iterator()
            while (mapIterator.hasNext()) {
                val mapObject: MutableMap.MutableEntry<String, Any> = mapIterator.next()
                val key = mapObject.key
                val value = mapObject.value
                sBuilder.append("${Uri.encode(key)}=${Uri.encode("$value")}&")
            }
            extraData.putString("query", sBuilder.toString())

            extraData.putString(
                "page",
                path
            )
            extraData.putBoolean("appClearTop", false)
            extraData.putString("startMultApp", "YES")
            MPNebula.startApp("", extraData)
        }

        // Forwards the parsed object as a "sendMiniData" event to the topmost H5 page; nothing is
        // sent when there is no page or bridge.
        @JavascriptInterface fun sendMiniData(jsonObj: String) {
            val obj = JSONObject.parse(jsonObj) as JSONObject
            val h5Page = H5TinyAppUtils.getTopH5Page()
            h5Page?.bridge?.sendDataWarpToWeb("sendMiniData", obj, null)
        }
    }

    /**
     * Launches the request only when PermissionHelper.chekPermissions reports that the set is not
     * already granted.
     */
    private fun requestAudio() {
        val permissions = arrayOf(
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
        )

        if (!PermissionHelper.chekPermissions(this, permissions)) {
            requestPermission.launch(permissions)
        }
    }

    /**
     * Also reached when the page calls hbc.finish(); the trace is recorded after the superclass
     * finish.
     */
    override fun finish() {
        super.finish()
        ActivityInfo.finishActivity(javaClass.name)
    }

    public override fun onPause() {
        ActivityInfo.pauseActivity(javaClass.name)
        super.onPause()
        ActivityInfo.endPauseActivity(javaClass.name)
    }

    public override fun onRestart() {
        ActivityInfo.onReStartTrace(javaClass.name)
        super.onRestart()
        ActivityInfo.endReStartTrace(javaClass.name)
    }

    public override fun onResume() {
        ActivityInfo.resumeActivity(javaClass.name)
        super.onResume()
        ActivityInfo.endResumeTrace(javaClass.name)
    }

    public override fun onStart() {
        ActivityInfo.onStartTrace(javaClass.name)
        super.onStart()
        ActivityInfo.endStartTrace(javaClass.name)
    }

    /**
     * Unlike the other callbacks, stop is traced only after super.onStop and without the class
     * name.
     */
    public override fun onStop() {
        super.onStop()
        ActivityInfo.stopActivity()
    }
}
