package com.selvelio.live.money;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.hjq.bar.TitleBar;
import com.selvelio.live.AppTest;
import com.selvelio.live.ui.common.MainActivity;
import com.selvelio.live.ui.common.SplashActivity;
import com.selvelio.live.ui.mine.center.MineFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/** The Mine tab as the app opens it, and the small steps the money and growth tests share. */
abstract class MineTabTest extends AppTest {

    static final String PW = "secret1";

    /** Launcher with a saved session → main screen → the Mine tab, its profile loaded. */
    static MineFragment startOnMine(String phone) {
        signIn(phone, PW);
        SPUtils.getInstance().put("guide", true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        advance(1000);
        MainActivity main = openNext();
        ((ViewGroup) main.commonTabLayout.getChildAt(0)).getChildAt(4).performClick();
        MineFragment mine = main.mMineFragment;
        await("profile loaded", () -> mine.user != null);
        return mine;
    }

    /** Like waitUntil, and lets the main looper's clock run (animations, delayed posts). */
    static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            advance(50);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The next Intent the app started that passes the filter; others (e.g. permission requests) are passed by. */
    static Intent nextStarted(Predicate<Intent> which) {
        Intent[] found = new Intent[1];
        await("an intent started", () -> {
            Intent next;
            while (found[0] == null && (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                found[0] = which.test(next) ? next : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The screen of the app started next, opened. */
    static <T extends Activity> T openNext() {
        return open(nextStarted(intent -> intent.getComponent() != null));
    }

    /** Taps the view (after the double-tap guard's interval) and opens the screen it started. */
    static <T extends Activity> T tapOpens(View root, int id) {
        tap(root, id);
        return openNext();
    }

    static <T extends Activity> T tapOpens(Activity screen, int id) {
        return tapOpens(screen.getWindow().getDecorView(), id);
    }

    static void tap(View root, int id) {
        advance(1000);
        View view = root.findViewById(id);
        assertNotNull("no view " + id, view);
        view.performClick();
    }

    static void tap(Activity screen, int id) {
        tap(screen.getWindow().getDecorView(), id);
    }

    /** Row of a list, laid out. */
    static View row(RecyclerView list, int position) {
        await("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void titleRight(Activity screen) {
        advance(1000);
        ((ViewGroup) find(screen.getWindow().getDecorView(), TitleBar.class)).getChildAt(2).performClick();
    }

    static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static Dialog dialog() {
        await("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    static void awaitToast(String text) {
        await("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    static String tokenOf(String phone) {
        return BACKEND.tokenFor(BACKEND.userIdByPhone(phone));
    }

    /** Whether a screen of the app was started (and not yet opened). */
    static boolean screenStarted() {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null) {
                return true;
            }
        }
        return false;
    }
}
