/*
 * Starts MainActivity as soon as it is created and finishes itself, so Back from MainActivity
 * never returns to this screen.
 */
package com.syritia.wordscounterapp

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

class SplashScreenActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // after the launch screen
        // redirect to Main Activity
        val intent = Intent(this, MainActivity::class.java)
        startActivity(intent)
        finish()
    }
}
