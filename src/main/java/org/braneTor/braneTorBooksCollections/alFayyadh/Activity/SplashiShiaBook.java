/*
 * Shows a splash image that moves on in two ways: a tap, handled by SplashContinueClickListener,
 * or a SplashTimeoutRunnable that each onResume posts to run splashDelay milliseconds (5000)
 * later. Both receive the activity, and the public launched flag, which this class never sets, is
 * available for them to share.
 */
package org.braneTor.braneTorBooksCollections.alFayyadh.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageButton;

import org.braneTor.braneTorBooksCollections.alFayyadh.R;

import unnamed.SplashContinueClickListener;
import unnamed.SplashTimeoutRunnable;

public class SplashiShiaBook extends Activity
{
	private int splashDelay = 5000; // 5 sec
	public boolean launched = false;


	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.spash_screen);
		
		Log.e("DENSITY",Float.toString(getApplicationContext().getResources().getDisplayMetrics().density));

		ImageButton splash = (ImageButton) findViewById(R.id.splashScreenImage);
		splash.setOnClickListener(new SplashContinueClickListener(this));

	}

	@Override
	protected void onResume()
	{
		super.onResume();
		new Handler().postDelayed(new SplashTimeoutRunnable(this), splashDelay);
	}
}
