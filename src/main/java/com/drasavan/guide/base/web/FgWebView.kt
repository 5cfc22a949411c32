/*
 * Hosts a web page inside a fragment, building a WebViewWrapper in code and wiring it to the
 * chrome and view clients declared here. onCreateView adds the web view to the layout container,
 * then adds a 4dp horizontal progress bar above it. A URL requested before the view exists is
 * parked in noLoadUrl and loaded in onActivityCreated. A page's file chooser stores its callback,
 * then either starts the system picker or goes through a camera permission check and capture.
 * onActivityResult delivers the chosen URIs, or null, and clears the callback. onDestroyView
 * destroys the web view and drops the registered listeners.
 */
package com.drasavan.guide.base.web

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.PermissionRequest
import android.webkit.RenderProcessGoneDetail
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ProgressBar

import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment

import com.drasavan.guide.base.core.ApplicationBase
import com.drasavan.guide.base.permission.PermissionHelper
import com.drasavan.guide.databinding.ViewHbcWebBinding
import com.drasavan.guide.util.QMUIDisplayHelper
import com.openrum.sdk.agent.engine.external.ActivityInfo
import com.openrum.sdk.agent.engine.external.WebViewInstrumentation

import java.io.File
import java.io.IOException

/**
 * Most lifecycle overrides only wrap the default behaviour in ActivityInfo start/end calls. The
 * web view work happens in onCreateView, onActivityCreated, onResume, onPause and onDestroyView.
 */
class FgWebView : Fragment() {

    /**
     * Set in onCreateView and dereferenced with !!, so any method that touches it needs the view
     * to have been created.
     */
    private var binding: ViewHbcWebBinding? = null

    private var onChangeTitleListener: OnChangeTitleListener? = null
    private var onShouldOverrideUrlLoadingListener: OnShouldOverrideUrlLoadingListener? = null
    private var onWebviewCreatedListener: OnWebviewCreatedListener? = null

    /**
     * The two request codes tell onActivityResult whether a result came from the picker or from
     * the camera.
     */
    private val fileChooserRequestCode = 100
    private val fileCameraRequestCode = 200
    /**
     * Holds the page's pending file-chooser callback until a result or null is sent. Every path
     * that sends one also clears the field.
     */
    private var fileChooserCallback: ValueCallback<Array<Uri>>? = null


    private var progressBar: ProgressBar? = null
    /**
     * Dialogs here are built from the fragment's context because the web view itself is created
     * with the application context.
     */
    private var webChromeClient: WebChromeClient = object : WebChromeClient() {

        // Without a context the request is denied at once. With one, allowing grants every
        // resource the page asked for, while the deny button and cancelling the dialog both deny,
        // so the request is always answered.
        override fun onPermissionRequest(request: PermissionRequest) {
            val ctx = context
            if (ctx == null) {
                request.deny()
                return
            }
            AlertDialog.Builder(ctx)
                .setTitle("Permission Request")
                .setMessage("${request.origin} wants to use: ${request.resources.joinToString()}")
                .setPositiveButton("allow") { _: DialogInterface?, _: Int -> request.grant(request.resources) }
                .setNegativeButton("deny") { _: DialogInterface?, _: Int -> request.deny() }
                .setOnCancelListener { request.deny() }
                .create()
                .show()
        }

        // The bar is made visible again in onPageStarted. It is hidden only when progress reaches
        // 100.
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            WebViewInstrumentation.setProgressChanged(view, newProgress)

            super.onProgressChanged(view, newProgress)
            progressBar?.progress = newProgress
            if (newProgress == 100) {
                progressBar?.visibility = View.GONE
            }
        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)

