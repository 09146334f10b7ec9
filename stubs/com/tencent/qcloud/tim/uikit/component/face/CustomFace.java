/** Stand-in for the TUIKit UI module of Tencent IM (not served): one custom face, an image in assets. */
package com.tencent.qcloud.tim.uikit.component.face;

public class CustomFace {
    private String assetPath;
    private String faceName;
    private int faceWidth;
    private int faceHeight;

    public String getAssetPath() {
        return assetPath;
    }

    public void setAssetPath(String assetPath) {
        this.assetPath = assetPath;
    }

    public String getFaceName() {
        return faceName;
    }

    public void setFaceName(String faceName) {
        this.faceName = faceName;
    }


    public void setFaceWidth(int faceWidth) {
        this.faceWidth = faceWidth;
    }


    public void setFaceHeight(int faceHeight) {
        this.faceHeight = faceHeight;
    }
}
