/** Stand-in for the Tencent IM SDK V2 API (not runnable here): SDK settings; the project sets none. */
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {
}
