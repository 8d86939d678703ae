package com.elsator.android;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import android.app.Activity;

import java.io.File;

/**
 * The app's start command (see README): `mvn test -Dtest=StartApp`. It runs the app in Robolectric
 * and writes what each screen shows under target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        for (Activity screen : AppLauncher.launch(new File("target/start"))) {
            System.out.println("screen: " + screen.getClass().getName());
        }
    }
}
