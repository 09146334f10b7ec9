/**
 * Stand-in for the Tillusory beauty SDK (not served on any public registry): the clockwise
 * rotation that turns a camera image upright.
 */
package cn.tillusory.sdk.bean;

public enum TiRotation {
    CLOCKWISE_ROTATION_0,
    CLOCKWISE_ROTATION_90,
    CLOCKWISE_ROTATION_270
}
