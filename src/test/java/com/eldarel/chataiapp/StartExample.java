package com.eldarel.chataiapp;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command, not a test: starts the stand-in backend, launches the app from its
 * launcher as a new user, agrees in the consent popup, follows the countdown into MainActivity and
 * prints what the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample extends AppTest {

    @Test
    public void start() {
        System.out.println("stand-in backend at " + System.getProperty("chataiapp.base.url"));
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Robolectric.buildActivity(OpenAdActivity.class, launcher).setup();
        waitFor(() -> latestPopup() != null);
        System.out.println("consent popup shown: 同意");
        latestPopup().getContentView().findViewById(R.id.pop_xy_ty).performClick();
        MainActivity main = open(MainActivity.class);
        RecyclerView list = main.findViewById(R.id.home_recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        System.out.println("home screen, " + list.getAdapter().getItemCount() + " prompts:");
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("  " + ((TextView) list.getChildAt(i).findViewById(R.id.home_list_title)).getText());
        }
    }
}
