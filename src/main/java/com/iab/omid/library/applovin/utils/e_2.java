/*
 * Tracks whether HDMI audio output is attached, using a static status shared by the broadcast
 * receiver and the getter. Until a(Context) registers the receiver, the status stays UNKNOWN. Each
 * call to a(Context) registers one more receiver.
 */
package com.iab.omid.library.applovin.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.iab.omid.library.applovin.adsession.DeviceCategory;
import com.iab.omid.library.applovin.adsession.OutputDeviceStatus;

import f.o0_2;

public class e_2 {
    private static OutputDeviceStatus a = OutputDeviceStatus.UNKNOWN;

    public static OutputDeviceStatus a() {
        // The recorded status is reported only when a_2.a() returns CTV; every other category
        // reads UNKNOWN.
        return a_2.a() == DeviceCategory.CTV ? a : OutputDeviceStatus.UNKNOWN;
    }

    /**
     * Returns the same value it stores, so a caller can set and use it in one expression.
     */
    public static OutputDeviceStatus a(OutputDeviceStatus statusToSet) {
        a = statusToSet;
        return statusToSet;
    }

    public static void a(@o0_2 Context context) {
        IntentFilter filter = new IntentFilter("android.media.action.HDMI_AUDIO_PLUG");
        context.registerReceiver(new HdmiReceiver(), filter);
    }

    private static class HdmiReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("android.media.action.HDMI_AUDIO_PLUG".equals(intent.getAction())) {
                // A missing extra yields -1, which falls to the default case and leaves the status
                // unchanged.
                int state = intent.getIntExtra("android.media.extra.AUDIO_PLUG_STATE", -1);

                switch (state) {
                    // In this broadcast 0 means unplugged and 1 means plugged; being plugged still
                    // does not confirm output, so it maps back to UNKNOWN.
                    case 0:
                        e_2.a(OutputDeviceStatus.NOT_DETECTED);
                        return;
                    case 1:
                        e_2.a(OutputDeviceStatus.UNKNOWN);
                        return;
                    default:
                        return;
                }
            }
        }
    }
}
