/*
 * Drives the launch screen OpenAdActivity and then MainActivity's tabs. On first launch a consent
 * popup appears; agreeing stores "tyxy" in SPUtilsT and starts a three-step countdown that opens
 * MainActivity, while declining finishes the screen. The server's appVer and appUpd fields decide
 * whether an update dialog appears and whether it is forced, and sameVersion() restores them after
 * each test. The last test checks that each tab shows exactly one of four fragments and that
 * fragments pile up as tabs are visited.
 */
package com.eldarel.chataiapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.eldarel.chataiapp.activity.WebViewActivity;
import com.eldarel.chataiapp.fragment.ChuangZuoFragment;
import com.eldarel.chataiapp.fragment.HomeFragment;
import com.eldarel.chataiapp.fragment.WoDeFragment;
import com.eldarel.chataiapp.fragment.ZhuLiFragment;
import com.eldarel.chataiapp.utils.SPUtilsT;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.LinkedHashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends AppTest {

    /**
     * Resets the server's version fields after each test, so a test that advertises a newer
     * version does not bring up update dialogs in later tests.
     */
    @After
    public void sameVersion() {
        server.appVer = "2.0.12";
        server.appUpd = 0;
    }

    @Test
    public void firstLaunchAgreesThenCountsIntoMain() {
        // With empty preferences the skip button stays hidden, the consent popup appears, and no
        // update dialog is shown.
        OpenAdActivity activity = Robolectric.setupActivity(OpenAdActivity.class);
        Button skip = activity.findViewById(R.id.skipBtn);
        assertEquals(android.view.View.GONE, skip.getVisibility());
        waitFor(() -> latestPopup() != null);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        latestPopup().getContentView().findViewById(R.id.pop_xy_ty).performClick();
        assertEquals("1", SPUtilsT.get(AppContent.context, "tyxy", ""));
        // Records every skip label seen while waiting for MainActivity. The set keeps each label
        // once, so the check only needs the countdown to have shown 3, 2 and 1 at some point.
        Set<String> seen = new LinkedHashSet<>();
        Intent[] main = new Intent[1];
        waitFor(() -> {
            seen.add(skip.getText().toString());
            return (main[0] = nextStarted()) != null;
        });
        assertEquals(MainActivity.class.getName(), main[0].getComponent().getClassName());
        assertTrue(seen.toString(), seen.containsAll(Set.of("跳过(3)", "跳过(2)", "跳过(1)")));
    }

    @Test
    public void laterLaunchCountsAtOnceAndSkipOpensMain() {
        // With consent already stored, no popup appears and the countdown, with the skip button
        // visible, begins straight away.
        SPUtilsT.put(AppContent.context, "tyxy", "1");
        OpenAdActivity activity = Robolectric.setupActivity(OpenAdActivity.class);
        Button skip = activity.findViewById(R.id.skipBtn);
        waitFor(() -> skip.getVisibility() == android.view.View.VISIBLE);
        assertNull(latestPopup());
        // Skip opens MainActivity at once, and the countdown still opens a second one later.
        click(skip);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The countdown goes on to open MainActivity too.
        open(MainActivity.class);
    }

    @Test
    public void consentLinksOpenPagesAndDeclineCloses() {
        OpenAdActivity activity = Robolectric.setupActivity(OpenAdActivity.class);
        waitFor(() -> latestPopup() != null);
        PopupWindow popup = latestPopup();
        Spanned text = (Spanned) ((TextView) popup.getContentView().findViewById(R.id.pop_xy_content)).getText();
        // Each entry gives the bracketed link text, the expected page title, and the page file the
        // url extra must end with.
        String[][] links = {{"《用户协议》", "用户协议", "yhxy.html"}, {"《隐私政策》", "隐私政策", "yszc.html"}};
        for (String[] link : links) {
            // A tap runs the first ClickableSpan at the tapped offset.
            int at = text.toString().indexOf(link[0]) + 1;
            text.getSpans(at, at, ClickableSpan.class)[0].onClick(popup.getContentView());
            WebViewActivity page = open(WebViewActivity.class);
            assertEquals(link[1], ((TextView) page.findViewById(R.id.title)).getText().toString());
            assertEquals("http://www.company.example/" + link[2], page.getIntent().getStringExtra("url"));
        }
        // Declining finishes the launch screen and stores no consent.
        popup.getContentView().findViewById(R.id.pop_xy_bty).performClick();
        assertTrue(activity.isFinishing());
        assertEquals("", SPUtilsT.get(AppContent.context, "tyxy", ""));
    }

    @Test
    public void newerVersionAsksToUpdate() {
        // A newer version with the forced flag set: the negative button opens the apk download
        // through ACTION_VIEW, and the positive button finishes the app.
        server.appVer = "2.0.13";
        server.appUpd = 1;
        OpenAdActivity forced = Robolectric.setupActivity(OpenAdActivity.class);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        Intent apk = nextStarted();
        assertEquals(Intent.ACTION_VIEW, apk.getAction());
        assertTrue(apk.getDataString().endsWith("chataiapp-2.0.13.apk"));
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(forced.isFinishing());

        // Without the forced flag, the positive button only closes the dialog and launch goes on
        // to the consent popup. The reset makes the wait below see the new dialog, not the earlier
        // one.
        server.appUpd = 0;
        ShadowAlertDialog.reset();
        OpenAdActivity optional = Robolectric.setupActivity(OpenAdActivity.class);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(optional.isFinishing());
        waitFor(() -> latestPopup() != null);
    }

    @Test
    public void mainSwitchesFourFragmentsWithTabs() {
        // Tab fragments are added on first visit, so after i+1 tabs have been clicked there are
        // i+1 of them, and only the one for the current tab is visible.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        int[] tabs = {R.id.main_tab_home, R.id.main_tab_chuangzuo, R.id.main_tab_zhuli, R.id.main_tab_wode};
        Class<?>[] kinds = {HomeFragment.class, ChuangZuoFragment.class, ZhuLiFragment.class, WoDeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            int tabFragments = 0;
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // Comparing packages counts only the app's own fragment classes and leaves out any
                // other fragments the manager holds.
                if (f.getClass().getPackage() == HomeFragment.class.getPackage()) {
                    tabFragments++;
                    assertEquals(kinds[i].isInstance(f), !f.isHidden());
                }
            }
            assertEquals(i + 1, tabFragments);
            assertTrue(main.findViewById(tabs[i]).isSelected());
        }
    }
}
