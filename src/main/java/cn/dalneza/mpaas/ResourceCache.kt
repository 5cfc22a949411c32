package cn.dalneza.mpaas

import android.content.Context
import android.util.Log

import java.io.File
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.Collections

/**
 * Disk cache of the resources H5 pages load (scripts, styles, images, fonts), under the app's
 * cache folder, keyed by "domain-file name".
 */
class ResourceCache private constructor(private val dir: File) {

    companion object {
        private const val TAG = "ResourceCache"
        private val FILE_TYPES = setOf("js", "css", "png", "jpg", "jpeg", "gif", "webp", "svg", "ico", "woff", "woff2", "ttf")

        @Volatile
        private var instance: ResourceCache? = null

        @JvmStatic
        @Synchronized
        fun initInstance(context: Context) {
            if (instance == null) instance = ResourceCache(File(context.cacheDir, "h5_resource").apply { mkdirs() })
        }

        @JvmStatic
        fun getInstance(): ResourceCache =
            instance ?: throw IllegalStateException("ResourceCache.initInstance has not run")
    }

    private val loading: MutableSet<String> = Collections.synchronizedSet(HashSet())

    fun contains(key: String): Boolean = file(key).isFile

    /** The cached bytes of key, or null when not cached. */
    fun getResource(key: String): InputStream? = file(key).takeIf { it.isFile }?.inputStream()

    /** Whether key names a kind of file this cache keeps. */
    fun containsFileType(key: String): Boolean =
        key.substringBefore('?').substringAfterLast('.', "").lowercase() in FILE_TYPES

    /** Downloads url on a worker thread and keeps it under key; a key already loading is skipped. */
    fun downloadAndSaveToLocal(url: String, key: String) {
        if (!loading.add(key)) return
        Thread {
            val target = file(key)
            val part = File(dir, target.name + ".part")
            try {
                val conn = URL(url).openConnection() as HttpURLConnection
                try {
                    if (conn.responseCode / 100 == 2) {
                        conn.inputStream.use { input -> part.outputStream().use { input.copyTo(it) } }
                        if (!part.renameTo(target)) part.delete()
                    }
                } finally {
                    conn.disconnect()
                }
            } catch (e: Exception) {
                part.delete()
                Log.w(TAG, "download $url: $e")
            } finally {
                loading.remove(key)
            }
        }.start()
    }

    private fun file(key: String) = File(dir, key.replace(Regex("[^A-Za-z0-9._-]"), "_"))
}
