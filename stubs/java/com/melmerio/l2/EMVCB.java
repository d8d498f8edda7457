package com.melmerio.l2;

/** Stand-in for the terminal SDK's EMVCB: what the contact EMV kernel asks of the app. */
public interface EMVCB {
    int WaitAppSel(int tryCount, byte[] appNames, int count);

    void IoCtrl(int ioName, byte[] value);

    int HandleBeforeGPO();

    int InputAmt(byte[] authAmount, byte[] cashbackAmount);

    void VerifyPINOK();

    int GetSignature();

    int GetHolderPwd(int tryFlag, int remainCount, byte[] pin);

    int GetOfflineHolderPwd(int tryFlag, int remainCount);

    int GetOnlineHolderPwd(int tryFlag, int remainCount, byte[] pin);

    void GetAllAmt(byte[] pan, int panLen, byte[] authAmount, byte[] totalAmount);

    void AdviceProc();

    int ReferProc();
}
