package com.selvelio.live.videoupload;

/**
 * Types of a short-video upload through TXUGCPublish.
 */
public class TXUGCPublishTypeDef {

    /** Upload callbacks, delivered on the main thread. */
    public interface ITXVideoPublishListener {
        void onPublishProgress(long uploadBytes, long totalBytes);

        void onPublishComplete(TXPublishResult result);
    }

    /** What to upload. */
    public static class TXPublishParam {
        /** 上传签名（由服务端下发） */
        public String signature;
        /** 本地视频文件路径 */
        public String videoPath;
    }

    /** Outcome of an upload: retCode 0 with videoId/videoURL, or an error code with descMsg. */
    public static class TXPublishResult {
        public int retCode;
        public String descMsg;
        public String videoId;
        public String videoURL;
    }
}
