/*
 * The timer field doubles as the running flag. It is null before the first start() and becomes
 * null again once onFinish has restored the saved text and enabled the button, which is what
 * isFinish reports.
 */
package com.eldarel.chataiapp.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The send-code button: start() counts 60 seconds down on it, disabled meanwhile, then brings its
 * own text back.
 */
public class CountDownButton extends Button {

    private CountDownTimer timer;

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isFinish() {
        return timer == null;
    }

    public void start() {
        final CharSequence text = getText();
        setEnabled(false);
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up: with 59,400 ms left, (59400 + 999) / 1000 = 60, so the button shows
                // 60 followed by the seconds suffix.
                setText((millisUntilFinished + 999) / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                timer = null;
                setText(text);
                setEnabled(true);
            }
        }.start();
    }
}
