/**
 * Stand-in for the TRTC audio/video call demo module's call engine (com.tencent.liteav.model, a
 * demo source module, not published on any registry). processInvite takes an invite that arrived
 * outside the signalling channel (an offline push) and keeps it as a pending incoming call, in
 * arrival order; the calling UI of the demo is not part of the app, so nothing else happens here.
 */
package com.tencent.liteav.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TRTCAVCallImpl {

    /** One incoming invite as handed to processInvite. */
    public static final class Invite {
        public final String callId;
        public final String sender;
        public final String groupId;
        public final List<String> invitedList;
        public final String data;

        Invite(String callId, String sender, String groupId, List<String> invitedList, String data) {
            this.callId = callId;
            this.sender = sender;
            this.groupId = groupId;
            this.invitedList = invitedList == null ? Collections.<String>emptyList() : new ArrayList<>(invitedList);
            this.data = data;
        }
    }

    private static TRTCAVCallImpl sInstance;

    private final List<Invite> mInvites = new ArrayList<>();

    private TRTCAVCallImpl() {
    }

    public static synchronized TRTCAVCallImpl sharedInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TRTCAVCallImpl();
        }
        return sInstance;
    }

    /** Records an incoming invite; a repeated callId is ignored. */
    public synchronized void processInvite(String callId, String sender, String groupId, List<String> invitedList, String data) {
        for (Invite invite : mInvites) {
            if (invite.callId != null && invite.callId.equals(callId)) {
                return;
            }
        }
        mInvites.add(new Invite(callId, sender, groupId, invitedList, data));
    }
}
