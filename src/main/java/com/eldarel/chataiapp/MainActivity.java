/*
 * Keeps a single instance of each of the four tab fragments for the activity's life, so a tab
 * keeps its state while it is hidden. intView links each button to showTab with its index and
 * opens tab 0. showTab builds one transaction that changes the fragments and sets each button's
 * selected state. initPresenter returns an empty presenter, and doNext does nothing.
 */
package com.eldarel.chataiapp;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.eldarel.chataiapp.base.BaseActivity;
import com.eldarel.chataiapp.base.BasePresenter;
import com.eldarel.chataiapp.fragment.ChuangZuoFragment;
import com.eldarel.chataiapp.fragment.HomeFragment;
import com.eldarel.chataiapp.fragment.WoDeFragment;
import com.eldarel.chataiapp.fragment.ZhuLiFragment;

/**
 * The main screen: Home, Creation, Assistants and Me under four tab buttons. A tab's fragment is
 * added the first time it is chosen, then shown and hidden with the others.
 */
public class MainActivity extends BaseActivity {

    /**
     * Order matters: index i here is the fragment for tab button i in tabs, and showTab relies on
     * both arrays having the same length.
     */
    private final Fragment[] fragments = {
            new HomeFragment(), new ChuangZuoFragment(), new ZhuLiFragment(), new WoDeFragment()};
    private View[] tabs;

    @Override
    public BasePresenter initPresenter() {
        return new BasePresenter() {};
    }

    @Override
    protected int getResLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void intView() {
        tabs = new View[]{findViewById(R.id.main_tab_home), findViewById(R.id.main_tab_chuangzuo),
                findViewById(R.id.main_tab_zhuli), findViewById(R.id.main_tab_wode)};
        for (int i = 0; i < tabs.length; i++) {
            // A copy of i that the anonymous listener can capture, because a lambda or inner class
            // needs an effectively final value.
            final int index = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(index);
                }
            });
        }
        showTab(0);
    }

    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // A fragment that has never been added is left out of the transaction, so hiding only
        // touches fragments that already exist.
        for (int i = 0; i < fragments.length; i++) {
            if (i == index) {
                if (fragments[i].isAdded()) {
                    transaction.show(fragments[i]);
                } else {
                    transaction.add(R.id.main_content, fragments[i]);
                }
            } else if (fragments[i].isAdded()) {
                transaction.hide(fragments[i]);
            }
            tabs[i].setSelected(i == index);
        }
        // commitNow applies the transaction at once, so isAdded is already true on the next tap
        // and a quick second tap shows the fragment instead of adding it twice.
        transaction.commitNow();
    }

    @Override
    public void doNext(long number) {

    }
}
