/** Stand-in for the Meizu push SDK (not served): result of a push-service request (the app reads none of it). */
package com.meizu.cloud.pushsdk.platform.message;

public class SubAliasStatus {
}
