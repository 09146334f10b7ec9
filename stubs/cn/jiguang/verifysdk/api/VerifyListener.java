/** Stand-in for the JVerification SDK (cn.jiguang.verifysdk, not served on Maven Central): one-key login result. */
package cn.jiguang.verifysdk.api;

public interface VerifyListener {

    /**
     * @param code     6000 on success (then content is the login token), another code on failure
     * @param content  the login token, or the failure reason
     * @param operator the mobile operator code, e.g. "CM"
     */
    void onResult(int code, String content, String operator);
}
