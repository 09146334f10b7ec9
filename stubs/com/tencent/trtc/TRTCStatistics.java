/**
 * Stand-in for the Tencent TRTC SDK (not usable here: native ARM code and the vendor's cloud):
 * the statistics value passed to TRTCCloudListener.onStatistics. The app only passes it along and
 * reads no field, so it carries none.
 */
package com.tencent.trtc;

public class TRTCStatistics {
}
