/**
 * Stand-in for the TRTC audio/video call demo module's signalling model (com.tencent.liteav.model,
 * a demo source module, not published on any registry): the call description carried as JSON in
 * an invite. Only the fields the app reads.
 */
package com.tencent.liteav.model;

import java.util.List;

public class CallModel {
    /** Invite id. */
    public String callId;
    /** Group of a group call; empty for a 1-to-1 call. */
    public String groupId;
    /** Seconds an invite stays valid. */
    public int timeout;
    /** User ids invited to the call. */
    public List<String> invitedList;
}
