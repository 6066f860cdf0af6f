package com.eldarel.chataiapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.eldarel.chataiapp.fragment.ChuangZuoFragment;
import com.eldarel.chataiapp.fragment.HomeFragment;
import com.eldarel.chataiapp.fragment.WoDeFragment;
import com.eldarel.chataiapp.fragment.ZhuLiFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherStartsWithSkipButtonHidden() {
        OpenAdActivity activity = Robolectric.setupActivity(OpenAdActivity.class);
        assertEquals(View.GONE, activity.findViewById(R.id.skipBtn).getVisibility());
    }

    @Test
    public void mainSwitchesFourFragmentsWithTabs() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        int[] tabs = {R.id.main_tab_home, R.id.main_tab_chuangzuo, R.id.main_tab_zhuli, R.id.main_tab_wode};
        Class<?>[] kinds = {HomeFragment.class, ChuangZuoFragment.class, ZhuLiFragment.class, WoDeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                assertEquals(kinds[i].isInstance(f), !f.isHidden());
            }
            assertTrue(main.findViewById(tabs[i]).isSelected());
        }
        assertEquals(4, main.getSupportFragmentManager().getFragments().size());
        main.findViewById(R.id.main_tab_home).performClick();
        assertFalse(main.getSupportFragmentManager().getFragments().get(0).isHidden());
    }
}
