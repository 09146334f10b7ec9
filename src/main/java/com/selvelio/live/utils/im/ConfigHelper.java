/*
 * Keeps one shared instance that lazily creates the audio, video, CDN player, PK and "more" config
 * objects on first request, and builds the TUIKit chat configuration. Audio and video configs are
 * restored from their cache when first created, while the other three start fresh. getConfigs
 * writes a new general config and a 17-image custom face group into TUIKit's global configs and
 * returns that same global object, so anything reading TUIKit.getConfigs() sees these settings.
 */
package com.selvelio.live.utils.im;

import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.component.face.CustomFace;
import com.tencent.qcloud.tim.uikit.component.face.CustomFaceGroup;
import com.tencent.qcloud.tim.uikit.config.CustomFaceConfig;
import com.tencent.qcloud.tim.uikit.config.GeneralConfig;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.selvelio.live.app.MyApplication;
import com.selvelio.live.view.live.sdkadapter.cdn.CdnPlayerConfig;
import com.selvelio.live.view.live.sdkadapter.feature.AudioConfig;
import com.selvelio.live.view.live.sdkadapter.feature.MoreConfig;
import com.selvelio.live.view.live.sdkadapter.feature.PkConfig;
import com.selvelio.live.view.live.sdkadapter.feature.VideoConfig;

public class ConfigHelper {

    /**
     * The nested holder class is initialized only when getInstance first touches it, so the
     * ConfigHelper is built on first use rather than when the outer class loads.
     */
    public static class SingletonHolder {
        public static ConfigHelper instance = new ConfigHelper();
    }

    public static ConfigHelper getInstance() {
        return SingletonHolder.instance;
    }


    //常用配置项及单例
    public CdnPlayerConfig mCdnPlayerConfig;
    /**
     * These fields are public, so code that reads them directly instead of through the getters can
     * see null before the matching getter has run.
     */
    public AudioConfig mAudioConfig;
    public VideoConfig mVideoConfig;
    public MoreConfig mMoreConfig;
    public PkConfig mPkConfig;

    public AudioConfig getAudioConfig() {
        if (mAudioConfig == null) {
            mAudioConfig = new AudioConfig();
            // Only audio and video load saved state, and only when the object is first created;
            // later calls return the same object without reloading.
            mAudioConfig.loadCache();
        }
        return mAudioConfig;
    }

    public CdnPlayerConfig getCdnPlayerConfig() {
        if (mCdnPlayerConfig == null) {
            mCdnPlayerConfig = new CdnPlayerConfig();
        }
        return mCdnPlayerConfig;
    }

    /**
     * Each call replaces TUIKit's general and face configs with newly built objects rather than
     * merging, so changes made to the previous objects no longer apply.
     */
    public TUIKitConfigs getConfigs(){
        GeneralConfig generalConfig = new GeneralConfig();
        generalConfig.setShowRead(true);
        generalConfig.setAppCacheDir(MyApplication.getInstance().getFilesDir().getPath());
        TUIKit.getConfigs().setGeneralConfig(generalConfig);
        TUIKit.getConfigs().setCustomFaceConfig(initCustomFaceConfig());
        return TUIKit.getConfigs();
    }

    private CustomFaceConfig initCustomFaceConfig() {
        //自定义表情配置
        CustomFaceConfig customFaceConfig = new CustomFaceConfig();
        CustomFaceGroup emojiFaceGroup = new CustomFaceGroup();
        //每行5个表情
        emojiFaceGroup.setPageColumnCount(5);
        //每页2行
        emojiFaceGroup.setPageRowCount(2);
        //表情组id，区别不同的表情组
        emojiFaceGroup.setFaceGroupId(1);
        //表情图标
        emojiFaceGroup.setFaceIconPath("4350/tt01@2x.png");
        //表情图标名字
        emojiFaceGroup.setFaceIconName("4350");
        for(int i = 0;i <=16 ; i++){
            CustomFace customFace = new CustomFace();
            String index = String.valueOf(i);
            if(i<10){
                index = "0"+index;
            }
            //表情图片在assets中位置
            customFace.setAssetPath("4350/tt"+index+"@2x.png");
            //表情图片名字
            customFace.setFaceName("tt"+index+"@2x");
            //表情图片宽度
            customFace.setFaceWidth(170);
            //表情图片高度
            customFace.setFaceHeight(170);
            emojiFaceGroup.addCustomFace(customFace);
        }
        customFaceConfig.addFaceGroup(emojiFaceGroup);
        return customFaceConfig;
    }

    public MoreConfig getMoreConfig() {
        if (mMoreConfig == null) {
            mMoreConfig = new MoreConfig();
        }
        return mMoreConfig;
    }

    public PkConfig getPkConfig() {
        if (mPkConfig == null) {
            mPkConfig = new PkConfig();
        }
        return mPkConfig;
    }

    public VideoConfig getVideoConfig() {
        if (mVideoConfig == null) {
            mVideoConfig = new VideoConfig();
            mVideoConfig.loadCache();
        }
        return mVideoConfig;
    }
}