            if (!TextUtils.isEmpty(title)) {
                if (title?.startsWith("http") != true) {
                    onChangeTitleListener?.onChangeTitle(title!!)
                }
            }
        }

        // Returning true tells WebView the app will call filePathCallback itself. The !! on
        // fileChooserParams throws if it is null.
        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?
        ): Boolean {
            fileChooserCallback = filePathCallback

            if (fileChooserParams!!.isCaptureEnabled) {
                // 用户选择了相机选项
                // 处理相机拍摄的逻辑

                checkCameraPermission()

            } else {
                // 用户选择了相册或文件选择选项
                // 处理从相册或文件选择器获取的逻辑
                val intent = fileChooserParams.createIntent()
                // The result comes back in onActivityResult under fileChooserRequestCode.
                startActivityForResult(intent, fileChooserRequestCode)
            }
            return true
        }

        override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
            // 控制台消息打印到日志中
            Log.d("HbcWebView", consoleMessage?.message().toString())
            return super.onConsoleMessage(consoleMessage)
        }
    }

    /**
     * Null before onCreateView and after onDestroyWebView, which is why most public methods check
     * it first.
     */
    private var mWebView: ScrollWebView? = null
    private var webViewClient: WebViewClient = object : WebViewClient() {
        // Rules are applied in order. An empty URL returns false, and the registered listener gets
        // the first chance to consume the load. http/https URLs are loaded through this fragment's
        // loadUrl and return true. "tel:" opens the dialer and returns true. Any other scheme
        // returns false, so WebView handles it itself.
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            if (TextUtils.isEmpty(url)) {
                return false
            }

            if (onShouldOverrideUrlLoadingListener != null && onShouldOverrideUrlLoadingListener!!.onShouldOverrideUrlLoading(
                    view, url
                )
            ) {
                return true
            }

            var ret = false
            // If startActivity throws, for example when no dialer exists, the exception is
            // swallowed before ret becomes true, so false is returned.
            try {
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    if (url.startsWith("tel:")) {
                        val phoneNum = url.substringAfter("tel:").trimStart('/')
                        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNum"))
                        startActivity(intent)
                        ret = true
                    }
                } else {
                    // Going through loadUrl rather than view.loadUrl keeps currentUrl up to date
                    // for EVENT_TYPE_LOAD.
                    loadUrl(url)
                    ret = true
                }
            } catch (_: Exception) {

            }
            return ret
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            println("request" + request?.url)
            // The default implementation forwards the request's URL to the String overload above,
            // so the same routing rules apply.
            return super.shouldOverrideUrlLoading(view, request)
        }

        override fun onPageFinished(view: WebView, url: String) {
            WebViewInstrumentation.webViewPageFinished(view, url)
            super.onPageFinished(view, url)
            // Same filter as onReceivedTitle: empty titles and titles starting with "http" never
            // reach the listener.
            if (!TextUtils.isEmpty(view.title)) {
                if (view.title?.startsWith("http") != true) {
                    onChangeTitleListener?.onChangeTitle(view.title!!)
                }
            }
        }

        override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail): Boolean {
            // didCrash() false means the renderer was killed rather than crashed. Destroying the
            // view and returning true keeps the app process alive. Returning false for a real
            // crash lets the system terminate the app.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !detail.didCrash()) {
                // Renderer was killed because the system ran out of memory.
                onDestroyWebView()
                return true
            }
            return false
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            progressBar?.visibility = View.VISIBLE
        }

        // Both buttons call handler.cancel(), so the page is never loaded after an SSL error
        // whatever the user picks. For SSL_EXPIRED the message reads "The certificate has expired.
        // The page is not opened." requireContext() throws if the fragment is detached.
        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            WebViewInstrumentation.onReceivedSslError(view, handler, error)
            val builder = AlertDialog.Builder(requireContext())
            val message = when (error.primaryError) {
                SslError.SSL_UNTRUSTED -> {
                    "The certificate authority is not trusted."
                }

                SslError.SSL_EXPIRED -> {
                    "The certificate has expired."
                }

                SslError.SSL_IDMISMATCH -> {
                    "The certificate Hostname mismatch."
                }

                SslError.SSL_NOTYETVALID -> {
                    "The certificate is not yet valid."
                }

                SslError.SSL_DATE_INVALID -> {
                    "The date of the certificate is invalid"
                }

                else -> {
                    "A generic error occurred"
                }
            } + " The page is not opened."
            builder.setTitle("SSL Certificate Error")
            builder.setMessage(message)
            builder.setPositiveButton("OK") { dialog: DialogInterface?, which: Int -> handler.cancel() }
            builder.setNegativeButton("cancel") { dialog: DialogInterface?, which: Int -> handler.cancel() }
            val dialog = builder.create()
            dialog.show()
        }

        override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
            return super.shouldInterceptRequest(view, request)
        }

        // Each error overload runs the default handling, then reports the same arguments to
        // WebViewInstrumentation.
        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            WebViewInstrumentation.onReceivedError(view, request, error)
        }

        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            WebViewInstrumentation.onReceivedError(view, errorCode, description, failingUrl)
        }

        override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
            super.onReceivedHttpError(view, request, errorResponse)
            WebViewInstrumentation.onReceivedHttpError(view, request, errorResponse)
        }
    }

    /**
     * Codes for the event that updatePage runs on resume. Zero, the initial value of
     * lastEventType, runs nothing.
     */
    private val EVENT_TYPE_LOAD = 1
    private val EVENT_TYPE_RELOAD = 2

    /**
     * 页面恢复时需要执行的事件
     */
    private var lastEventType = 0

    /**
     * A URL requested before mWebView existed, replayed in onActivityCreated. Once a URL is
     * actually loaded this is set to "", so the isEmpty check there skips it.
     */
    private var noLoadUrl: String? = null


    /**
     * The last URL handed to the web view. EVENT_TYPE_LOAD loads it again.
     */
    private var currentUrl: String? = null


    /**
     * Written by createImageFile before the camera starts, and read when the camera result
     * arrives.
     */
    private var currentPhotoPath: String? = null

    var permissionListener: PermissionListener? = null
    /**
     * The JvmName gives Java callers a distinct setter name, separate from the one generated for
     * the public var.
     */
    @JvmName("permissionListenerOf") fun setPermissionListener(listener: PermissionListener?) { permissionListener = listener }

    fun setJavascriptInterface(jsObject: Any?) {
        setJavascriptInterface(jsObject, "javaObj")
    }

    /**
     * If the web view does not exist yet, nothing happens and nothing is remembered. Otherwise any
     * object already bound under agentName is removed before the new one is added. Both arguments
     * are !!-checked and throw on null.
     */
    fun setJavascriptInterface(jsObject: Any?, agentName: String?) {
        mWebView?.let { webView ->
            webView.removeJavascriptInterface(agentName!!)
            webView.addJavascriptInterface(jsObject!!, agentName)
        }
    }

    fun getmWebView(): ScrollWebView? {
        return mWebView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityInfo.startCreateFragment(activity, this@FgWebView)
        super.onCreate(savedInstanceState)
        ActivityInfo.endCreateFragment(activity, this@FgWebView)
    }

    /**
     * The container is cleared first. The web view is added before the progress bar, so the bar
     * sits on top in the FrameLayout. A created listener registered beforehand is notified here.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        ActivityInfo.startTraceFragment(this@FgWebView.javaClass.name)
        binding = ViewHbcWebBinding.inflate(inflater, container, false)
        binding!!.hbcWebviewContainerLayout.removeAllViews()

        mWebView = getNewWebview()
        binding!!.hbcWebviewContainerLayout.addView(mWebView)
        mWebView?.requestFocus()

        progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply {
            max = 100
        }
        binding!!.hbcWebviewContainerLayout.addView(
            progressBar, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, QMUIDisplayHelper.dpToPx(4)
            )
        )

        if (onWebviewCreatedListener != null) {
            onWebviewCreatedListener!!.onWebviewCreated(mWebView)
        }

        ActivityInfo.endTraceFragment(this@FgWebView.javaClass.name)
        return binding!!.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Completes a loadUrl call made before the view existed.
        if (mWebView != null && !TextUtils.isEmpty(noLoadUrl)) {
            loadUrl(noLoadUrl)
        }
    }

    override fun onResume() {
        ActivityInfo.startOnResumeFragment(activity, this@FgWebView)
        super.onResume()
        if (mWebView != null) {
            mWebView!!.onResume()
            // The pending event runs once per resume and is then reset to 0.
            updatePage(lastEventType)
            lastEventType = 0
        }
        ActivityInfo.endOnResumeFragment(activity, this@FgWebView)
    }

    override fun onPause() {
        ActivityInfo.startOnPauseFragment(activity, this@FgWebView)
        super.onPause()
        // Arguments are set by newInstance, where KEY_VM_SMALL defaults to true. With no
        // arguments, the web view is not paused.
        if (mWebView != null && arguments != null && requireArguments().getBoolean(
                KEY_VM_SMALL
            )
        ) {
            //只有在小会话的时候才进行onPause
            mWebView!!.onPause()
        }

        ActivityInfo.endOnPauseFragment(activity, this@FgWebView)
    }

    override fun onDestroyView() {
        onDestroyWebView()
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        ActivityInfo.startOnHiddenChanged(activity, this@FgWebView, hidden)
        super.onHiddenChanged(hidden)
        ActivityInfo.endOnHiddenChanged(activity, this@FgWebView, hidden)
    }

    override fun onStart() {
        ActivityInfo.startOnStartFragment(activity, this@FgWebView)
        super.onStart()
        ActivityInfo.endOnStartFragment(activity, this@FgWebView)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        ActivityInfo.startUserVisibleHint(activity, this@FgWebView,isVisibleToUser)
        super.setUserVisibleHint(isVisibleToUser)
        ActivityInfo.endUserVisibleHint(activity, this@FgWebView,isVisibleToUser)
    }

    /**
     * The web view is detached from the container before destroy(). Listeners are nulled so
     * callers must register them again for a new view. This is also called from
     * onRenderProcessGone while the fragment view is still live.
     */
    private fun onDestroyWebView() {
        binding!!.hbcWebviewContainerLayout.removeAllViews()
        if (mWebView != null) {
            mWebView!!.removeAllViews()
            mWebView!!.destroy()
            mWebView = null
        }

        if (onChangeTitleListener != null) {
            onChangeTitleListener = null
        }

        if (onShouldOverrideUrlLoadingListener != null) {
            onShouldOverrideUrlLoadingListener = null
        }

        if (onWebviewCreatedListener != null) {
            onWebviewCreatedListener = null
        }
    }

    /**
     * EVENT_TYPE_LOAD loads currentUrl again through loadUrl, which defers it if the web view is
     * gone. EVENT_TYPE_RELOAD reloads only when the web view exists.
     */
    private fun updatePage(type: Int) {
        when (type) {
            EVENT_TYPE_LOAD -> {
                loadUrl(currentUrl)
            }

            EVENT_TYPE_RELOAD -> {
                if (mWebView != null) {
                    mWebView!!.reload()
                }
            }

            else -> {}
        }
    }

    /**
     * Without a web view, the URL is only stored for onActivityCreated. currentUrl!! throws if a
     * null URL reaches a live web view.
     */
    fun loadUrl(url: String?) {
        if (mWebView == null) {
            noLoadUrl = url
            return
        }

        noLoadUrl = ""
        currentUrl = url
        mWebView!!.loadUrl(currentUrl!!)
    }

    fun reload() {
        // Unlike the other public methods there is no null check, so this needs a live web view.
        mWebView!!.reload()
    }

    /**
     * Returns true only when the key was consumed by going back in page history. false leaves back
     * handling to the caller.
     */
    fun onKeyUp(keyCode: Int): Boolean {
        // 覆盖默认的后退键
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView != null) {
            if (mWebView!!.canGoBack()) {
                mWebView!!.goBack()
                return true
            }
        }
        return false
    }

    fun canGoBack(): Boolean {
        return if (mWebView != null) {
            mWebView!!.canGoBack()
        } else {
            false
        }
    }

    fun goBack() {
        if (mWebView != null) {
            mWebView!!.goBack()
        }
    }

    fun setOnChangeTitleListener(onChangeTitleListener: OnChangeTitleListener?) {
        this.onChangeTitleListener = onChangeTitleListener
    }


    /**
     * If the web view already exists, the listener is called immediately. Otherwise it is called
     * from onCreateView.
     */
    fun setOnWebviewCreatedListener(onWebviewCreatedListener: OnWebviewCreatedListener) {
        this.onWebviewCreatedListener = onWebviewCreatedListener
        if (mWebView != null) {
            onWebviewCreatedListener.onWebviewCreated(mWebView!!)
        }
    }

    private fun getNewWebview(): ScrollWebView {
        // The web view is built with the application context, not the activity.
        val webView = WebViewWrapper(ApplicationBase.appContext)
        webView.setWebViewClient(webViewClient)
        webView.setWebChromeClient(webChromeClient)
        return webView
    }

    /**
     * With camera permission, the capture starts at once. Without it, the host is asked via
     * permissionListener for storage and camera permissions, and the pending chooser receives
     * null, so the page has to open its chooser again after the user grants access.
     */
    private fun checkCameraPermission() {
        if (PermissionHelper.chekPermission(
                context, Manifest.permission.CAMERA
            )
        ) {
            dispatchTakePictureIntent()

        } else {
            permissionListener?.onRequest(
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA,
                )
            )
            fileChooserCallback?.onReceiveValue(null)
            fileChooserCallback = null
        }
    }

    /**
     * 打开相机
     */
    private fun dispatchTakePictureIntent() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Ensure that there's a camera activity to handle the intent
        takePictureIntent.resolveActivity(context?.packageManager!!)?.also {

            // Create the File where the photo should go
            val photoFile: File? = try {
                createImageFile()
            } catch (ex: IOException) {
                // Error occurred while creating the File
                fileChooserCallback?.onReceiveValue(null)
                // A failure to create the file ends the pending chooser with null.
                fileChooserCallback = null
                null
            }
            // Continue only if the File was successfully created
            photoFile?.also {
                // The authority is the package name plus ".fileprovider" and must match a
                // FileProvider declared with that authority.
                val photoURI: Uri = FileProvider.getUriForFile(
                    requireContext(),
                    "${context?.packageName}.fileprovider",
                    it
                )
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                startActivityForResult(takePictureIntent, fileCameraRequestCode)
            }
        }
    }

    private fun createImageFile(): File {
        // Create an image file name
        val storageDir: File? = context?.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        // createTempFile inserts random characters between prefix and suffix, giving names like
        // "JPEG_<millis>_<random>.jpg". A null storageDir falls back to the default temp
        // directory.
        return File.createTempFile(
            "JPEG_${System.currentTimeMillis()}_", /* prefix */
            ".jpg", /* suffix */
            storageDir /* directory */
        ).apply {
            currentPhotoPath = absolutePath
        }
    }

    /**
     * Every branch below sends exactly one value, either URIs or null, to the pending callback and
     * then clears it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == fileChooserRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // 上传成功
                val results = if (data != null) {
                    // parseResult turns the picker's returned Intent into an array of URIs.
                    WebChromeClient.FileChooserParams.parseResult(resultCode, data)
                } else {
                    null
                }

                // 将选择的文件 URI 传递给 WebView
                fileChooserCallback?.onReceiveValue(results)
                fileChooserCallback = null
            } else {
                // 上传失败或取消
                // 将 null 传递给 WebView 表示文件选择结果为空
                fileChooserCallback?.onReceiveValue(null)
                fileChooserCallback = null
            }
        } else if (requestCode == fileCameraRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // 上传成功
                val imageFile = File(currentPhotoPath)
                val results = arrayOf(Uri.fromFile(imageFile))
                // 将选择的文件 URI 传递给 WebView
                fileChooserCallback?.onReceiveValue(results)
                fileChooserCallback = null
            } else {
                // 上传失败或取消
                // 将 null 传递给 WebView 表示文件选择结果为空
                fileChooserCallback?.onReceiveValue(null)
                fileChooserCallback = null
            }
        }
    }


    /**
     * Receives page titles that passed the empty/"http" filter, from both onReceivedTitle and
     * onPageFinished.
     */
    interface OnChangeTitleListener {
        fun onChangeTitle(title: String?)
    }

    /**
     * Returning true consumes the URL before any of the fragment's own scheme handling runs.
     */
    interface OnShouldOverrideUrlLoadingListener {
        fun onShouldOverrideUrlLoading(view: WebView?, url: String?): Boolean
    }

    interface OnWebviewCreatedListener {
        fun onWebviewCreated(webView: WebView?)
    }

    /**
     * Receives the permission names the camera path needs. Requesting them and asking the page
     * again are up to the host.
     */
    interface PermissionListener {
        fun onRequest(array: Array<String>)
    }

    companion object {
        const val KEY_VM_SMALL = "key_vm_small"


        /**
         * @param isSmallVm 是否为小会话
         *
         * @return 新的 FgWebView
         */
        @JvmStatic
        @JvmOverloads
        fun newInstance(isSmallVm: Boolean = true): FgWebView {
            // The flag is stored in arguments so that onPause can read it.
            val fragment = FgWebView()
            val args = Bundle()
            args.putBoolean(KEY_VM_SMALL, isSmallVm)
            fragment.arguments = args
            return fragment
        }

    }
}
