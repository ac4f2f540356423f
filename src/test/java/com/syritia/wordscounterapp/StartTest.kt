/*
 * Robolectric test that resolves the package's launcher activity from the manifest and starts it.
 * It checks that the launcher starts MainActivity and finishes itself, then builds MainActivity
 * from that intent and requires its add-note button to be shown.
 */
package com.syritia.wordscounterapp

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun launcherOpensMainActivityAndFinishesSplash() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<out Activity>
        val splash = Robolectric.buildActivity(launcher, launch).setup().get()

        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        assertTrue(main.findViewById<android.view.View>(R.id.add_new_note).isShown)
        // Writes only to the test output and asserts nothing.
        println("Started ${launcher.simpleName} from the launcher intent; it opened ${main.javaClass.simpleName} and finished.")
    }
}
