/*
 * Declares the ad loading contract: load receives a Context, an a_2 and a listener whose callbacks
 * carry a code, or an error code and a message.
 */
package app.ads2;

import android.content.Context;

import com.bykv.vk.openvk.YL.YL.YL.PoC.a_2;

public interface AdLoader {

    interface AdLoadListener {

        void onSuccess(a_2 model, int code);

        void onError(a_2 ad, int errorCode);

        void onErrorMessage(a_2 ad, int errorCode, String message);
    }

    void load(Context context, a_2 ad, AdLoadListener adLoadListener);

}
