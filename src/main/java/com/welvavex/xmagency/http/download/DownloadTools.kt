/*
 * Downloads a URL through the shared Retrofit API as a cold Flow of status events, so nothing runs
 * until the flow is collected. downloadFile first checks the build's isDownLoad flag; when it is
 * set, it reports the existing file without making a request. Otherwise it fetches the body and
 * asks downloadBuildToOutputStream for a target stream. It then copies the body in 8192-byte
 * chunks with progress events, closes every stream, emits success with a file Uri and broadcasts a
 * media-scan intent. DownloadBuild derives the name and target path from the URL.
 */
package com.welvavex.xmagency.http.download

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.webkit.MimeTypeMap
import com.welvavex.xmagency.http.RetrofitManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.ResponseBody
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

class DownloadTools{
    companion object{
        /**
         * 优先写入build指定的文件，否则写入应用的下载目录
         */
        fun downloadBuildToOutputStream(build: IDownloadBuild,contentType: String):DownloadInfo{
            val context = build.context
            // A build-supplied file wins, and fileName and contentType are then ignored;
            // DownloadBuild's getter never returns null, so it always takes this branch.
            if (build.downloadFile != null){
                val downloadFile = build.downloadFile!!
                return DownloadInfo(FileOutputStream(downloadFile),downloadFile)
            }
            val fileName = build.fileName
            val file:String = if (fileName.isNullOrBlank()){
                // A blank name becomes the current millis plus the extension mapped from the MIME
                // type, e.g. "1700000000000.pdf" for application/pdf.
                System.currentTimeMillis().toString() +"."+ MimeTypeMap.getSingleton().getExtensionFromMimeType(contentType)
            }else{
                fileName
            }
            val mFile = File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString(),file)
            return DownloadInfo(FileOutputStream(mFile),mFile)
        }

        /**
         * Pairs the opened stream with the file it writes to.
         */
        class DownloadInfo(val ops: OutputStream?,val file:File? = null)

        fun downloadFile(url:String,build: IDownloadBuild): Flow<DownloadStatus> = flow {
            /**
             * An existing target is reported as success with no network call and no progress
             * events.
             */
            if (build.isDownLoad!!){
                emit(DownloadStatus.DownloadSuccess(Uri.fromFile(build.downloadFile)))
                return@flow
            }

            val response = RetrofitManager.apis.downloadFile(url)
            val responseBody : ResponseBody? = response.body()
            if (responseBody == null){
                emit(DownloadStatus.DownloadError(java.lang.RuntimeException("下载出错")))
                return@flow
            }

            /**
             * OkHttp reports -1 when the length is unknown, which the progress formula below turns
             * into 0.
             */
            val length = responseBody.contentLength()
            val type = responseBody.contentType().toString()
            val iStream = responseBody.byteStream()
            var oStream :OutputStream? = null

            /**
             * Opening the output can throw; the failure is emitted as DownloadError and the flow
             * ends normally instead of rethrowing.
             */
            val downloadFile:File? = try {
                val downloadInfo = downloadBuildToOutputStream(build, type)
                oStream = downloadInfo.ops
                downloadInfo.file
            }catch (e:Exception){
                emit(DownloadStatus.DownloadError(e))
                DownloadInfo(null)
                return@flow
            }
            if (oStream == null){
                emit(DownloadStatus.DownloadError(java.lang.RuntimeException("下载出错")))
                return@flow
            }
            val buffer = ByteArray(8192)
            var writeLength = 0
            val bufferInputStream = BufferedInputStream(iStream,8192)
            var len = 0
            try {
                // read returns -1 only at end of stream; also stores each chunk size in len.
                while ( bufferInputStream.read(buffer,0,8192).also { len = it } != -1){
                    oStream.write(buffer,0,len)
                    writeLength += len
                    // Emits after each chunk. process is the written fraction, e.g. 4096 of 8192 bytes
                    // gives 0.5, or 0 when the total length is unknown.
                    emit(DownloadStatus.DownloadProcess(writeLength.toLong(),length,if (length > 0) writeLength / length.toFloat() else 0f))
                }
            } finally {
                // Runs on normal end, on a write error or on collector cancellation, so an
                // exception still reaches the collector after cleanup.
                bufferInputStream.close()
                oStream.close()
                iStream.close()
                responseBody.close()
            }
            /**
             * Reached only after the whole body was copied without an exception.
             */
            val uri: Uri = Uri.fromFile(downloadFile)
            emit(DownloadStatus.DownloadSuccess(uri))
            /**
             * emit runs the collector's handler before returning, so this media-scan broadcast
             * follows the collector's success handling.
             */
            build.context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,uri))
        }

    }
    /**
     * Defaults mean no name, no fixed file and not downloaded, so downloadBuildToOutputStream
     * falls back to a generated name in the app download folder.
     */
    abstract class IDownloadBuild{
        abstract val context : Context
        open val fileName: String?
            get() = null
        open val downloadFile: File?
            get() = null
        open val isDownLoad: Boolean?
            get() = false
    }
    sealed class DownloadStatus{
        class DownloadProcess(val currentLength:Long,val length:Long,val process:Float) : DownloadStatus()
        class DownloadError(val t:Throwable) : DownloadStatus()
        class DownloadSuccess(val uri:Uri) : DownloadStatus()
    }
    /**
     * Each getter recomputes from url on every access.
     */
    class DownloadBuild( val mContext: Context,val url:String): IDownloadBuild() {
        override val context: Context
            get() = mContext

        override val fileName: String?
            get() {
                val indexOf = url.lastIndexOf("/")
                if (indexOf > 0){
                    return url.substring(indexOf)
                }
                return null
            }

        override val downloadFile: File?
            get(){
                var name = fileName
                if (name.isNullOrBlank()){
                    name = System.currentTimeMillis().toString() + "." + MimeTypeMap.getSingleton().getExtensionFromMimeType(contentType())
                }
                // Targets the DCIM folder under the external storage root.
                return File(Environment.getExternalStorageDirectory().path+"/DCIM/", name)
            }

        override val isDownLoad: Boolean
            get() = if (downloadFile != null) downloadFile!!.exists() else false
        private fun contentType():String{
            // Returns the text from the last dot, dot included, e.g. ".png", or "" when there is
            // no dot after position 0.
            val indexOf = url.lastIndexOf(".")
            if (indexOf > 0){
                return url.substring(indexOf)
            }
            return ""
        }
    }

}
