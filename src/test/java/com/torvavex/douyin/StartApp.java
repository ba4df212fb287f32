/*
 * Runs the app's launch path as one Robolectric test. It builds the splash screen, waits for the
 * activity it starts, then launches the main screen with that intent. Each screen's visible view
 * tree is dumped to standard output. print walks the tree depth-first, skipping invisible views
 * and their subtrees, and lists text views that hold text and leaf views that have an id.
 */
package com.torvavex.douyin;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvavex.douyin.main.CuckooMainActivity;
import com.torvavex.douyin.server.TestServer;
import com.torvavex.douyin.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The app's host: launches the launcher with the server replacement running and prints what each screen shows. */
public class StartApp extends AppTestCase {

    @Test
    public void start() {
        TestServer.log = true;
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show(splash);
        Intent next = nextStarted(splash);
        // The splash screen is printed again after the wait, to show it as it stands when it hands
        // over.
        show(splash);
        Activity main = launch(CuckooMainActivity.class, next);
        // Advances the main looper by one second so delayed posts from startup run before the
        // dump.
        idleFor(1000);
        show(main);
    }

    private static void show(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView(), "  ");
    }

    private static void print(View view, String indent) {
        // A view that is GONE or INVISIBLE ends the walk for its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        // Views whose id is not positive, including those with no id (-1), get an empty name.
        String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + " " + name + ": " + ((TextView) view).getText());
        } else if (!name.isEmpty() && !(view instanceof ViewGroup)) {
            System.out.println(indent + view.getClass().getSimpleName() + " " + name);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent);
        }
    }
}
