package com.selvelio.live.view.live.sdkadapter.cdn;

/**
 * Held by ConfigHelper for CDN playback; calls in this app are not watched over a CDN, so it
 * carries no setting.
 */
public class CdnPlayerConfig {
}
