/*
 * Drives an on-screen keyboard that types into one EditText instead of using the system input
 * method. The constructor loads a numeric layout and a letter layout, shows the numeric one in the
 * given MyKeyboardView with key previews off, and sends every key to the listener. The listener's
 * onKey either edits the field's text at the cursor or switches layouts. The shift flag isUpper is
 * shared by the shift key, the mode key and the default typing branch, and only the letter layout
 * displays it. A Clear callback passed in through setChear is run by the clear-all key.
 */
package com.eldarel.chataiapp.view;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.eldarel.chataiapp.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CustomKeyboard {
    private MyKeyboardView mKeyboardView;
    private Keyboard mKeyboard;
    /**
     * Letter layout. The numeric layout in mKeyboard is the one shown first, and only this letter
     * layout is ever given setShifted.
     */
    private Keyboard mKeyboard1;
    private EditText mEdittext;
    /**
     * Shift state used when typing letters. It starts lowercase and is kept when the layouts are
     * switched.
     */
    private boolean isUpper = false;
    private Clear chear;


    public CustomKeyboard(Context context, MyKeyboardView mKeyboardView, EditText mEdittext) {
        this.mEdittext = mEdittext;
        //创建键盘
        this.mKeyboard = new Keyboard(context, R.xml.keyboard);
        mKeyboard1 = new Keyboard(context, R.xml.letter);
        //获取屏幕上得键盘控件并把键盘数据装入它
        this.mKeyboardView = mKeyboardView;
        this.mKeyboardView.setContext(context);
        this.mKeyboardView.setKeyboard(mKeyboard);
        this.mKeyboardView.setPreviewEnabled(false);
        //向键盘控件添加事件监听
        this.mKeyboardView.setOnKeyboardActionListener(actionListener);

    }

    //显示键盘
    public void showKeyboard() {
        if(this.mKeyboardView.getVisibility() != View.VISIBLE) {
            this.mKeyboardView.setVisibility(View.VISIBLE);
        }

    }

    //隐藏键盘
    public void hideKeyboard() {
        if(this.mKeyboardView.getVisibility() == View.VISIBLE) {
            // GONE rather than INVISIBLE, so the keyboard also gives up its space in the layout.
            this.mKeyboardView.setVisibility(View.GONE);
        }

    }

    //键盘是否显示
    public boolean isShowKeyboard() {
        return this.mKeyboardView.getVisibility() == View.VISIBLE;
    }


    //实现OnKeyboardActionListener接口
    private KeyboardView.OnKeyboardActionListener actionListener = new KeyboardView.OnKeyboardActionListener() {
        /*这里传入得是用于监听的键值类型，可以由布局中xml文件定义得，例如Android:codes = “-5”，
         *不同的键码可以执行同一段代码
         * */
        @Override
        public void onKey(int codes, int[] keyCodes) {
            //得到当前编辑框中得内容
            Editable editable = mEdittext.getText();
            //获得当前光标位置
            int start = mEdittext.getSelectionStart();

            // Deletes the single character before the cursor, e.g. text 123 with the cursor at 2
            // becomes 13. With the cursor at 0 or an empty field nothing changes.
            if(codes == Keyboard.KEYCODE_DELETE) { //删除，这里传入的codes一定是keyboard.xml文件中得Android:codes="-5"定义的哟
                if(editable != null && editable.length() > 0) {

                    if(start > 0) {
                        editable.delete(start - 1, start);
                    }
                }
            } else if(codes == 123321) { //这个键是开发者定义的（随便定义，不能跟其它布局文件中得键码值重复）
                editable.insert(start, "");
            } else if(codes == Keyboard.KEYCODE_SHIFT) {     //大小写切换
                // Both branches do the same thing: flip isUpper, push it to the letter layout so
                // its shift key is drawn differently, and redraw all keys. The next letter typed
                // follows the new state.
                if(isUpper) {
                    isUpper = !isUpper;
                    mKeyboard1.setShifted(isUpper);          //这或便键盘图标会反生改变
                    mKeyboardView.invalidateAllKeys();
                } else {
                    isUpper = !isUpper;
                    mKeyboard1.setShifted(isUpper);
                    mKeyboardView.invalidateAllKeys();
                }
            } else if(codes == Keyboard.KEYCODE_MODE_CHANGE) {     //大小写切换并切回数字键盘
                // Flips the shift state just as the shift key does, then puts the numeric layout
                // back. The flag is kept, so going back to letters shows the flipped state.
                if(isUpper) {
                    isUpper = !isUpper;
                    mKeyboard1.setShifted(isUpper);
                    mKeyboardView.invalidateAllKeys();
                    mKeyboardView.setKeyboard(mKeyboard);
                } else {
                    isUpper = !isUpper;
                    mKeyboard1.setShifted(isUpper);
                    mKeyboardView.invalidateAllKeys();
                    mKeyboardView.setKeyboard(mKeyboard);
                }
            } else if(codes == 9995) { //清除
                // Empties the field without running the Clear callback, unlike code 1010.
                mEdittext.setText("");

            } else if(codes == 9994) { //.光标往前移动
                if(start > 0) {
                    // Moves the cursor one place left. At position 0 it stays where it is.
                    mEdittext.setSelection(start - 1);
                }
            } else if(codes == 9996) { //光标往后移动键，不做处理
            } else if(codes == 1000) {
                hideKeyboard();
            } else if(codes == 1010) {
                //清空以输入的输入框
                mEdittext.setText("");
                //清空搜索内容集合
                chear.clear();
            } else if(codes == 1020) {
                //切换字母键盘
                mKeyboardView.setKeyboard(mKeyboard1);
            } else if(codes == 1030) {
                hideKeyboard();
            } else if(codes == 0) {//键盘添000
                // Codes 0, 300, 2, 600 and 601 insert fixed digit strings. They must be checked
                // before the default branch, which would cast the code to a single char.
                editable.insert(start, "000");
            } else if(codes == 300) {//键盘添300
                editable.insert(start, "300");
            } else if(codes == 2) {//键盘添002
                editable.insert(start, "002");
            } else if(codes == 32) {//键盘添空格
                // The space is inserted here because the default branch trims its string, which
                // would turn code 32 into an empty insert.
                String res = " ";
                editable.insert(start, res);
            } else if(codes == 600) {//键盘添600
                editable.insert(start, "600");
            } else if(codes == 601) {//键盘添601
                editable.insert(start, "601");
            } else {
                //其它键直接输入对应字符
                String stringCodes = String.valueOf((char) codes).trim();
                // Only a single ASCII letter has its case changed: with isUpper true, code 97
                // inserts "A". Digits and symbols go in unchanged.
                if(isWord(stringCodes)) {
                    if(isUpper) {
                        stringCodes = stringCodes.toUpperCase(); //将录入的字母转为大写
                    } else {
                        stringCodes = stringCodes.toLowerCase();
                    }
                }
                editable.insert(start, stringCodes);        //输入键盘值

            }
        }

    /*判断是否是字母*/

        private boolean isWord(String stringCodes) {
            // matches() requires the whole string to be one letter, so an empty string left after
            // trim fails and is inserted as is.
            Pattern p = Pattern.compile("[a-zA-Z]");
            Matcher m = p.matcher(stringCodes);
            return m.matches();
        }

        @Override
        public void onPress(int i) {

        }


        @Override
        public void onRelease(int i) {

        }

        @Override
        public void onText(CharSequence charSequence) {

        }

        @Override
        public void swipeLeft() {

        }

        @Override
        public void swipeRight() {

        }

        @Override
        public void swipeDown() {

        }

        @Override
        public void swipeUp() {

        }
    };

    /**
     * Registers the callback used by code 1010. A later call replaces the earlier callback.
     */
    public void setChear(Clear chear) {
        this.chear = chear;
    }

    public interface Clear {
        void clear();
    }
}
