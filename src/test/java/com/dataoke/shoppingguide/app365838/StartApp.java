package com.dataoke.shoppingguide.app365838;

import com.dataoke.shoppingguide.app365838.testing.StubServer;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start command: starts the stand-in API server, then launches an activity under Robolectric
 * (not a unit test run), prints its visible texts and writes target/screenshots/start.png
 * (-Dstart.png=... to change).
 *   mvn -q test-compile exec:java                       the launcher
 *   mvn -q test-compile exec:java -Dexec.arguments=com.elrivik.shoppingguide.page.brand.BrandActivity,intent_title=Brands
 * The arguments: an activity class name, then key=value string extras.
 */
public final class StartApp {
    public static void main(String[] args) {
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        if (args.length > 0) {
            System.setProperty(LaunchScreen.ACTIVITY, args[0]);
            System.setProperty(LaunchScreen.EXTRAS, String.join("\n", java.util.Arrays.copyOfRange(args, 1, args.length)));
        }
        StubServer.start();
        Result result = new JUnitCore().run(LaunchScreen.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.out.flush();
        System.err.flush();
        // Robolectric leaves a non-daemon "SDK 35 Main Thread" running; exec:java would wait for it forever.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
