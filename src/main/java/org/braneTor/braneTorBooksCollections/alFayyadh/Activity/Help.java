/*
 * Shows a help page in a WebView with a wait dialog over it while the page loads. onCreate builds
 * the view and the dialog, then starts two worker threads; one of them receives the intent's Mode
 * extra, which is 0 when absent. The static accessors let those helpers reach the dialog, the
 * handler, the page address and the WebView from outside the instance.
 */
package org.braneTor.braneTorBooksCollections.alFayyadh.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebView;

import org.braneTor.braneTorBooksCollections.alFayyadh.R;

import unnamed.HelpAutoCloseRunnable;
import unnamed.HelpPostRunnable;
import unnamed.HelpWebViewClient;

/**
 * Shows a help page in a WebView behind a wait dialog. Settings opens it with Mode 4, the "About"
 * page, which ships as an asset.
 */
public class Help extends Activity
{
	/**
	 * Static, so getDialog works without a Help instance; each onCreate replaces it with a new
	 * dialog.
	 */
	private static ProgressDialog dialog;
	private Handler handler;
	private WebView webView;

	public static ProgressDialog getDialog()
	{
		return dialog;
	}

	public static Handler getHandler(Help h)
	{
		return h.handler;
	}

	/**
	 * Ignores h and returns the same asset page on every call.
	 */
	public static String getData(Help h)
	{
		return "file:///android_asset/help.html";
	}

	public static void load(Help h, String url)
	{
		h.webView.loadUrl(url);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);

		// Created in onCreate on the main thread, so anything the workers post to it runs where
		// the WebView may be touched.
		handler = new Handler();
		dialog = new ProgressDialog(this);
		dialog.setMessage(getString(R.string.PlzWait));
		dialog.show();

		webView = (WebView) findViewById(R.id.HelpWebView);
		webView.setWebViewClient(new HelpWebViewClient(this));
		// HelpWebViewClient dismisses the dialog when the page ends; HelpAutoCloseRunnable closes
		// Help if it is still showing after 30 s.
		new Thread(new HelpPostRunnable(this, getIntent().getIntExtra("Mode", 0))).start();
		new Thread(new HelpAutoCloseRunnable(this)).start();
	}
}
