/*
 * Builds a payment password keypad entirely in code and shows it as a full-screen PopupWindow over
 * an Activity. The constructor stores the activity and hint, setListener stores a KeypadListener,
 * and showKeypad does all the work. showKeypad lays out the field and keys, finds them again by
 * id, attaches one listener object per key (each given this keypad), and relabels the ten digit
 * keys with a random permutation from shuffleDigits. Fields without a modifier (passwordField,
 * editable, listener, the digit buttons, popupWindow) have package access, so other classes in
 * this package, such as those key listeners, can reach them.
 */
package com.lanmevia.sdk.activity.keypad;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmevia.sdk.activity.utils.DisplayUtils;
import com.mangofun.iamasinger1.lenovo.R;

import java.lang.reflect.Method;
import java.util.Random;

/**
 * 一键支付 安全键盘
 *
 * @see android.app.Activity
 */
public final class SecureKeypad {
    /**
     * 当前Activity
     */
    private Activity activity;
    /**
     * 安全键盘的根View
     */
    private View rootView;
    //密码框
    EditText passwordField;
    /**
     * 输入框连接的Editable（可编辑的字符串）
     */
    Editable editable;
    String text;
    /**
     * 监听接口
     */
    KeypadListener listener;
    //0-9数字，删除、清空、确定按钮
    Button button0, button1, button2, button3, button4,
            button5, button6, button7, button8, button9;
    /**
     * Private keys for delete, clear and confirm; like the digit fields they stay null until
     * showKeypad looks them up from rootView.
     */
    private Button deleteButton, clearButton, confirmButton;
    /**
     * 已输入的密码
     */
    private String password = new String();
    /**
     * 填写密码的最大长度
     */
    private int maxLength = 50;
    /**
     * 输入框提示信息,默认空
     */
    private String hint = new String();
    /**
     * PopupWindow这个类用来实现一个弹出框
     */
    PopupWindow popupWindow;

    /**
     * 新建安全键盘
     *
     * @param activity
     * @param hint
     * @see Activity
     */
    public SecureKeypad(Activity activity, String hint) {
        this.activity = activity;
        this.hint = hint;
        // The constructor replaces the field default of 50 with 3, so the LengthFilter applied in
        // showKeypad caps the field at 3 characters. The hint must be non-null, because showKeypad
        // calls hint.length().
        this.maxLength = 3;
    }

    /**
     * 设置按键监听
     *
     * @param listener
     */
    public final void setListener(final KeypadListener listener) {
        // Only stores the reference, replacing any earlier listener; showKeypad itself never reads
        // it, so this may be called before or after the keypad is shown.
        this.listener = listener;
    }


    /**
     * 初始化键盘数字
     *
     * @return
     */
    private static int[] shuffleDigits() {
        // Returns a permutation of 0-9 by rejection sampling: draw a digit, retry until it is not
        // already in the array. Zero needs its own rule because every unfilled slot already holds
        // 0, so a drawn 0 would always look like a duplicate.
        Random rand = new Random();
        int[] digits = new int[10];
        // first stays true until 0 has been placed; after that, any 0 drawn is rejected like any
        // other repeat.
        boolean first = true;
        boolean unique = false;
        for (int i = 0; i < 10; i++) {
            boolean retry = true;
            while (retry) {
                int temp = rand.nextInt(10);
                // 数组默认值为0，第一次抽到0时当前位置保留0
                if (temp == 0 && first) {
                    // Ending the retry loop without a write leaves digits[i] at its default 0,
                    // which is how 0 gets placed. Example: if the draws for i = 0 are 4, then for
                    // i = 1 are 0, the array begins [4, 0, ...].
                    first = false;
                    retry = false;
                }
                // unique ends up true only if no element equals temp; with temp = 0 this is always
                // false because the current slot i is still 0.
                for (int j : digits) { //for循环数组中数据
                    if (temp == j) {
                        unique = false;
                        break;
                    }
                    unique = true;
                }
                // The break here leaves the while loop directly, so retry does not need clearing
                // for nonzero digits. If every nonzero digit is already used, only a 0 draw with
                // first still true can end the loop, so the last slot is guaranteed to resolve.
                if (unique) { //将随机数放进数组digit
                    digits[i] = temp;
                    break;
                }
            }
        }
        // Index i holds the label for button i; each digit appears exactly once.
        return digits;
    }


