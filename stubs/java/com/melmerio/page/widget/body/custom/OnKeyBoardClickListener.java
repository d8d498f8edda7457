package com.melmerio.page.widget.body.custom;

import android.view.View;

/** Stand-in for the terminal SDK's OnKeyBoardClickListener: what a PIN keyboard reports. */
public interface OnKeyBoardClickListener {
    void onKeyClick(int count);

    void onKeyBoardClick(View view, String value);

    void onEnter(String value);

    void onCancel();
}
