/** Stand-in for the Meizu push SDK (not served): the look of push notifications (the app changes nothing). */
package com.meizu.cloud.pushsdk.notification;

public class PushNotificationBuilder {
}
