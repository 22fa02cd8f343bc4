// The start: under Robolectric (the app's host here) it creates the app from its manifest with the
// API server's stand-in running, launches SplashActivity as Android's launcher does, follows the
// screens the app opens, then prints where it lands (the activity and its visible text) and saves
// a PNG of that screen. Run by build/start.sh; not a test.
package com.welrero.launcher;

import android.app.Activity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Host host = new Host();
        host.launch();
        Activity landed = host.settle();
        File screen = new File(System.getProperty("welrero.screen", "target/start.png")).getAbsoluteFile();
        Host.saveScreen(landed, screen);
        System.out.println("[start] landed on " + Host.describe(landed));
        System.out.println("[start] screen saved to " + screen);
    }
}
