/** Stand-in for the Tencent IM SDK (not runnable here): message element types the project tests for. */
package com.tencent.imsdk;

public enum TIMElemType {
    Text,
    Image,
    Sound,
    Video,
    File,
    Custom,
    Face
}
