package com.selvelio.live.view.live.sdkadapter.feature;

/**
 * Held by ConfigHelper next to the audio and video settings; the call screens read no setting
 * from it, so it carries none.
 */
public class PkConfig {
}
