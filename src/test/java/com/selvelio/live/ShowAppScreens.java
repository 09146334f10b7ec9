/*
 * Drives the app from the launcher SplashActivity to whichever screen it opens next, and reports
 * that screen instead of asserting on it. showScreens prints the text of every visible TextView in
 * the screen and in a dialog showing over it. drawScreens renders the window, then a dimmed layer
 * and the centred dialog, into a PNG under target/screens. Both go through launch, which depends
 * on AppTest's advance, nextStarted and open to move the clock and start the next screen.
 */
package com.selvelio.live;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvelio.live.ui.common.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** The screens ShowApp prints (not part of the test suite: its name ends in neither Test nor Tests). */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShowAppScreens extends AppTest {

    /**
     * The splash is printed right after setup; a second of clock then passes before the started
     * screen is taken and printed, together with the latest dialog if it is still showing.
     */
    private Activity launch() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        print(splash, null);
        advance(1000);
        Activity next = open(nextStarted());
        print(next, ShadowDialog.getLatestDialog());
        return next;
    }

    @Test
    public void showScreens() {
        launch();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void drawScreens() throws Exception {
        Activity screen = launch();
        View decor = screen.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, so under the class qualifiers
        // (360x640dp at xhdpi, density 2) it is 720x1280 pixels.
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        decor.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View d = dialog.getWindow().getDecorView();
            // A black wash at alpha 96 of 255 dims the screen, and the canvas is then moved so the
            // dialog lands centred; a 600-pixel-wide dialog on 720 pixels starts at x = 60.
            canvas.drawARGB(96, 0, 0, 0);
            canvas.translate((bmp.getWidth() - d.getWidth()) / 2f, (bmp.getHeight() - d.getHeight()) / 2f);
            d.draw(canvas);
        }
        File out = new File("target/screens/" + screen.getClass().getSimpleName() + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("Picture: " + out.getAbsolutePath());
    }

    private static void print(Activity activity, Dialog dialog) {
        StringBuilder sb = new StringBuilder("== " + activity.getClass().getName() + "\n");
        texts(activity.getWindow().getDecorView(), sb, "  ");
        if (dialog != null && dialog.isShowing()) {
            sb.append("  -- dialog over it:\n");
            texts(dialog.getWindow().getDecorView(), sb, "    ");
        }
        System.out.print(sb);
    }

    private static void texts(View view, StringBuilder sb, String indent) {
        // A view that is not VISIBLE is skipped with its whole subtree, so text in hidden parts
        // never reaches the printout.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, and children print at their parent's indent, so the listing is
        // flat and in layout order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(indent).append('[').append(view.getClass().getSimpleName()).append("] ")
                    .append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), sb, indent);
            }
        }
    }
}
