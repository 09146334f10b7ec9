/**
 * Stand-in for the Tencent TRTC SDK's cloud (not usable here): the in-process rooms behind the
 * TRTCCloud stand-in, with public hooks that play the other users of a room. A test (or a second
 * user simulated in the same process) calls them; while the shared TRTCCloud is in that room its
 * listener gets onRemoteUserEnterRoom / onRemoteUserLeaveRoom / onUserVideoAvailable /
 * onUserAudioAvailable on the main thread. Users already in a room when TRTCCloud enters it are
 * announced right after onEnterRoom.
 */
package com.tencent.trtc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class TRTCStandIn {

    /** A user of an in-process room and what they publish. */
    public static final class RemoteUser {
        public final String userId;
        public boolean video;
        public boolean audio;

        RemoteUser(String userId) {
            this.userId = userId;
        }
    }

    private static final Map<Integer, LinkedHashMap<String, RemoteUser>> ROOMS = new HashMap<>();

    private TRTCStandIn() {
    }

    /** userId enters roomId (nothing happens if they are already in it). */
    public static void enterRoom(int roomId, final String userId) {
        synchronized (ROOMS) {
            LinkedHashMap<String, RemoteUser> room = ROOMS.get(roomId);
            if (room == null) {
                room = new LinkedHashMap<>();
                ROOMS.put(roomId, room);
            }
            if (room.containsKey(userId)) {
                return;
            }
            room.put(userId, new RemoteUser(userId));
        }
        dispatch(roomId, l -> l.onRemoteUserEnterRoom(userId));
    }

    /**
     * userId leaves roomId; reason as in onRemoteUserLeaveRoom (0 left, 1 timed out, 2 kicked).
     * Only onRemoteUserLeaveRoom is reported; call publishVideo/publishAudio(false) first to play
     * a user who stops publishing before leaving.
     */
    public static void leaveRoom(int roomId, final String userId, final int reason) {
        RemoteUser user;
        synchronized (ROOMS) {
            LinkedHashMap<String, RemoteUser> room = ROOMS.get(roomId);
            user = room == null ? null : room.remove(userId);
            if (room != null && room.isEmpty()) {
                ROOMS.remove(roomId);
            }
        }
        if (user == null) {
            return;
        }
        TRTCCloud cloud = TRTCCloud.current();
        if (cloud != null) {
            cloud.remoteUserLeft(roomId, userId);
        }
        dispatch(roomId, l -> l.onRemoteUserLeaveRoom(userId, reason));
    }

    /** userId (already in roomId) starts or stops publishing camera video. */
    public static void publishVideo(int roomId, final String userId, final boolean available) {
        synchronized (ROOMS) {
            RemoteUser user = find(roomId, userId);
            if (user == null || user.video == available) {
                return;
            }
            user.video = available;
        }
        dispatch(roomId, l -> l.onUserVideoAvailable(userId, available));
    }

    /** userId (already in roomId) starts or stops publishing audio. */
    public static void publishAudio(int roomId, final String userId, final boolean available) {
        synchronized (ROOMS) {
            RemoteUser user = find(roomId, userId);
            if (user == null || user.audio == available) {
                return;
            }
            user.audio = available;
        }
        dispatch(roomId, l -> l.onUserAudioAvailable(userId, available));
    }

    /**
     * One video frame from userId, who must be publishing video in roomId. It reaches the render
     * listener TRTCCloud holds for that user (on the calling thread) once the user's view is
     * started; the first one is also reported through onFirstVideoFrame.
     */
    public static void sendVideoFrame(int roomId, String userId, TRTCCloudDef.TRTCVideoFrame frame) {
        synchronized (ROOMS) {
            RemoteUser user = find(roomId, userId);
            if (user == null || !user.video) {
                return;
            }
        }
        TRTCCloud cloud = TRTCCloud.current();
        if (cloud != null) {
            cloud.deliverRemoteFrame(roomId, userId, frame);
        }
    }

    /** A copy of the users now in roomId, in the order they entered. */
    public static List<RemoteUser> usersOf(int roomId) {
        List<RemoteUser> users = new ArrayList<>();
        synchronized (ROOMS) {
            LinkedHashMap<String, RemoteUser> room = ROOMS.get(roomId);
            if (room != null) {
                for (RemoteUser user : room.values()) {
                    RemoteUser copy = new RemoteUser(user.userId);
                    copy.video = user.video;
                    copy.audio = user.audio;
                    users.add(copy);
                }
            }
        }
        return users;
    }

    /** Empties every room (between tests). */
    public static void reset() {
        synchronized (ROOMS) {
            ROOMS.clear();
        }
    }

    private static RemoteUser find(int roomId, String userId) {
        LinkedHashMap<String, RemoteUser> room = ROOMS.get(roomId);
        return room == null ? null : room.get(userId);
    }

    private static void dispatch(int roomId, TRTCCloud.RoomEvent event) {
        TRTCCloud cloud = TRTCCloud.current();
        if (cloud != null) {
            cloud.dispatchRoomEvent(roomId, event);
        }
    }
}
