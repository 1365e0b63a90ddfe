/*
 * Starts the app under Robolectric and prints the running application class, the main activity
 * with its title, the whole view tree and the address the web view last loaded.
 */
package com.briverix.mooc;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric and prints what the main screen shows (README: start command).
 * Not a test: surefire runs it only when asked for with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        System.out.println("Activity: " + activity.getClass().getName() + ", title: " + activity.getTitle());
        print(activity.getWindow().getDecorView(), "  ");
        // The content view is the SDK WebView wrapper, and the platform WebView behind getView is
        // the one whose shadow records loaded addresses.
        WebView webView = (WebView) shadowOf(activity).getContentView();
        System.out.println("Loaded address: " + shadowOf((android.webkit.WebView) webView.getView()).getLastLoadedUrl());
    }

    /**
     * Prints the tree depth first, adding two spaces per level and appending the quoted text of
     * each TextView.
     */
    private static void print(View view, String indent) {
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getName() + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
