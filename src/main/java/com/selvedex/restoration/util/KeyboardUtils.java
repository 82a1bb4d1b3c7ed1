package com.selvedex.restoration.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils
{
    /**
     * Keeps the soft keyboard closed when the screen first shows, even with a focused text field.
     */
    public static void hideAndroidKeyboardOnInitialLayout(Activity activity)
    {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    public static void dismissAndroidKeyboard(View view)
    {
        InputMethodManager inputMethodManager =
                (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // A flag of 0 hides the keyboard even if it was opened explicitly. The window token
        // selects the window whose input is closed.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
