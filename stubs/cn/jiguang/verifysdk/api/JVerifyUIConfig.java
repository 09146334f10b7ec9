/** Stand-in for the JVerification SDK (cn.jiguang.verifysdk, not served on Maven Central): authorisation page settings. */
package cn.jiguang.verifysdk.api;

/** Look of the one-key login page. The stand-in shows no page, so the settings are only kept. */
public final class JVerifyUIConfig {

    final int logoOffsetY;
    final int numFieldOffsetY;
    final int numberColor;
    final int sloganOffsetY;
    final int logBtnOffsetY;
    final int logBtnHeight;
    final int logBtnWidth;
    final String logBtnImgPath;
    final String logBtnText;
    final int dialogWidth;
    final int dialogHeight;
    final int dialogOffsetX;
    final int dialogOffsetY;
    final boolean dialogBottom;
    final int privacyBaseColor;
    final int privacyClauseColor;
    final boolean privacyState;
    final boolean privacyTextCenterGravity;
    final boolean privacyCheckboxHidden;
    final int privacyTextWidth;
    final int privacyTextSize;
    final boolean privacyWithBookTitleMark;

    private JVerifyUIConfig(Builder b) {
        logoOffsetY = b.logoOffsetY;
        numFieldOffsetY = b.numFieldOffsetY;
        numberColor = b.numberColor;
        sloganOffsetY = b.sloganOffsetY;
        logBtnOffsetY = b.logBtnOffsetY;
        logBtnHeight = b.logBtnHeight;
        logBtnWidth = b.logBtnWidth;
        logBtnImgPath = b.logBtnImgPath;
        logBtnText = b.logBtnText;
        dialogWidth = b.dialogWidth;
        dialogHeight = b.dialogHeight;
        dialogOffsetX = b.dialogOffsetX;
        dialogOffsetY = b.dialogOffsetY;
        dialogBottom = b.dialogBottom;
        privacyBaseColor = b.privacyBaseColor;
        privacyClauseColor = b.privacyClauseColor;
        privacyState = b.privacyState;
        privacyTextCenterGravity = b.privacyTextCenterGravity;
        privacyCheckboxHidden = b.privacyCheckboxHidden;
        privacyTextWidth = b.privacyTextWidth;
        privacyTextSize = b.privacyTextSize;
        privacyWithBookTitleMark = b.privacyWithBookTitleMark;
    }

    public static final class Builder {

        private int logoOffsetY;
        private int numFieldOffsetY;
        private int numberColor;
        private int sloganOffsetY;
        private int logBtnOffsetY;
        private int logBtnHeight;
        private int logBtnWidth;
        private String logBtnImgPath;
        private String logBtnText;
        private int dialogWidth;
        private int dialogHeight;
        private int dialogOffsetX;
        private int dialogOffsetY;
        private boolean dialogBottom;
        private int privacyBaseColor;
        private int privacyClauseColor;
        private boolean privacyState;
        private boolean privacyTextCenterGravity;
        private boolean privacyCheckboxHidden;
        private int privacyTextWidth;
        private int privacyTextSize;
        private boolean privacyWithBookTitleMark;

        public Builder setLogoOffsetY(int y) {
            logoOffsetY = y;
            return this;
        }

        public Builder setNumFieldOffsetY(int y) {
            numFieldOffsetY = y;
            return this;
        }

        public Builder setNumberColor(int color) {
            numberColor = color;
            return this;
        }

        public Builder setSloganOffsetY(int y) {
            sloganOffsetY = y;
            return this;
        }

        public Builder setLogBtnOffsetY(int y) {
            logBtnOffsetY = y;
            return this;
        }

        public Builder setLogBtnHeight(int height) {
            logBtnHeight = height;
            return this;
        }

        public Builder setLogBtnWidth(int width) {
            logBtnWidth = width;
            return this;
        }

        public Builder setLogBtnImgPath(String path) {
            logBtnImgPath = path;
            return this;
        }

        public Builder setLogBtnText(String text) {
            logBtnText = text;
            return this;
        }

        /** The page as a dialog of the given size and offset (dp); bottom: anchored to the bottom. */
        public Builder setDialogTheme(int width, int height, int offsetX, int offsetY, boolean bottom) {
            dialogWidth = width;
            dialogHeight = height;
            dialogOffsetX = offsetX;
            dialogOffsetY = offsetY;
            dialogBottom = bottom;
            return this;
        }

        public Builder setAppPrivacyColor(int baseColor, int clauseColor) {
            privacyBaseColor = baseColor;
            privacyClauseColor = clauseColor;
            return this;
        }

        public Builder setPrivacyState(boolean checked) {
            privacyState = checked;
            return this;
        }

        public Builder setPrivacyTextCenterGravity(boolean center) {
            privacyTextCenterGravity = center;
            return this;
        }

        public Builder setPrivacyCheckboxHidden(boolean hidden) {
            privacyCheckboxHidden = hidden;
            return this;
        }

        public Builder setPrivacyTextWidth(int width) {
            privacyTextWidth = width;
            return this;
        }

        public Builder setPrivacyTextSize(int size) {
            privacyTextSize = size;
            return this;
        }

        public Builder setPrivacyWithBookTitleMark(boolean mark) {
            privacyWithBookTitleMark = mark;
            return this;
        }

        public JVerifyUIConfig build() {
            return new JVerifyUIConfig(this);
        }
    }
}
