/** Stand-in for the JVerification SDK (cn.jiguang.verifysdk, not served on Maven Central): authorisation page settings. */
package cn.jiguang.verifysdk.api;

/** Look of the one-key login page. The stand-in shows no page, so the settings are taken and not kept. */
public final class JVerifyUIConfig {

    private JVerifyUIConfig() {
    }

    public static final class Builder {

        public Builder setLogoOffsetY(int y) {
            return this;
        }

        public Builder setNumFieldOffsetY(int y) {
            return this;
        }

        public Builder setNumberColor(int color) {
            return this;
        }

        public Builder setSloganOffsetY(int y) {
            return this;
        }

        public Builder setLogBtnOffsetY(int y) {
            return this;
        }

        public Builder setLogBtnHeight(int height) {
            return this;
        }

        public Builder setLogBtnWidth(int width) {
            return this;
        }

        public Builder setLogBtnImgPath(String path) {
            return this;
        }

        public Builder setLogBtnText(String text) {
            return this;
        }

        public Builder setDialogTheme(int width, int height, int offsetX, int offsetY, boolean bottom) {
            return this;
        }

        public Builder setAppPrivacyColor(int baseColor, int clauseColor) {
            return this;
        }

        public Builder setPrivacyState(boolean checked) {
            return this;
        }

        public Builder setPrivacyTextCenterGravity(boolean center) {
            return this;
        }

        public Builder setPrivacyCheckboxHidden(boolean hidden) {
            return this;
        }

        public Builder setPrivacyTextWidth(int width) {
            return this;
        }

        public Builder setPrivacyTextSize(int size) {
            return this;
        }

        public Builder setPrivacyWithBookTitleMark(boolean mark) {
            return this;
        }

        /**
         * Every setter above ignores its argument, so build returns a config with no settings,
         * while the SDK's builder carries each value to the authorisation page it styles.
         */
        public JVerifyUIConfig build() {
            return new JVerifyUIConfig();
        }
    }
}
