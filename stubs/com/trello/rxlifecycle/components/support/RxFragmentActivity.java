/*
 * Stand-in for RxLifecycle's RxFragmentActivity: the served one is built on the old support
 * library, while this app is androidx. The app uses none of its lifecycle binding.
 */
package com.trello.rxlifecycle.components.support;

import androidx.fragment.app.FragmentActivity;

public class RxFragmentActivity extends FragmentActivity {
}
