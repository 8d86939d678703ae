package com.elsator.android;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void startReachesTheMainScreen() throws Exception {
        List<Activity> screens = AppLauncher.launch(new File("target/start-test"));

        assertEquals("com.elsator.android.ElsatorApplication", screens.get(0).getApplication().getClass().getName());
        assertEquals("com.elsator.android.views.SplashActivity", screens.get(0).getClass().getName());
        assertEquals("com.elsator.android.views.mainActivity.MainActivity",
                screens.get(screens.size() - 1).getClass().getName());
    }
}
