// Stand-in for the Pangle ad SDK (no ad server here): the base of Pangle's own full-screen ad screens,
// which never open here.
package com.bytedance.sdk.openadsdk.activity;

import android.app.Activity;

public class TTBaseActivity extends Activity {
}
