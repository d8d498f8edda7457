package com.melmerio.page.widget.body.custom;

/** Stand-in for the terminal SDK's IKeyBoard: a PIN keyboard view. */
public interface IKeyBoard {
    void enter();

    void setAmount(String amount);

    void setDispAmount(boolean dispAmount);

    void setDispMsg(String msg);

    void setDispPwdBox(boolean dispPwdBox);

    void setKeyLen(int keyLen);

    void setOnKeyBoardListener(OnKeyBoardClickListener listener);
}
