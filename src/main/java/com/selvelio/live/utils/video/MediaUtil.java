package com.selvelio.live.utils.video;

import android.content.Context;
import android.media.MediaPlayer;

import com.selvelio.live.R;

/**
 * Call and message sounds from res/raw: a short notice for a new message, the looping ring of an
 * incoming call and the looping tone while an outgoing call waits. One ring plays at a time;
 * stopRing ends it.
 */
public class MediaUtil {

    private static MediaPlayer sRingPlayer;

    /** 新消息提示音（播放一次） */
    public static void playNotice(Context context) {
        MediaPlayer player = MediaPlayer.create(context.getApplicationContext(), R.raw.notice);
        if (player == null) {
            return;
        }
        player.setOnCompletionListener(MediaPlayer::release);
        player.start();
    }

    /** 来电铃声（循环，直到 stopRing） */
    public static void playSoundRing(Context context) {
        playRing(context, R.raw.sound_ring);
    }

    /** 呼叫等待音（循环，直到 stopRing） */
    public static void playWaitRing(Context context) {
        playRing(context, R.raw.wait_ring);
    }

    public static synchronized void stopRing() {
        if (sRingPlayer != null) {
            sRingPlayer.stop();
            sRingPlayer.release();
            sRingPlayer = null;
        }
    }

    private static synchronized void playRing(Context context, int resId) {
        stopRing();
        MediaPlayer player = MediaPlayer.create(context.getApplicationContext(), resId);
        if (player == null) {
            return;
        }
        player.setLooping(true);
        player.start();
        sRingPlayer = player;
    }
}
