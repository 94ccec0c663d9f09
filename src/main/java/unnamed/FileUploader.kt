/*
 * Builds and sends multipart POST uploads of an image after shrinking it into the app's external
 * cache, then turns the JSON reply into a stored file path. Both public entry points compress
 * first and put the compressed file under the "filename" key. They then go through buildCall,
 * which merges shared version, platform, method, token and user id fields with the caller's
 * params. uploadFile runs the call on the calling thread, while upload enqueues it and reports to
 * a listener on the main thread; compressed copies are deleted once the call completes.
 */
package unnamed

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import java.io.File
import java.util.HashMap
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer
import okio.BufferedSink
import okio.Okio
import okio.Source

object FileUploader {
    /**
     * Content type given only to the progress-reporting file bodies; the other file body built in
     * buildCall has no content type.
     */
    private val MEDIA_OBJECT_STREAM = MediaType.parse("multipart/form-data")
    /**
     * Created on first use and shared by every call this object makes.
     */
    private val mOkHttpClient by lazy { OkHttpClientFactory().createClient() }
    /**
     * Version, platform and method name are read once when the object initialises and are sent
     * with every request.
     */
    private val appVersion = AppGlobals.INSTANCE.version
    private val platformId = AppGlobals.INSTANCE.platform
    private val methodName = AppGlobals.INSTANCE.methodName

    private fun buildCall(path: String, params: Map<String, Any?>, callback: UploadCallback?, isPlaintext: Boolean, userId: Long?, token: String?): Call {
        // An empty stored base URL falls back to a built-in default; the path is appended after a
        // slash.
        val baseUrl = PrefsStore.INSTANCE.getString("BaseUserUrlKey").let {
            if (TextUtils.isEmpty(it)) "https://m.shopapp.example/api/" else it
        }
        val url = "$baseUrl/$path"
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        // Shared fields go in first, so the putAll below lets a caller's params replace any of
        // them that use the same key.
        val map = mutableMapOf<String, Any?>(
            "version" to appVersion,
            "platform" to platformId,
            "methodName" to methodName,
            "token" to token,
            "user_id" to userId
        )
        map.putAll(params)
        // The token is left out of the log copy only; it is still sent.
        LogUtil.debug("params====${map.filterKeys { it != "token" }}")
        for (it in map.entries) {
            // Each File value becomes a file part named after the file; isPlaintext chooses the
            // progress-reporting body, otherwise a body with no content type and no progress.
            if (it.value is File) {
                val fileBody = if (isPlaintext) {
                    createProgressBody(MEDIA_OBJECT_STREAM!!, it.value as File, callback)
                } else {
                    RequestBody.create(null, it.value as File)
                }
                builder.addFormDataPart(it.key, (it.value as File).name, fileBody)
            } else {
                // Every other value is sent as its string form, so a null user id or token goes
                // out as the text null.
                builder.addFormDataPart(it.key, "${it.value}")
            }
        }
        val request = Request.Builder()
            .url(url)
            .post(builder.build())
            .build()
        return mOkHttpClient.newCall(request)
    }

    private fun parseResponse(json: String): String {
        // Parsing happens outside the try, so malformed JSON throws to the caller instead of
        // returning an empty string.
        val response: ResultResponse = GsonHolder.getGson().fromJson(json, ResultResponse::class.java)
        LogUtil.debug("HTTP_REQUEST->${JsonPrettyPrinter.normalizeJson(json)}")
        try {
            // Code 0 joins domain and path with no separator, e.g. domain "img/" and path "a.jpg"
            // give "img/a.jpg"; 10001 broadcasts a TokenExpired action; any other code is only
            // logged. Both failure cases end at the empty-string return.
            return when (response.getCode()) {
                0 -> response.getData().getDomain() + response.getData().getPath()
                10001 -> {
                    throw ApiServerException(response.getCode(), response.getMsg())
                }
                else -> {
                    throw NetworkException()
                }
            }
        } catch (e: ApiServerException) {
            AppContext.sendBroadcast(Intent("All").putExtra("action", "TokenExpired"))
        } catch (e: Exception) {
            LogUtil.error(e, "")
        }
        return ""
    }

