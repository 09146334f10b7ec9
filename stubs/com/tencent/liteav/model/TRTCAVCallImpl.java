/**
 * Stand-in for the TRTC audio/video call demo module's call engine (com.tencent.liteav.model, a
 * demo source module, not published on any registry). processInvite takes an invite that arrived
 * outside the signalling channel (an offline push); the calling UI of the demo that would ring for
 * it is not part of the app, and nothing reads the invite, so nothing is kept.
 */
package com.tencent.liteav.model;

import android.content.Context;

import java.util.List;

public class TRTCAVCallImpl {

    private static TRTCAVCallImpl sInstance;

    private TRTCAVCallImpl() {
    }

    public static synchronized TRTCAVCallImpl sharedInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TRTCAVCallImpl();
        }
        return sInstance;
    }

    public synchronized void processInvite(String callId, String sender, String groupId, List<String> invitedList, String data) {
    }
}
