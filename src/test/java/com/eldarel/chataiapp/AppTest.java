package com.eldarel.chataiapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.eldarel.chataiapp.activity.LoginActivity;
import com.eldarel.chataiapp.utils.SPUtilsT;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * Starts the stand-in backend before the app's first request, and drives the app as a user does.
 */
public abstract class AppTest {

    protected static final StandInServer server = StandInServer.start();

    /** Idles the main looper, where every answer arrives, until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Taps a view and lets the main looper run what the tap posted. */
    protected static void click(android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The i-th row a list shows, once loaded and laid out. */
    protected static android.view.View row(androidx.recyclerview.widget.RecyclerView list, int i) {
        waitFor(() -> list.getChildCount() > i);
        return list.getChildAt(i);
    }

    protected static String text(Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String lastToast() {
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the next started activity, checks it is of the given class, and starts it. */
    protected static <T extends Activity> T open(Class<T> kind) {
        Intent[] intent = new Intent[1];
        waitFor(() -> (intent[0] = nextStarted()) != null);
        assertEquals(kind.getName(), intent[0].getComponent().getClassName());
        return Robolectric.buildActivity(kind, intent[0]).setup().get();
    }

    /** MainActivity with the given tab chosen. */
    protected static MainActivity tab(int tab) {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        click(main.findViewById(tab));
        return main;
    }

    /** Makes a phone's user a member at the stand-in, as a paid order would. */
    protected static void member(String phone) {
        server.userByPhone(phone).setIsVip(1);
        server.userByPhone(phone).setVipExpTime(new java.util.Date());
    }

    protected static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Closes a countdown popup as the back key does, and checks that its countdown stands still. */
    protected static void closeStopsCountdown(PopupWindow popup, int id) {
        android.widget.TextView countdown = popup.getContentView().findViewById(id);
        waitFor(() -> countdown.getText().toString().startsWith("倒计时20:20:1"));
        popup.dismiss();
        String left = countdown.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(left, countdown.getText().toString());
    }

    protected static String token() {
        return SPUtilsT.get(AppContent.context, "token", "");
    }

    /** Logs in by phone code through LoginActivity. */
    protected static LoginActivity login(String phone) {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        click(login.findViewById(R.id.login_btn_wx_qh));
        ((EditText) login.findViewById(R.id.phone_text)).setText(phone);
        click(login.findViewById(R.id.hqyzm_btn));
        waitFor(() -> server.codeFor(phone) != null);
        ((EditText) login.findViewById(R.id.yzm_text)).setText(server.codeFor(phone));
        click(login.findViewById(R.id.radioButton));
        click(login.findViewById(R.id.login_btn));
        waitFor(login::isFinishing);
        assertNotNull(server.userByPhone(phone));
        return login;
    }
}
