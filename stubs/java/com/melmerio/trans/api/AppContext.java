package com.melmerio.trans.api;

/** Stand-in for the terminal SDK's AppContext: where messages for the user are sent. */
public class AppContext {

    public interface IEventCall {
        void sendMessage(String msg);
    }

    /** The stand-in terminal shows the message in the log. */
    public static IEventCall EventCall = msg -> android.util.Log.i("AppContext", msg);
}
