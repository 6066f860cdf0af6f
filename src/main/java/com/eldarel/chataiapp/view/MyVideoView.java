/*
 * Video view that ignores the limits set by its parent and always measures itself to the full
 * default display size. The video area therefore fills the screen, e.g. 1080 by 1920 on such a
 * display, whatever size the layout asks for.
 */
package com.eldarel.chataiapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.VideoView;

public class MyVideoView extends VideoView {

    public MyVideoView(Context context) {
        super(context);
    }

    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        WindowManager window= (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

        setMeasuredDimension(window.getDefaultDisplay().getWidth(),window.getDefaultDisplay().getHeight());
    }
}
