/** Stand-in for the TUIKit UI module of Tencent IM (not served): one group of custom faces. */
package com.tencent.qcloud.tim.uikit.component.face;

import java.util.ArrayList;
import java.util.List;

public class CustomFaceGroup {
    private int faceGroupId;
    private String faceIconPath;
    private String faceIconName;
    private int pageRowCount;
    private int pageColumnCount;
    private final List<CustomFace> faces = new ArrayList<>();

    public int getFaceGroupId() {
        return faceGroupId;
    }

    public void setFaceGroupId(int faceGroupId) {
        this.faceGroupId = faceGroupId;
    }


    public void setFaceIconPath(String faceIconPath) {
        this.faceIconPath = faceIconPath;
    }


    public void setFaceIconName(String faceIconName) {
        this.faceIconName = faceIconName;
    }


    public void setPageRowCount(int pageRowCount) {
        this.pageRowCount = pageRowCount;
    }

    public int getPageColumnCount() {
        return pageColumnCount;
    }

    public void setPageColumnCount(int pageColumnCount) {
        this.pageColumnCount = pageColumnCount;
    }

    public void addCustomFace(CustomFace face) {
        faces.add(face);
    }

    public List<CustomFace> getFaces() {
        return faces;
    }
}
