/*
 * Shows a centred update prompt that downloads the APK from a given url on a background thread and
 * then opens it in the system installer. Builder fields carry state across clicks. mDownloading
 * blocks a new download while one runs, and mApkFile, set only after a finished download, makes
 * the next click install instead of downloading again. The worker writes to a .part file, renames
 * it on success, and posts progress, success and failure back through a main-looper Handler,
 * because views may only be changed on the main thread. Installation closes the dialog unless the
 * update is forced.
 */
package com.selvelio.live.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.hjq.base.BaseDialog;
import com.selvelio.live.R;
import com.selvelio.live.base.MyDialogFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 版本更新：下载安装包（显示进度）后打开系统安装界面
 * The APK goes to the app's external files dir (Download/), falling back to files/Download/, and is handed
 * to the installer through the FileProvider "<package>.fileprovider" (res/xml/update_file_paths.xml).
 * A forced update has no close button and cannot be cancelled.
 */
public final class UpdateDialog {

    /**
     * Appended to the package name to form the FileProvider authority; it must match the authority
     * the provider is registered under, or getUriForFile throws IllegalArgumentException.
     */
    public static final String FILE_PROVIDER_SUFFIX = ".fileprovider";

    public static final class Builder
            extends MyDialogFragment.Builder<Builder>
            implements View.OnClickListener {

        public TextView mNameView;
        public TextView mContentView;
        public ProgressBar mProgressView;
        public TextView mUpdateView;
        public View mCloseView;

        public String mDownloadUrl;
        /**
         * Never null, because setVersionName maps null to empty, so download() can call replaceAll
         * on it safely.
         */
        public String mVersionName = "";
        public boolean mForceUpdate;
        /**
         * Read and written only on the main thread: set in download() and cleared in onDownloaded
         * or onFailed.
         */
        public boolean mDownloading;
        public File mApkFile;

        /**
         * Bound to the main looper so posts from the worker thread run where the views may be
         * touched.
         */
        public final Handler mHandler = new Handler(Looper.getMainLooper());

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_update);
            setAnimStyle(BaseDialog.AnimStyle.IOS);
            setGravity(Gravity.CENTER);

            mNameView = findViewById(R.id.update_name);
            mContentView = findViewById(R.id.update_content);
            mProgressView = findViewById(R.id.update_progress);
            mUpdateView = findViewById(R.id.update_update);
            mCloseView = findViewById(R.id.update_close);

