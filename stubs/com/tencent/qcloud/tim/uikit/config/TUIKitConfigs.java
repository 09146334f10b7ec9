/** Stand-in for the TUIKit UI module of Tencent IM (not served): the TUIKit settings (the SDK config is taken and not kept). */
package com.tencent.qcloud.tim.uikit.config;

import com.tencent.imsdk.v2.V2TIMSDKConfig;

public class TUIKitConfigs {
    private GeneralConfig generalConfig;
    private CustomFaceConfig customFaceConfig;

    public TUIKitConfigs setSdkConfig(V2TIMSDKConfig sdkConfig) {
        return this;
    }

    public GeneralConfig getGeneralConfig() {
        if (generalConfig == null) generalConfig = new GeneralConfig();
        return generalConfig;
    }

    public TUIKitConfigs setGeneralConfig(GeneralConfig generalConfig) {
        this.generalConfig = generalConfig;
        return this;
    }

    public CustomFaceConfig getCustomFaceConfig() {
        return customFaceConfig;
    }

    public TUIKitConfigs setCustomFaceConfig(CustomFaceConfig customFaceConfig) {
        this.customFaceConfig = customFaceConfig;
        return this;
    }
}
