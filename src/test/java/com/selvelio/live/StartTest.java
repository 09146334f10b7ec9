/*
 * Starts the app from SplashActivity with no saved session and checks the login screen it opens
 * and the privacy dialog over it. Agreeing stores the agreement so that a second launch shows no
 * dialog, and cancelling exits with status 0 and finishes the login screen.
 */
package com.selvelio.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.selvelio.live.ui.common.SplashActivity;
import com.selvelio.live.ui.common.signin.LoginActivity;
import com.selvelio.live.utils.com.UserUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** live: with no saved session, the launcher leads to the login screen and the privacy dialog. */
public class StartTest extends AppTest {

    /**
     * The first second of clock lets the splash start its next screen; the second second lets the
     * login screen's posted work run before a test reads ShadowDialog.
     */
    private LoginActivity launchToLogin() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        advance(1000);
        LoginActivity login = open(nextStarted());
        advance(1000); // the user reads the screen before tapping
        return login;
    }

    @Test
    public void launchWithoutSessionOpensLoginWithPrivacyDialog() {
        LoginActivity login = launchToLogin();
        assertEquals(LoginActivity.class, login.getClass());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("privacy dialog shown", dialog != null && dialog.isShowing());
    }

    @Test
    public void confirmingThePrivacyDialogSavesTheAgreement() {
        launchToLogin();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.agree).performClick();
        waitUntil("dialog closed", () -> !dialog.isShowing());
        assertTrue(UserUtil.isAgree());

        // Clearing the recorded dialogs means the null check below can only see a dialog from the
        // second launch.
        ShadowDialog.reset();
        launchToLogin();
        assertNull("no dialog the second time", ShadowDialog.getLatestDialog());
    }

    @Test
    public void cancellingThePrivacyDialogExits() {
        LoginActivity login = launchToLogin();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Installed just before the click and removed in finally, so only an exit triggered by the
        // cancel button is caught; the thrown Exited is what ends the click.
        ExitTrap trap = ExitTrap.install();
        try {
            dialog.findViewById(R.id.cancel).performClick();
        } catch (ExitTrap.Exited expected) {
            // System.exit(0) was called
        } finally {
            trap.uninstall();
        }
        assertEquals(Integer.valueOf(0), trap.status);
        assertTrue(login.isFinishing());
        assertFalse(UserUtil.isAgree());
    }
}
