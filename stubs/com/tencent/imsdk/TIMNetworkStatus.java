/** Stand-in for the Tencent IM SDK (not runnable here): connection state to the IM service. */
package com.tencent.imsdk;

public enum TIMNetworkStatus {
    TIM_NETWORK_STATUS_CONNECTED,
    TIM_NETWORK_STATUS_DISCONNECTED
}
