/**
 * Stand-in for the Meizu push SDK (not served): a notification message. No Meizu push arrives here and the
 * app reads no field of one, so it carries none.
 */
package com.meizu.cloud.pushsdk.handler;

public class MzPushMessage {
}
