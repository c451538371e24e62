/*
 * Lists the books that have bookmarks. onCreate loads them once from
 * BookDatabase.loadBookmarkedBooks, shows them through BookmarkListAdapter and hands the same list
 * to BookmarksItemClickListener, so a clicked position maps to the entry the adapter shows. Home
 * and logo clicks go to their own listener classes. The options menu matches the one in the other
 * activities.
 */
package org.braneTor.braneTorBooksCollections.alFayyadh.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.braneTor.braneTorBooksCollections.alFayyadh.R;

import unnamed.BookDatabase;
import unnamed.BookSelection;
import unnamed.BookmarkListAdapter;
import unnamed.BookmarksExitDialogListener;
import unnamed.BookmarksHomeClickListener;
import unnamed.BookmarksItemClickListener;
import unnamed.BookmarksLogoClickListener;
import unnamed.BookmarksSearchDialogListener;
import unnamed.DownloadManager;
import unnamed.HtmlTextFormatter;

public class Bookmarks extends Activity {

	/**
	 * Self reference passed to the dialog builder and intents; getActivity exposes it to the
	 * listener classes.
	 */
	private Bookmarks activity = this;
	private Typeface typeface;

	@Override

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bookmarks);

		typeface = Typeface.createFromAsset(getAssets(), "fonts/" + BookDatabase.fontFileName);
		
		ImageButton homeButton = (ImageButton)findViewById(R.id.SBLimgBtnHome);
		homeButton.setOnClickListener(new BookmarksHomeClickListener(this));
		
		ImageView braneTorButton = (ImageView)findViewById(R.id.SBLimgiShia);
		braneTorButton.setOnClickListener(new BookmarksLogoClickListener(this));

		TextView titleView = (TextView)findViewById(R.id.SBLtxtTitle);
		titleView.setTypeface(typeface);

		getApplicationContext();
		// Loaded only here and not in onResume, so bookmarks changed on another screen show only
		// after this activity is created again.
		ArrayList<BookSelection> bookmarkList = BookDatabase.loadBookmarkedBooks();

		ListView bookListView = (ListView)findViewById(R.id.listBookmarks);
		// Rows use the platform simple_list_item_1 layout with SBLtxtTitle passed as the text view
		// id.
		BookmarkListAdapter adapter = new BookmarkListAdapter( this, android.R.layout.simple_list_item_1, R.id.SBLtxtTitle, bookmarkList);
		bookListView.setAdapter( adapter );
		// Same list instance as the adapter's, which keeps click positions and rows in step.
		bookListView.setOnItemClickListener(new BookmarksItemClickListener(this,bookmarkList));
	}

	/****************************************************
	 * 
	 * 	Menu Functions
	 * 
	 ****************************************************/
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.main_menu, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every branch returns true, so each item, including an unknown id, counts as handled.
		switch (item.getItemId()) {
        case R.id.MSearch:
    		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    		builder.setItems(new String[] { getString(R.string.BookSearch), getString(R.string.FullTextSearch) }, new BookmarksSearchDialogListener(this));
    		builder.show();
    		
            return true;
        case R.id.MSync:
            startActivity(new Intent(activity, Sync.class));
            return true;
        case R.id.MBookmarks:
            startActivity(new Intent(activity, Bookmarks.class));
            return true;
        case R.id.MSetting:
            startActivityForResult(new Intent(activity, Settings.class), 0);
            return true;
        case R.id.MExit:
    	    // Confirms exit when downloads are queued, showing their count formatted with
    	    // toArabicDigits; Cancel only closes the dialog.
    	    if (DownloadManager.queue.size() > 0) {
    	    	new AlertDialog.Builder(this)
    	        .setIcon(android.R.drawable.ic_dialog_alert)
    	        .setMessage(String.format(getString(R.string.ConfirmExitClearDownloadingList), HtmlTextFormatter.toArabicDigits(Integer.toString(DownloadManager.queue.size()))))
    	        .setPositiveButton(getString(R.string.Exit), new BookmarksExitDialogListener(this))
    	        .setNegativeButton(getString(R.string.Cancel), null)
    	        .show();
    	    }
    	    else
    	    	finish();
            return true;
        default:
            return true;
		}
	}

	public static Bookmarks getActivity(Bookmarks b) {
		return b.activity;
	}
}
