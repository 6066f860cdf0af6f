/*
 * Screen width in pixels, taken from the display metrics of the context's resources.
 */
package com.eldarel.chataiapp.utils;

import android.content.Context;

public class HnDimenUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
