package com.selvelio.live.message;

import android.content.Intent;

/**
 * The result Intent of the photo picker, passed on to the fragment that asked for it.
 */
public class PhotoMessage {

    public Intent data;

    public PhotoMessage(Intent data) {
        this.data = data;
    }

    public Intent getData() {
        return data;
    }
}
