/*
 * Uploads one local video in a multipart POST through OkHttp and reports the outcome. publishVideo
 * checks the parameters and the file, enqueues the request and returns at once. ProgressFileBody
 * streams the file while posting progress. The response callback maps HTTP, envelope and data
 * errors to result codes. Every outcome passes through complete, which posts to the main-thread
 * handler and reads mListener only at delivery time.
 */
package com.selvelio.live.videoupload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSink;

/**
 * Uploads a short video to the video cloud: POST multipart/form-data to
 * {live.api.host}vod_upload with the fields "signature" (from the server) and "file" (the video).
 * The answer is the usual envelope {"code":20000,"data":{"videoId":…,"videoURL":…}}. Progress and
 * the result are reported to the listener on the main thread.
 */
public class TXUGCPublish {
    private static final String UPLOAD_API = "vod_upload";
    /**
     * This is the envelope code that means success; any other code is an error, reported with the
     * server's msg as its text.
     */
    private static final int SUCCESS_CODE = 20000;

    /** 结果码：0 成功；其余为失败 */
    private static final int RESULT_OK = 0;
    /**
     * Error codes: 1001 bad parameters, 1002 missing or empty file, 1003 network or HTTP failure,
     * 1004 rejected or unreadable answer.
     */
    private static final int ERR_PARAM = 1001;
    private static final int ERR_FILE = 1002;
    private static final int ERR_UPLOAD = 1003;
    private static final int ERR_SERVER = 1004;

    private static final MediaType TYPE_VIDEO = MediaType.parse("video/mp4");

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Writes may run long for large videos, so the write timeout is in minutes while connect and
     * read stay short.
     */
    private final OkHttpClient mClient = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(5, TimeUnit.MINUTES)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();
    private TXUGCPublishTypeDef.ITXVideoPublishListener mListener;

    /**
     * @param customKey the caller's key for its uploads; uploads are not resumed here, so it is
     *                  not needed
     */
    public TXUGCPublish(Context context, String customKey) {
    }

    public void setListener(TXUGCPublishTypeDef.ITXVideoPublishListener listener) {
        mListener = listener;
    }

    /**
     * Starts the upload in the background. Returns 0 when it started; otherwise the error code,
     * which is also reported through onPublishComplete.
     */
    public int publishVideo(TXUGCPublishTypeDef.TXPublishParam param) {
        if (param == null || TextUtils.isEmpty(param.signature) || TextUtils.isEmpty(param.videoPath)) {
            // Even early failures go through the listener, so callers that ignore the return value
            // still learn of them. Because the result is posted, the callback runs after
            // publishVideo returns.
            complete(ERR_PARAM, "signature or videoPath is empty", null, null);
            return ERR_PARAM;
        }
        final File file = new File(param.videoPath);
        // A zero-length file is treated like a missing one.
        if (!file.isFile() || file.length() == 0) {
            complete(ERR_FILE, "video file not found: " + param.videoPath, null, null);
            return ERR_FILE;
        }
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("signature", param.signature)
                .addFormDataPart("file", file.getName(), new ProgressFileBody(file))
                .build();
        Request request = new Request.Builder()
                .url(System.getProperty("live.api.host", "https://api.live.example/api/") + UPLOAD_API)
                .post(body)
                .build();
        // enqueue runs the call on OkHttp's threads, so both callbacks below run off the main
        // thread.
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                complete(ERR_UPLOAD, "upload failed: " + e.getMessage(), null, null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body on every path, including the early returns.
                try (ResponseBody responseBody = response.body()) {
                    if (!response.isSuccessful() || responseBody == null) {
                        complete(ERR_UPLOAD, "upload failed: HTTP " + response.code(), null, null);
                        return;
                    }
                    JSONObject json = JSON.parseObject(responseBody.string());
                    // A missing code reads as 0 through getIntValue and is treated as a rejection.
                    if (json == null || json.getIntValue("code") != SUCCESS_CODE) {
                        String msg = json == null ? null : json.getString("msg");
                        complete(ERR_SERVER, TextUtils.isEmpty(msg) ? "upload rejected" : msg, null, null);
                        return;
                    }
                    JSONObject data = json.getJSONObject("data");
                    String videoId = data == null ? null : data.getString("videoId");
                    if (TextUtils.isEmpty(videoId)) {
                        complete(ERR_SERVER, "no videoId in the answer", null, null);
                        return;
                    }
                    // videoURL may still be null here; only videoId is required for success.
                    complete(RESULT_OK, "", videoId, data.getString("videoURL"));
                } catch (Exception e) {
                    complete(ERR_SERVER, "bad answer: " + e.getMessage(), null, null);
                }
            }
        });
        // 0 only means the upload started; the real result arrives later through
        // onPublishComplete.
        return RESULT_OK;
    }

    private void complete(int retCode, String descMsg, String videoId, String videoURL) {
        final TXUGCPublishTypeDef.TXPublishResult result = new TXUGCPublishTypeDef.TXPublishResult();
        result.retCode = retCode;
        result.descMsg = descMsg;
        result.videoId = videoId;
        result.videoURL = videoURL;
        // Posting hands the result to the main thread. Since the listener is read only at delivery
        // time, a listener set after publishVideo still gets it.
        mMainHandler.post(() -> {
            if (mListener != null) {
                mListener.onPublishComplete(result);
            }
        });
    }

    private void progress(final long uploadBytes, final long totalBytes) {
        mMainHandler.post(() -> {
            if (mListener != null) {
                mListener.onPublishProgress(uploadBytes, totalBytes);
            }
        });
    }

    /** The video file as a request body that reports how much of it has been written. */
    private class ProgressFileBody extends RequestBody {
        private final File mFile;

        ProgressFileBody(File file) {
            mFile = file;
        }

        @Override
        public MediaType contentType() {
            return TYPE_VIDEO;
        }

        @Override
        public long contentLength() {
            return mFile.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // Progress is posted after each chunk of up to 64 KB; for example, a 1 MB file
            // typically gives 16 posts ending at (1048576, 1048576).
            long total = contentLength();
            long written = 0;
            byte[] buffer = new byte[64 * 1024];
            try (InputStream in = new FileInputStream(mFile)) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    sink.write(buffer, 0, read);
                    written += read;
                    progress(written, total);
                }
            }
        }
    }
}
