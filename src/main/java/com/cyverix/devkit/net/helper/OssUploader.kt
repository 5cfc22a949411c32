/*
 * Uploads a file in the background and reports to a listener on the main thread. Each upload takes
 * the shared grant under a mutex, fetching a new one when needed. It builds a key from the grant's
 * dir, the clock and a counter, then posts a multipart form whose file part streams through
 * ProgressBody. On success it gives the listener the public URL; any exception becomes a single
 * failure report. The grant, its fetch time and the counter are shared by all uploads.
 */
package com.cyverix.devkit.net.helper

import com.cyverix.devkit.data.api.IVersionService
import com.cyverix.devkit.net.Net
import com.cyverix.devkit.utils.HLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okio.BufferedSink
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * The upload behind UploadHelper: a grant from IVersionService.getOssToken (kept while 70 % of its
 * validity is left), then a form post of the file to the grant's host under a key of its own.
 */
object OssUploader {
    /**
     * SupervisorJob keeps one failed upload from cancelling others, and the IO dispatcher keeps
     * the blocking execute below off the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * The client is built on first use and shared by every upload.
     */
    private val client by lazy {
        OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(120, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build()
    }

    /**
     * Concurrent uploads that find the grant stale wait here, so only one of them fetches a new
     * grant.
     */
    private val lock = Mutex()
    private var token: OssTokenBean? = null
    private var tokenTime = 0L
    /**
     * This counter is reset with each new grant; paired with the millisecond clock, it keeps two
     * keys made in the same millisecond apart.
     */
    private var sequence = 0

    fun upload(file: File, listener: UploadHelper.UploadListener) {
        scope.launch {
            try {
                // The file is checked before the grant, so a missing file costs no grant request.
                if (!file.isFile) throw IOException("file not found: ${file.absolutePath}")
                val grant = grant()
                // The trailing slash is trimmed so that the URL built after the upload has exactly
                // one slash before the key.
                val host = grant.host?.trimEnd('/') ?: throw IOException("upload grant without host")
                val key = key(grant, file)
                val body = MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("key", key)
                    .addFormDataPart("policy", grant.policy ?: "")
                    .addFormDataPart("OSSAccessKeyId", grant.accessKeyId ?: "")
                    .addFormDataPart("Signature", grant.signature ?: "")
                    .addFormDataPart("success_action_status", "200")
                    // The file goes last: the storage reads the fields before it.
                    .addFormDataPart("file", file.name, ProgressBody(file, listener))
                    .build()
                // use closes the response; a non-2xx status throws and reaches the catch like any
                // other failure.
                client.newCall(Request.Builder().url(host).post(body).build()).execute().use {
                    if (!it.isSuccessful) throw IOException("upload refused: HTTP ${it.code}")
                }
                // The base is cdnUrl with its trailing slash trimmed or, without one, the host,
                // joined to the key by one slash.
                val url = "${grant.cdnUrl?.trimEnd('/') ?: host}/$key"
                // Both success callbacks run on the main thread, onSuccess first.
                withContext(Dispatchers.Main) {
                    listener.onSuccess(url)
                    listener.onUploadSuccess(url)
                }
            } catch (e: Exception) {
                HLog.e("upload failed: ${file.name}", e)
                // Some exceptions carry no message; toString then gives at least the class name.
                val reason = e.message ?: e.toString()
                withContext(Dispatchers.Main) {
                    listener.onFailure(reason, e)
                    listener.onUploadFail(reason)
                }
            }
        }
    }

    private suspend fun grant(): OssTokenBean = lock.withLock {
        val current = token
        val age = System.currentTimeMillis() - tokenTime
        // With validMinutes 30, the grant is reused for 30 × 60000 × 0.7 = 1260000 ms, that is 21
        // minutes. A validMinutes of 0 makes every upload fetch a new grant.
        if (current != null && age < current.validMinutes * 60_000L * 0.7) return@withLock current
        val fresh = Net.of(IVersionService::class.java).getOssToken().parse()
            ?: throw IOException("no upload grant")
        token = fresh
        tokenTime = System.currentTimeMillis()
        sequence = 0
        fresh
    }

    /**
     * dir/time_sequence.extension: unique for each file sent under one grant.
     */
    @Synchronized
    private fun key(grant: OssTokenBean, file: File): String {
        // Slashes are trimmed and exactly one is added, so "/img/" and "img" both give "img/",
        // while null or empty gives no prefix.
        val dir = grant.dir?.trim('/')?.takeIf { it.isNotEmpty() }?.let { "$it/" } ?: ""
        val extension = file.extension.takeIf { it.isNotEmpty() }?.let { ".$it" } ?: ""
        // For dir img and file a.jpg, the first key after a grant is img/<millis>_0.jpg; a file
        // without an extension gets no dot.
        return "$dir${System.currentTimeMillis()}_${sequence++}$extension"
    }

    /**
     * The file as request body, telling the listener each whole percent sent.
     */
    private class ProgressBody(
        private val file: File,
        private val listener: UploadHelper.UploadListener,
    ) : RequestBody() {
        override fun contentType(): MediaType? = "application/octet-stream".toMediaTypeOrNull()

        /**
         * The length is read again in writeTo as the divisor for the percentages.
         */
        override fun contentLength(): Long = file.length()

        override fun writeTo(sink: BufferedSink) {
            val total = contentLength()
            var sent = 0L
            var percent = -1
            file.inputStream().use { input ->
                val buffer = ByteArray(8192)
                while (true) {
                    val read = input.read(buffer)
                    if (read < 0) break
                    sink.write(buffer, 0, read)
                    sent += read
                    // For a 20000-byte file, the first 8192-byte read gives 40. An empty file
                    // never enters the loop body, so it reports no progress.
                    val now = if (total > 0) (sent * 100 / total).toInt() else 100
                    // Percent only rises from -1, so at most 101 reports are posted, one per
                    // distinct value.
                    if (now != percent) {
                        percent = now
                        // The info is built before launch so that it captures this moment's
                        // counts, not later ones.
                        val info = UploadHelper.UploadInfo(sent, total)
                        // writeTo runs on the calling network thread, so listener calls are posted
                        // to Main through the shared scope.
                        scope.launch(Dispatchers.Main) {
                            listener.onProgress(now)
                            listener.onUploadProgress(info)
                        }
                    }
                }
            }
        }
    }
}
