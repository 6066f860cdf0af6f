package com.eldarel.chataiapp.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.ImageButton;
import android.widget.TextView;

/**
 * Types a text into a TextView one character at a time, then tells showComplete. A new typing
 * replaces the running one; stop ends it. Views change on the main thread only.
 */
public class TextShowUtil {

    public static Thread thread;
    public static boolean stop;

    public TextShowUtil(TextView textView, String text, int millisPerChar,
                        TextShowUtilInterface showUtilInterface, ImageButton copyButton) {
        Handler main = new Handler(Looper.getMainLooper());
        stop = false;
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                final Thread self = Thread.currentThread();
                for (int i = 1; i <= text.length(); i++) {
                    if (stop || thread != self) {
                        return;
                    }
                    final String shown = text.substring(0, i);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            // A step posted just before a stop or a newer typing is dropped.
                            if (!stop && thread == self) {
                                textView.setText(shown);
                            }
                        }
                    });
                    try {
                        Thread.sleep(millisPerChar);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        showUtilInterface.showComplete(copyButton);
                    }
                });
            }
        });
        thread.start();
    }

    public interface TextShowUtilInterface {
        void showComplete(ImageButton copyButton);
    }
}
