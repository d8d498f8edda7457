/*
 * Activity that exercises a vendor device SDK and only logs the return codes it gets back.
 * onCreate round-trips an X500Principal through a JSONObject. It then starts a background thread
 * that initialises the system API with a path and the activity, logs version data and writes one
 * flash record. The layout's button runs testTW, which writes secure memory and reads the same
 * address back. testRSA loads RSA keys into two adjacent PIN pad slots and encrypts then decrypts
 * with them. test starts offline and express PIN entry with a callback listener.
 */
package com.example.a90apiservicestest;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.melmerio.trans.api.ContactlessApi;
import com.melmerio.trans.api.PedApi;
import com.melmerio.trans.api.SystemApi;
import com.melmerio.transex.ped.IGetPinResultListenner;

import java.util.Arrays;

import javax.security.auth.x500.X500Principal;

import org.json.JSONException;
import org.json.JSONObject;

import ru.quaralix.stransa90.R;

public class MainActivity extends Activity {

    String LOG_TAG = "tag";
    Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        mContext = getApplicationContext();

        X500Principal x500Principal = new X500Principal("CN=Duke;OU=JavaSoft;O=Sun Microsystems;C=US");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("x500", x500Principal);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // The cast holds because the value read back under "x500" is the X500Principal put in
            // just above; a JSONException on either call is only printed.
            x500Principal = (X500Principal) jsonObject.get("x500");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The SDK calls run off the main thread, with SystemInit_Api first, ahead of the version,
        // hardware and flash calls.
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                String path = "/mnt/sdcard/test";
                SystemApi.SystemInit_Api(0, path.getBytes(), MainActivity.this);
                String getversion = SystemApi.GetAllVersion_Api().toString();
                Log.e("getversion", getversion);

                Log.i(LOG_TAG, "getHardwareVersion:" + SystemApi.getHardwareVersion());

                // Writes the 15 bytes of the text to flash record 1; the return code is only
                // logged.
                int writeResult = SystemApi.writeFlashData_Api(1, "A data number 1".getBytes());
                Log.i(LOG_TAG, "basic write file to se ret:" + writeResult);
            }
        });
        t.start();

        Button button = (Button) findViewById(R.id.button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                testTW();
            }
        });
    }

    void testTW() {
        // Writes the six bytes of "abc111" to secure memory at 100, then reads six bytes from that
        // address into an 8-byte buffer.
        byte[] mPedPintText = "abc111".getBytes();
        int ret = ContactlessApi.writeSecurityMem_Api(100, mPedPintText, mPedPintText.length);

        Log.d("TW", "write ret = " + ret);

        byte[] dataOut = new byte[8];
        ret = ContactlessApi.readSecurityMem_Api(100, dataOut, 6);

        // The buffer's last two bytes stay zero, so substring(0, 6) keeps just the six characters
        // read back.
        Log.d("TW", "write ret = " + ret +  "\uff0cdataOut :" + new String(dataOut).substring(0, 6));
    }

    void testRSA() {

        // 48-byte private exponent (placeholder)
        byte[] privateKey = new byte[48];

        byte[] exponent = new byte[] {1, 0, 1};
        // 48-byte modulus (placeholder)
        byte[] modulus = new byte[48];

        // Input is 47 bytes of 0x01, one byte shorter than the 48-byte modulus, so it stays below
        // a full-length modulus.
        byte[] input = new byte[47];
        byte[] encrypted = new byte[modulus.length];
        byte[] output = new byte[256];

        byte[] output2 = new byte[256];

        int keySlot = 1;
        byte[] info = new byte[128];

        Arrays.fill(input, (byte) 0x01);

        // info[0] is 1 for both key writes and is set to 0 before the two calculations; each calc
        // log prints info[0] as the call leaves it.
        info[0] = 1;

        System.arraycopy(exponent, 0, output2, 0, exponent.length);

        int ret = 0;
        ret = PedApi.writeRSAKeyEx_Api(keySlot, modulus.length, modulus, exponent.length, exponent, info);
        Log.i("rsa_test", "pinpad write public key ret:" + ret + ",public key len:" + exponent.length);

        // The private key goes into the next slot, keySlot + 1, and the decrypt call below relies on
        // that slot.
        ret = PedApi.writeRSAKeyEx_Api(keySlot + 1, modulus.length, modulus, privateKey.length, privateKey, info);
        Log.i("rsa_test", "pinpad write private key ret:" + ret + ",private key len:" + privateKey.length);

        info[0] = 0;
        ret = PedApi.calcRSAEx_Api(keySlot, input.length, input, output, info);
        // ret is used as the byte count in output, both for the logged last byte and for the copy
        // below.
        Log.i("rsa_test", "pinpad calc rsa ret:" + ret + ",dataOut:" + output[0] + "," + output[ret - 1] + ",info:" + info[0]);

        // encrypted keeps its 48-byte length, so the decrypt call always gets modulus.length
        // bytes, and any bytes past ret stay zero.
        System.arraycopy(output, 0, encrypted, 0, ret);

        ret = PedApi.calcRSAEx_Api(keySlot + 1, encrypted.length, encrypted, output, info);
        Log.i("rsa_test", "pinpad calc rsa ret:" + ret + ",dataOut:" + output[0] + "," + output[ret - 1] + ",info:" + info[0]);

    }
    void test() {
        try {
            // The same prompt string is passed to both PIN entry calls, and any exception from
            // either is only printed.
            PedApi.PEDGetEMVOfflinePin_Api("\u8bf7\u8f93\u5165\u5bc6\u7801", 4, 6  ,60  );
            // PAN is four bytes; PAN[0] stays 0, followed by 4, 5 and 6.
            byte[] PAN = new byte[4];
            PAN[1] = 0x04;
            PAN[2] = 0x05;
            PAN[3] = 0x06;

            // Every callback logs the same tag and text, so the log does not show which event
            // fired.
            PedApi.PEDGetExpress_Api("\u8bf7\u8f93\u5165\u5bc6\u7801", PAN, 60, new IGetPinResultListenner.Stub() {
                @Override
                public void onTimerOut() throws RemoteException {

                    Log.i("123","timeout");
                }

                @Override
                public void onError(int i, String s) throws RemoteException {
                    Log.i("123","timeout");
                }

                @Override
                public void onEnter(byte[] bytes) throws RemoteException {
                    Log.i("123","timeout");
                }

                @Override
                public void onClick(int i) throws RemoteException {
                    Log.i("123","timeout");
                }

                @Override
                public void onCancle() throws RemoteException {
                    Log.i("123","timeout");
                }
            });

        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