    /**
     * Wraps a file in a body that streams it to the sink and reports bytes sent so far against the
     * file length after each chunk.
     */
    fun createProgressBody(contentType: MediaType, file: File, callback: UploadCallback?): RequestBody {
        return object : RequestBody() {
            override fun contentType(): MediaType? {
                return contentType
            }

            override fun contentLength(): Long {
                return file.length()
            }

            override fun writeTo(sink: BufferedSink) {
                var source: Source? = null
                try {
                    val `in` = Okio.source(file).also { source = it }
                    var current: Long = 0
                    val total: Long = contentLength()
                    val buffer = Buffer()
                    var len: Long
                    // Reads at most 2048 bytes per pass, so a 5000-byte file reports 2048, 4096
                    // and 5000 of 5000 before read returns -1.
                    while (`in`.read(buffer, 2048L).also { len = it } != -1L) {
                        sink.write(buffer, len)
                        current += len
                        LogUtil.verbose("current------>$current")
                        callback?.onProgress(current, total)
                    }
                } catch (e: Exception) {
                    LogUtil.debug(e, "")
                } finally {
                    source?.close()
                }
            }
        }
    }

    /**
     * Writes a resized copy into the external cache dir and returns it; on failure it reports
     * through the callback and returns null without rethrowing.
     */
    fun compressImage(file: File, width: Int, height: Int, callback: FileUploader.UploadCallback?): File? {
        return try {
            // The cache name is the source File's hash code, so uploads of the same path reuse and
            // overwrite one cache file.
            val cacheFile = File(AppContext.getContext().externalCacheDir, "${file.hashCode()}")
            BitmapUtils.compressImage(file, width, height, cacheFile)
            cacheFile
        } catch (e: Exception) {
            callback?.onError("压缩图片失败")
            null
        }
    }

    /**
     * Blocks the calling thread on the network call and returns the stored path, an empty string
     * when the reply is not a success, or null when compression fails. It also adds the compressed
     * file to the caller's params map.
     */
    fun uploadFile(actionUrl: String, file: File, params: HashMap<String, Any?>, width: Int, height: Int, userId:Long?, token:String?): String? {
        compressImage(file, width, height, null)?.let {
            params.put("filename", it)
            val response = buildCall(actionUrl, params, null, false, userId, token).execute()
            // The compressed copy is removed as soon as execute returns, before the body is read.
            if (it.exists()) {
                it.delete()
            }
            // Network errors from execute are not caught here and reach the caller.
            val str = response.body()!!.string()
            val json2Map = parseResponse(str)
            response.body()!!.close()
            return json2Map
        } ?: kotlin.run {
            return null
        }
    }

    /**
     * Uploads in the background. The listener hears progress (when isPlaintext), then onSuccess
     * with the stored path or onError, all on the main thread. The request carries the logged-in
     * user's id and token.
     */
    @JvmOverloads
    fun upload(actionUrl: String, file: File, params: HashMap<String, Any?>, width: Int, height: Int, listener: UploadListener, isPlaintext: Boolean = true) {
        // Every listener call is posted to the main looper, since OkHttp runs enqueue callbacks
        // and body writes on its own threads.
        val main = Handler(Looper.getMainLooper())
        val callback = object : UploadCallback {
            override fun onProgress(current: Long, max: Long) {
                main.post { listener.onProgress(current, max) }
            }

            override fun onError(message: String) {
                main.post { listener.onError(message) }
            }
        }
        // When compression fails, the error has already been posted and no request is made.
        val compressed = compressImage(file, width, height, callback) ?: return
        params.put("filename", compressed)
        buildCall(actionUrl, params, callback, isPlaintext, AccountManager.INSTANCE.userId, AccountManager.INSTANCE.token)
            .enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    // The compressed copy is deleted on both the failure and the response path.
                    compressed.delete()
                    callback.onError("上传失败")
                }

                override fun onResponse(call: Call, response: Response) {
                    compressed.delete()
                    val path = parseResponse(response.body()!!.string())
                    response.body()!!.close()
                    // An empty path, from any non-zero code or failed parse, is reported as an
                    // upload error instead of success.
                    if (path.isEmpty()) callback.onError("上传失败") else main.post { listener.onSuccess(path) }
                }
            })
    }

    /**
     * Progress values are cumulative bytes written and the file length.
     */
    interface UploadCallback {
        fun onProgress(current: Long, max: Long)
        fun onError(message: String)
    }

    /**
     * upload calls onSuccess only with a non-empty path.
     */
    interface UploadListener : UploadCallback {
        fun onSuccess(path: String)
    }
}
