package com.elsator.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.elsator.android.views.mainActivity.MainActivity;
import com.zomato.chatsdk.activities.ChatSDKMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import stubs.StubApiServer;

/** Temporary probe (jsupport); deleted after use. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JsupportProbeTest {
    @Test
    public void probe() throws Exception {
        StubApiServer server = new StubApiServer(0);
        server.start();
        System.setProperty("elsator.api.baseUrl", server.baseUrl());
        Application app = ApplicationProvider.getApplicationContext();
        AppLauncher.startProcess(app);
        Intent link = new Intent(app, MainActivity.class).setData(Uri.parse("https://elsator.app/nugget-sdk/bot"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        for (int i = 0; i < 10; i++) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); }
        Intent opened = shadowOf(app).getNextStartedActivity();
        System.out.println("PROBE opened " + opened);
        org.robolectric.android.controller.ActivityController<ChatSDKMainActivity> c = Robolectric.buildActivity(ChatSDKMainActivity.class, opened).create();
        ViewGroup container = c.get().findViewById(R.id.fragment_container);
        container.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            public void onChildViewAdded(View parent, View child) {
                ViewGroup form = child.findViewById(R.id.chat_form);
                if (form == null || form.findViewById(R.id.sheet_title) != null) return;
                android.widget.LinearLayout drag = new android.widget.LinearLayout(child.getContext());
                drag.setId(R.id.dragBottomLayout);
                View dv = new View(child.getContext()); dv.setId(R.id.drag_view); drag.addView(dv);
                form.addView(drag);
                TextView t = new com.zomato.ui.atomiclib.atom.ZTextView(child.getContext()); t.setId(R.id.sheet_title); form.addView(t);
            }
            public void onChildViewRemoved(View parent, View child) {}
        });
        ChatSDKMainActivity chat = c.start().postCreate(null).resume().visible().get();
        for (int i = 0; i < 40; i++) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); }
        System.out.println("PROBE texts " + texts(chat.getWindow().getDecorView()));
        server.stop();
    }

    private static java.util.List<String> texts(View view) {
        java.util.List<String> out = new java.util.ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return out;
    }
}
