package com.selvelio.live;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the app for a person: the backend stand-in on loopback, the real Application and the
 * launcher SplashActivity under Robolectric; prints what each screen shows and, where Robolectric's
 * native graphics runs, draws it to target/screens/*.png.
 * Run: mvn -q -ntp test-compile exec:java
 */
public class ShowApp {
    public static void main(String[] args) {
        Result shown = new JUnitCore().run(Request.method(ShowAppScreens.class, "showScreens"));
        Result drawn = new JUnitCore().run(Request.method(ShowAppScreens.class, "drawScreens"));
        for (Failure f : shown.getFailures()) {
            System.out.println(f.getTrace());
        }
        for (Failure f : drawn.getFailures()) {
            System.out.println("No picture (native graphics unavailable here?): " + f.getMessage());
        }
        // Robolectric leaves a non-daemon main thread behind, so exec:java needs System.exit.
        System.exit(shown.wasSuccessful() ? 0 : 1);
    }
}
