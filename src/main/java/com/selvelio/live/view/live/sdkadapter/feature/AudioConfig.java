/*
 * Holds three audio switches for a call. Each starts at its field default until loadCache replaces
 * it with a stored value. Only the microphone switch has a setter here. Ear monitoring and volume
 * evaluation are only read, so they keep their defaults unless something else has written their
 * keys.
 */
package com.selvelio.live.view.live.sdkadapter.feature;

import com.blankj.utilcode.util.SPUtils;

/**
 * Audio settings of a call, kept in the SharedPreferences file "per_data_audio". loadCache reads
 * them; each setter writes its value back at once.
 */
public class AudioConfig {
    private static final String PER_DATA = "per_data_audio";
    private static final String PER_ENABLE_AUDIO = "enable_audio";
    private static final String PER_EAR_MONITORING = "ear_monitoring";
    private static final String PER_VOLUME_EVALUATION = "volume_evaluation";

    /** 是否开启本地音频（麦克风） */
    private boolean mEnableAudio = true;
    /** 是否开启耳返 */
    private boolean mEnableEarMonitoring = false;
    /** 是否开启音量提示 */
    private boolean mAudioVolumeEvaluation = true;

    public void loadCache() {
        SPUtils sp = SPUtils.getInstance(PER_DATA);
        // Each current field value is the fallback, so a key that was never written keeps the
        // default; for example, mEnableAudio stays true on first run.
        mEnableAudio = sp.getBoolean(PER_ENABLE_AUDIO, mEnableAudio);
        mEnableEarMonitoring = sp.getBoolean(PER_EAR_MONITORING, mEnableEarMonitoring);
        mAudioVolumeEvaluation = sp.getBoolean(PER_VOLUME_EVALUATION, mAudioVolumeEvaluation);
    }

    public boolean isEnableAudio() {
        return mEnableAudio;
    }

    public void setEnableAudio(boolean enableAudio) {
        // The field is set before the write, so isEnableAudio returns the new value at once, even
        // if loadCache is never called.
        mEnableAudio = enableAudio;
        SPUtils.getInstance(PER_DATA).put(PER_ENABLE_AUDIO, enableAudio);
    }

    public boolean isEnableEarMonitoring() {
        return mEnableEarMonitoring;
    }

    public boolean isAudioVolumeEvaluation() {
        return mAudioVolumeEvaluation;
    }
}
