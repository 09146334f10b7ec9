/** Stand-in for the TUIKit UI module of Tencent IM (not served): the custom face (sticker) groups. */
package com.tencent.qcloud.tim.uikit.config;

import com.tencent.qcloud.tim.uikit.component.face.CustomFaceGroup;

import java.util.ArrayList;
import java.util.List;

public class CustomFaceConfig {
    private final List<CustomFaceGroup> faceGroups = new ArrayList<>();

    public CustomFaceConfig addFaceGroup(CustomFaceGroup group) {
        faceGroups.add(group);
        return this;
    }

    public List<CustomFaceGroup> getFaceGroups() {
        return faceGroups;
    }
}
