/*
 * Supplies an empty onSuccess, so subclasses need only implement the two error callbacks.
 */
package app.ads2;

import com.bykv.vk.openvk.YL.YL.YL.PoC.a_2;

public abstract class AdLoadListenerAdapter implements AdLoader.AdLoadListener {

    @Override
    public void onSuccess(a_2 model,int code) {
    }
}