            // The bar works in percent, matching the 0 to 100 values onProgress receives, and
            // stays hidden until a download starts.
            mProgressView.setMax(100);
            mProgressView.setVisibility(View.GONE);
            mUpdateView.setOnClickListener(this);
            mCloseView.setOnClickListener(this);
        }

        public Builder setVersionName(String name) {
            mVersionName = name == null ? "" : name;
            mNameView.setText(mVersionName);
            return this;
        }

        public Builder setUpdateLog(String log) {
            mContentView.setText(log);
            mContentView.setVisibility(TextUtils.isEmpty(log) ? View.GONE : View.VISIBLE);
            return this;
        }

        public Builder setDownloadUrl(String url) {
            mDownloadUrl = url;
            return this;
        }

        /** A forced update hides the close button and cannot be cancelled by back or outside taps. */
        public Builder setForceUpdate(boolean force) {
            mForceUpdate = force;
            // Hiding mCloseView removes the only close button in the dialog, and install() also
            // skips dismiss when the update is forced.
            mCloseView.setVisibility(force ? View.GONE : View.VISIBLE);
            if (force) {
                setCancelable(false);
                setCanceledOnTouchOutside(false);
            }
            return this;
        }

        @Override
        public void onClick(View v) {
            if (v == mCloseView) {
                dismiss();
                return;
            }
            // A second tap during a download is ignored rather than starting another thread on the
            // same files.
            if (mDownloading) {
                return;
            }
            // isFile() checks the disk again, so a file removed since the download leads to a
            // fresh download.
            if (mApkFile != null && mApkFile.isFile()) {
                install();
                return;
            }
            download();
        }

        private File apkDir() {
            Context context = getContext();
            // getExternalFilesDir returns null when shared storage is unavailable, and the
            // internal files directory is the fallback.
            File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (dir == null) {
                dir = new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
            }
            return dir;
        }

        private void download() {
            if (TextUtils.isEmpty(mDownloadUrl)) {
                toast("下载地址无效");
                return;
            }
            final File dir = apkDir();
            // Characters other than letters, digits, dot, underscore and hyphen become
            // underscores; for example, version "2.1 beta" gives update_2.1_beta.apk, and an empty
            // version gives update_.apk.
            final File apk = new File(dir, "update_" + mVersionName.replaceAll("[^0-9A-Za-z._-]", "_") + ".apk");
            // Copied so the worker uses the url as it was at click time, even if setDownloadUrl
            // runs again.
            final String url = mDownloadUrl;
            mDownloading = true;
            mProgressView.setProgress(0);
            mProgressView.setVisibility(View.VISIBLE);
            mUpdateView.setText("下载中 0%");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Bytes go to a separate .part file, so a file under the final name appears
                    // only once the download is complete.
                    File part = new File(dir, apk.getName() + ".part");
                    try {
                        if (!dir.isDirectory() && !dir.mkdirs()) {
                            throw new IOException("cannot create " + dir);
                        }
                        Request request;
                        // OkHttp rejects a malformed url with IllegalArgumentException; wrapping
                        // it sends the error down the single IOException path.
                        try {
                            request = new Request.Builder().url(url).build();
                        } catch (IllegalArgumentException e) {
                            throw new IOException(e);
                        }
                        Response response = new OkHttpClient().newCall(request).execute();
                        try {
                            ResponseBody body = response.body();
                            // A non-2xx status or a missing body becomes an IOException that
                            // carries the status code.
                            if (!response.isSuccessful() || body == null) {
                                throw new IOException("HTTP " + response.code());
                            }
                            // contentLength is -1 when the server sends no length, and the total >
                            // 0 check below then skips progress updates.
                            long total = body.contentLength();
                            InputStream in = body.byteStream();
                            OutputStream out = new FileOutputStream(part);
                            try {
                                byte[] buffer = new byte[16 * 1024];
                                long done = 0;
                                int lastPercent = -1;
                                int n;
                                while ((n = in.read(buffer)) != -1) {
                                    out.write(buffer, 0, n);
                                    done += n;
                                    if (total > 0) {
                                        // Example: 5,000,000 of 20,000,000 bytes gives 25; done is
                                        // a long, so done * 100 does not overflow for file sizes
                                        // in practice.
                                        final int percent = (int) (done * 100 / total);
                                        // Posting only when the whole percent changes keeps the
                                        // main thread to at most 101 updates, however many 16 KB
                                        // reads there are.
                                        if (percent != lastPercent) {
                                            lastPercent = percent;
                                            mHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    onProgress(percent);
                                                }
                                            });
                                        }
                                    }
                                }
                            } finally {
                                // Closed in finally so the file handle is released even when a
                                // read or write throws.
                                out.close();
                            }
                        } finally {
                            // Closing the response releases the body stream and its connection on
                            // every path.
                            response.close();
                        }
                        // Reads as (apk exists and cannot be deleted) or (rename fails): an old
                        // file under the final name is removed first, and either failure becomes
                        // an IOException.
                        if (apk.exists() && !apk.delete() || !part.renameTo(apk)) {
                            throw new IOException("cannot write " + apk);
                        }
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                onDownloaded(apk);
                            }
                        });
                    } catch (final IOException e) {
                        // Removes the partial download on every failure, including a failed
                        // rename.
                        part.delete();
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                onFailed(e);
                            }
                        });
                    }
                }
            }).start();
        }

        private void onProgress(int percent) {
            mProgressView.setProgress(percent);
            mUpdateView.setText("下载中 " + percent + "%");
        }

        private void onDownloaded(File apk) {
            // Cleared before install() so the dialog accepts taps again; from now on a click
            // installs mApkFile directly.
            mDownloading = false;
            mApkFile = apk;
            mProgressView.setProgress(100);
            mUpdateView.setText("立即安装");
            // Installation starts right away, and the relabelled button lets the user open the
            // installer again.
            install();
        }

        private void onFailed(IOException e) {
            mDownloading = false;
            // mApkFile is left as it was, so the next click goes through onClick's checks again.
            mProgressView.setVisibility(View.GONE);
            mUpdateView.setText("重新下载");
            toast("下载失败：" + e.getMessage());
        }

        /** Opens the system package installer on the downloaded APK. */
        private void install() {
            Context context = getContext();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(context, context.getPackageName() + FILE_PROVIDER_SUFFIX, mApkFile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(mApkFile);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // NEW_TASK lets the context from getContext() start the installer even when that
            // context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            // A forced update stays open after the installer starts, so the button can open the
            // installer again if the user leaves it.
            if (!mForceUpdate) {
                dismiss();
            }
        }
    }
}
