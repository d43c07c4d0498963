package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The host's part of starting the app (README): launches the manifest's launcher activity, runs
 * the main looper as a device would, follows each activity the app starts, and stops at the first
 * screen that starts nothing more (it waits for the user); a screen that closes hands its result back
 * to the one that opened it. The asset pack the project ships is delivered first, as the Play Store
 * would (AssetPacks). Prints each screen's class and saves a
 * screenshot of each, as it last showed before the app moved on, under target/start/. With -Dstart.firstRunDone=true the first run (language,
 * onboarding) is marked done first. Not a test: surefire runs it only when named (-Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // This must come before the launch, since the first screens read this state.
        if (System.getProperty("start.firstRunDone") == "true") FirstRun.markDone(app)
        AssetPacks.installCommon(app)   // as the Play Store delivers it with the app
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val out = File("target/start").apply { mkdirs() }
        // Each screen the app opened for a result, with its opener and the intent that opened it.
        val openers = HashMap<Activity, Pair<Activity, Intent>>()
        val shown = HashSet<Activity>()
        var current = open(launch)
        var step = 0
        // Stops after 12 screens have been saved.
        while (step < 12) {
            var next: Intent? = null
            // The screen as the user last saw it before it moved on: laid out and drawn, then redrawn
            // at each step it stays, so a screen that finishes on its own is still shown in its image.
            ShadowLooper.idleMainLooper()
            // A screen returned to after a result is not drawn or saved again.
            var frame = if (shown.add(current)) draw(current) else null
            for (i in 0 until 200) {   // up to 20 s of device time
                Thread.sleep(10)   // real time for work on background threads, as on a device
                ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
                // Starts through the application context are recorded on the application's shadow,
                // not on the activity's.
                next = shadowOf(current).nextStartedActivity ?: shadowOf(app).nextStartedActivity
                if (next != null || current.isFinishing) break
                // Redrawn each tick, so the saved image is the screen's last state before the app
                // moved on.
                if (frame != null) frame = draw(current)
            }
            if (frame != null) {
                step++
                println("screen $step: ${current.javaClass.name}")
                // The zero-padded step keeps the files in order; step 3 of MainActivity gives
                // 03-MainActivity.png.
                FileOutputStream(File(out, "%02d-%s.png".format(step, current.javaClass.simpleName))).use {
                    frame.compress(Bitmap.CompressFormat.PNG, 100, it)
                }
            }
            val opener = openers[current]
            current = when {
                // An intent with no explicit component cannot be opened here; unless the screen is
                // finishing, it ends the walk.
                next?.component != null -> open(next).also { openers[it] = current to next }
                // A screen that closes hands its result back to the one that opened it, as a device does.
                current.isFinishing && opener != null -> opener.first.also {
                    // The original intent is passed back, so the opener sees the result for the
                    // request it made.
                    shadowOf(it).receiveResult(opener.second, shadowOf(current).resultCode, shadowOf(current).resultIntent)
                }
                else -> break
            }
        }
    }

    private fun open(intent: Intent): Activity {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    private fun draw(activity: Activity): Bitmap {
        val root = activity.window.decorView
        // Bitmap.createBitmap rejects a zero size, which a window that is not laid out would give.
        val bmp = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        return bmp
    }
}
