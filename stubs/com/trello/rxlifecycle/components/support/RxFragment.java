/*
 * Stand-in for RxLifecycle's RxFragment: the served one is built on the old support library,
 * while this app is androidx. The app uses none of its lifecycle binding.
 */
package com.trello.rxlifecycle.components.support;

import androidx.fragment.app.Fragment;

public class RxFragment extends Fragment {
}