    /**
     * 显示键盘并赋值
     *
     * @param password 密码
     *                 输入框连接显示输入的密码
     */
    public final void showKeypad(String password) {
        // password must be non-null, since its length is checked before back-filling the field.
        // Each call builds a new view tree and a new PopupWindow.
        this.password = password;
        DisplayUtils.init(this.activity);
        //初始化安全键盘
        Activity mContext = this.activity;
        // 创建布局主体
        LinearLayout mainLayout = new LinearLayout(mContext);
        // ALIGN_PARENT_BOTTOM keeps the keypad at the bottom of the RelativeLayout that fills the
        // popup; the area above it shows the parent background.
        RelativeLayout.LayoutParams mainParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        mainParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Margins and padding here are raw pixels, unlike the stroke and corner radius, which are
        // converted from dp.
        mainParams.setMargins(24, 0, 24, 24);
        LayoutParams lineParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        mainLayout.setPadding(10, 10, 10, 10);
        mainLayout.setLayoutParams(mainParams);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        {
            // 设置背景层次
            int[] colors = {Color.parseColor("#91979c"), Color.parseColor("#697076"), Color.parseColor("#2d343c")};
            // Three-stop vertical gradient drawn behind the title, field and keys, with a 1dp
            // border and 6dp rounded corners.
            GradientDrawable background = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
            background.setShape(GradientDrawable.RECTANGLE);
            background.setStroke(DisplayUtils.dpToPx(mContext, 1), Color.parseColor("#212a37"));
            background.setCornerRadius(DisplayUtils.dpToPx(mContext, 6));
            mainLayout.setBackgroundDrawable(background);
        }
        // 标题
        TextView titleText = new TextView(mContext);
        titleText.setText("一键支付安全键盘");
        titleText.setTextSize(20);
        titleText.setTextColor(Color.parseColor("#d4dce3"));
        titleText.setPadding(5, 5, 3, 3);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        mainLayout.addView(titleText, titleParams);
        // 文本显示
        EditText passwordInput = new EditText(mContext);
        passwordInput.setHint("请输入密码");
        // This id is the only link to the field: it is read back with findViewById into
        // passwordField, so it must match that lookup and differ from the key ids.
        passwordInput.setId(R.style.com_lenovo_lsf_dialogactivitytheme);
        passwordInput.setSingleLine();
        passwordInput.setTextSize(16);

        // Password variation masks the characters shown in the field.
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        LinearLayout.LayoutParams passwordParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        mainLayout.addView(passwordInput, passwordParams);

        // line 1
        LinearLayout line1 = new LinearLayout(mContext);
        LayoutParams line1Params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        line1.setLayoutParams(line1Params);
        line1.setOrientation(LinearLayout.HORIZONTAL);
        // line2
        LinearLayout line2 = new LinearLayout(mContext);
        LayoutParams line2Params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        line2.setLayoutParams(line2Params);
        line2.setOrientation(LinearLayout.HORIZONTAL);
        // line3
        LinearLayout line3 = new LinearLayout(mContext);
        LayoutParams line3Params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        line3.setLayoutParams(line3Params);
        line3.setOrientation(LinearLayout.HORIZONTAL);
        // line4
        LinearLayout line4 = new LinearLayout(mContext);
        LayoutParams line4Params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        line4.setLayoutParams(line4Params);
        line4.setOrientation(LinearLayout.HORIZONTAL);
        // 创建键盘布局，0-9（顺序虽为随机，但按键值固定）
        Button button0 = new Button(mContext), button1 = new Button(mContext), button2 = new Button(mContext), button3 = new Button(mContext),
                button4 = new Button(mContext), button5 = new Button(mContext), button6 = new Button(mContext), button7 = new Button(mContext),
                button8 = new Button(mContext), button9 = new Button(mContext), deleteBtn = new Button(mContext), clearBtn = new Button(mContext),
                okBtn = new Button(mContext);
        // Each key's id must equal the one passed to findViewById for the same field below, and
        // all ids in the tree must differ. Otherwise findViewById returns the first match and the
        // wrong key gets the wrong listener.
        button0.setId(com.mangofun.iamasinger.R.style.umeng_socialize_dialog_animations);
        button0.setText("0");
        button0.setTextSize(20);
        button0.setBackgroundDrawable(KeypadDrawables.digitKeyBackground(mContext));
        // One params object, weight 1 and width 0, is shared by all ten digit keys, so they split
        // the row width evenly.
        LinearLayout.LayoutParams button0Params = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
        button0Params.weight = 1.0f;
        button0Params.setMargins(3, 3, 3, 3);
        line1.addView(button0, button0Params);

        button1.setId(com.mangofun.iamasinger.R.style.AppBaseTheme);
        button1.setText("1");
        button1.setTextSize(20);
        button1.setBackgroundDrawable(KeypadDrawables.digitKeyBackground(mContext));
        // Row 1 holds keys 0-3 and row 2 holds keys 4-7, four weight-1 keys each, giving every row
        // a total weight of 4.
        line1.addView(button1, button0Params);
        button2.setId(com.mangofun.iamasinger.R.style.AppTheme);
        button2.setText("2");
        button2.setTextSize(20);
        button2.setBackgroundDrawable(KeypadDrawables.digitKeyBackground(mContext));
        line1.addView(button2, button0Params);
        button3.setId(com.mangofun.iamasinger.R.style.umeng_socialize_action_bar_itemlayout);
        button3.setText("3");
        button3.setTextSize(20);
        button3.setBackgroundDrawable(KeypadDrawables.digitKeyBackground(mContext));
        line1.addView(button3, button0Params);
        button4.setId(com.mangofun.iamasinger.R.style.umeng_socialize_action_bar_item_tv);
        button4.setText("4");
        button4.setTextSize(20);
        button4.setBackgroundDrawable(KeypadDrawables.digitKeyBackground(mContext));
        button5.setId(com.mangofun.iamasinger.R.style.umeng_socialize_popup_dialog_anim);
        button5.setText("5");
        button5.setTextSize(20);
        button5.setBackgroundDrawable(KeypadDrawables.digitKeyBackground(mContext));
        button6.setId(com.mangofun.iamasinger.R.style.umeng_socialize_popup_dialog);
        button6.setText("6");
        button6.setTextSize(20);
        button6.setBackgroundDrawable(KeypadDrawables.digitKeyBackground(mContext));
        button7.setId(com.mangofun.iamasinger.R.style.umeng_socialize_dialog_anim_fade);
        button7.setText("7");
        button7.setTextSize(20);
        button7.setBackgroundDrawable(KeypadDrawables.digitKeyBackground(mContext));
        line2.addView(button4, button0Params);
        line2.addView(button5, button0Params);
        line2.addView(button6, button0Params);
        line2.addView(button7, button0Params);
        button8.setId(com.mangofun.iamasinger.R.style.umeng_socialize_shareboard_animation);
        button8.setText("8");
        button8.setTextSize(20);
        button8.setBackgroundDrawable(KeypadDrawables.digitKeyBackground(mContext));
        button9.setId(com.mangofun.iamasinger.R.style.Theme_UMDialog);
        button9.setText("9");
        button9.setTextSize(20);
        button9.setBackgroundDrawable(KeypadDrawables.digitKeyBackground(mContext));
        deleteBtn.setId(com.mangofun.iamasinger.R.style.Theme_UMDefault);
        deleteBtn.setText("删除");
        deleteBtn.setTextSize(20);
        deleteBtn.setBackgroundDrawable(KeypadDrawables.functionKeyBackground(mContext));
        line3.addView(button8, button0Params);
        line3.addView(button9, button0Params);
        LinearLayout.LayoutParams deleteParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
        // Weight 2 makes delete as wide as two digits: row 3 is 8 + 9 + delete = 1 + 1 + 2 = 4,
        // matching the other rows so the columns line up.
        deleteParams.weight = 2.0f;
        deleteParams.setMargins(3, 3, 3, 3);
        line3.addView(deleteBtn, deleteParams);

        clearBtn.setId(com.mangofun.iamasinger.R.style.umeng_socialize_divider);
        clearBtn.setText("清空");
        clearBtn.setTextSize(20);
        clearBtn.setBackgroundDrawable(KeypadDrawables.functionKeyBackground(mContext));
        okBtn.setId(com.mangofun.iamasinger.R.style.umeng_socialize_list_item);
        okBtn.setText("确定");
        okBtn.setTextSize(20);
        okBtn.setBackgroundDrawable(KeypadDrawables.functionKeyBackground(mContext));
        // Clear and confirm reuse the weight-2 params, so row 4 is 2 + 2 = 4 and each button spans
        // two digit columns.
        line4.addView(clearBtn, deleteParams);
        line4.addView(okBtn, deleteParams);
        mainLayout.addView(line1, lineParams);
        mainLayout.addView(line2, lineParams);
        mainLayout.addView(line3, lineParams);
        mainLayout.addView(line4, lineParams);


        // Outer container that the popup fills; its background covers the screen above the keypad.
        RelativeLayout parentView = new RelativeLayout(mContext);
        {
            // 设置背景层次
            parentView.setBackgroundDrawable(KeypadDrawables.popupBackground());
        }
        parentView.addView(mainLayout);
        rootView = parentView;
        // Looks the field up again through rootView; this returns the same EditText built above,
        // because the id set on it is used here.
        passwordField = rootView.findViewById(R.style.com_lenovo_lsf_dialogactivitytheme);
        // Not focusable, so touches do not open the system keyboard. Text reaches the field only
        // through code, for example the key listeners.
        passwordField.setFocusable(false);

        // 已输入的密码回填
        if (password.length() > 0) {
            // Puts the cursor after the back-filled text so that later edits apply at the end.
            passwordField.setText(password);
            passwordField.setSelection(password.length());
        }

        // Replaces any earlier filters; text set programmatically through the Editable is also cut
        // to maxLength.
        passwordField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(this.maxLength)});
        // 使输入框 隐藏输入法
        EditText input = passwordField;
        Class<? extends EditText> cls = input.getClass();
        Method setShowSoftInputOnFocus;
        Class<?>[] args = new Class[1];
        args[0] = boolean.class;
        try {
            // Reflection via getMethod, with every exception swallowed, means that if this public
            // method is absent or fails, the keypad is still shown and only the focusable flag
            // keeps the keyboard away.
            setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus", args);
            setShowSoftInputOnFocus.setAccessible(true);
            setShowSoftInputOnFocus.invoke(input, Boolean.valueOf(false));
        } catch (Exception e) {

        }

        // Keeps the field's Editable in a package-visible field so other classes in this package
        // can edit the shown text directly.
        editable = passwordField.getEditableText(); //获得editable的实例
        //设置提示
        if (this.hint.length() != 0) {
            // A non-empty hint replaces the default prompt; an empty one keeps it.
            this.passwordField.setHint(this.hint);
        }
        // Fills the fields from the tree instead of using the local buttons. This only works if
        // every id lookup above matches its setId call; a missing id would give null and the
        // setOnClickListener calls would throw.
        this.button0 = rootView.findViewById(com.mangofun.iamasinger.R.style.umeng_socialize_dialog_animations);
        this.button1 = rootView.findViewById(com.mangofun.iamasinger.R.style.AppBaseTheme);
        this.button2 = rootView.findViewById(com.mangofun.iamasinger.R.style.AppTheme);
        this.button3 = rootView.findViewById(com.mangofun.iamasinger.R.style.umeng_socialize_action_bar_itemlayout);
        this.button4 = rootView.findViewById(com.mangofun.iamasinger.R.style.umeng_socialize_action_bar_item_tv);
        this.button5 = rootView.findViewById(com.mangofun.iamasinger.R.style.umeng_socialize_popup_dialog_anim);
        this.button6 = rootView.findViewById(com.mangofun.iamasinger.R.style.umeng_socialize_popup_dialog);
        this.button7 = rootView.findViewById(com.mangofun.iamasinger.R.style.umeng_socialize_dialog_anim_fade);
        this.button8 = rootView.findViewById(com.mangofun.iamasinger.R.style.umeng_socialize_shareboard_animation);
        this.button9 = rootView.findViewById(com.mangofun.iamasinger.R.style.Theme_UMDialog);
        this.deleteButton = rootView.findViewById(com.mangofun.iamasinger.R.style.Theme_UMDefault);
        this.clearButton = rootView.findViewById(com.mangofun.iamasinger.R.style.umeng_socialize_divider);
        this.confirmButton = rootView.findViewById(com.mangofun.iamasinger.R.style.umeng_socialize_list_item);
        // Each key gets its own listener class, constructed with this keypad. What a press enters
        // is decided in those classes, not by the label set below.
        this.button0.setOnClickListener(new DigitKeyListener0(this));
        this.button1.setOnClickListener(new DigitKeyListener1(this));
        this.button2.setOnClickListener(new DigitKeyListener2(this));
        this.button3.setOnClickListener(new DigitKeyListener3(this));
        this.button4.setOnClickListener(new DigitKeyListener4(this));
        this.button5.setOnClickListener(new DigitKeyListener5(this));
        this.button6.setOnClickListener(new DigitKeyListener6(this));
        this.button7.setOnClickListener(new DigitKeyListener7(this));
        this.button8.setOnClickListener(new DigitKeyListener8(this));
        this.button9.setOnClickListener(new DigitKeyListener9(this));
        this.deleteButton.setOnClickListener(new DeleteKeyListener(this));
        this.clearButton.setOnClickListener(new ClearKeyListener(this));
        this.confirmButton.setOnClickListener(new ConfirmKeyListener(this));
        /*以上的0—9键盘*/
        int[] newDigits = shuffleDigits();
        // Overwrites the "0"-"9" labels from layout. Example: if shuffleDigits returns [7, 0, 3,
        // ...], button0 shows "7", button1 shows "0" and button2 shows "3". The empty-string
        // concatenation turns the int into its text.
        this.button0.setText("" + newDigits[0]);
        this.button1.setText("" + newDigits[1]);
        this.button2.setText("" + newDigits[2]);
        this.button3.setText("" + newDigits[3]);
        this.button4.setText("" + newDigits[4]);
        this.button5.setText("" + newDigits[5]);
        this.button6.setText("" + newDigits[6]);
        this.button7.setText("" + newDigits[7]);
        this.button8.setText("" + newDigits[8]);
        this.button9.setText("" + newDigits[9]);

        // 获取窗口管理器对象
        Display display = this.activity.getWindowManager().getDefaultDisplay();
        // Width and height are the full display size in pixels, so the popup covers the screen.
        // The last argument makes the popup focusable, so it takes input while shown.
        this.popupWindow = new PopupWindow(this.rootView, display.getWidth(),
                display.getHeight(), true);

        // 设置背景层次
        this.popupWindow.setBackgroundDrawable(KeypadDrawables.popupBackground());

        // Anchors on the first child of the activity's content frame, so the activity must already
        // have a content view. Bottom-left gravity with zero offsets puts the full-size popup at
        // the screen origin.
        this.popupWindow.showAtLocation(((ViewGroup) this.activity.findViewById(android.R.id.content)).getChildAt(0), Gravity.BOTTOM | Gravity.LEFT, 0, 0);
        this.popupWindow.update();
    }
}
