/*
 * Runs a text search across a chosen set of books. The scope is the static selectedBookIds list,
 * which this class only reads: onCreate and onResume write its size into the count label and the
 * scope button. Key and click listeners receive the search EditText. startSearch rejects an empty
 * query or an empty scope with a toast, and otherwise runs FullTextSearchRunnable on a new thread
 * with a Handler created on the calling thread.
 */
package org.braneTor.braneTorBooksCollections.alFayyadh.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import org.braneTor.braneTorBooksCollections.alFayyadh.R;

import unnamed.BookDatabase;
import unnamed.DownloadManager;
import unnamed.FullTextSearchClickListener;
import unnamed.FullTextSearchDialogListener;
import unnamed.FullTextSearchExitDialogListener;
import unnamed.FullTextSearchAboutClickListener;
import unnamed.FullTextSearchKeyListener;
import unnamed.FullTextSearchRunnable;
import unnamed.FullTextSearchScopeClickListener;
import unnamed.HtmlTextFormatter;
import unnamed.SearchToBooksClickListener;

public class FullTextSearch extends Activity {

	private FullTextSearch activity = this;
	private Typeface typeface;
	
	/**
	 * Static and shared by every instance, so the scope outlives this activity; this class never
	 * changes it, and onResume re-reads its size so changes made while another screen was in front
	 * show on return.
	 */
	public static ArrayList<Integer> selectedBookIds = new ArrayList<Integer>();
	private TextView resultCountView;
	private TextView booksCountView;
	private Button scopeButton;
	
	@Override

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.full_text_search);

		typeface = Typeface.createFromAsset(getAssets(), "fonts/" + BookDatabase.fontFileName);
		
		ImageButton homeButton = (ImageButton)findViewById(R.id.SBLimgBtnHome);
		homeButton.setOnClickListener(new SearchToBooksClickListener(this));
		
		ImageView braneTorButton = (ImageView)findViewById(R.id.SBLimgiShia);
		braneTorButton.setOnClickListener(new FullTextSearchAboutClickListener(this));

		TextView titleView = (TextView)findViewById(R.id.SBLtxtTitle);
		titleView.setTypeface(typeface);

		// This is the scope button (btnScope), whose label shows the scope size; the same view is
		// fetched again below as scopeOpener.
		Button scopeLabel = (Button)findViewById(R.id.btnScope);
		
		booksCountView = (TextView)findViewById(R.id.txtBooksCount);
		// Shows the scope size, e.g. 3 selected books gives BooksCount formatted with
		// toArabicDigits("3").
		booksCountView.setText(String.format(getString(R.string.BooksCount), HtmlTextFormatter.toArabicDigits(Integer.toString(selectedBookIds.size()))));
		booksCountView.setTypeface(typeface);
		// Kept in a field so onResume can rewrite the scope label.
		scopeButton = scopeLabel;
		scopeLabel.setText(getString(R.string.SearchScope) + ": " + HtmlTextFormatter.toArabicDigits(Integer.toString(selectedBookIds.size())));
		
		resultCountView = (TextView)findViewById(R.id.txtResultCount);
		resultCountView.setTypeface(typeface);
		
		final EditText editText = (EditText)findViewById(R.id.txtSearch);
		editText.setTypeface(typeface);
		// The key listener and the click listener both get the same EditText to read the query
		// from.
		editText.setOnKeyListener(new FullTextSearchKeyListener(this, editText));
	
		final Button searchButton = (Button) findViewById(R.id.btnSearch);
		searchButton.setTypeface(typeface);
		searchButton.setOnClickListener(new FullTextSearchClickListener(this,editText));

		Button scopeOpener = (Button) findViewById(R.id.btnScope);
		scopeOpener.setTypeface(typeface);
		scopeOpener.setOnClickListener(new FullTextSearchScopeClickListener(this));
	}

	/**
	 * query must not be null, since length() is called on it. The checks run in order: "" shows
	 * SearchInputEmpty even with no books selected, a non-empty query with 0 selected books shows
	 * SearchScopeEmpty, and only text plus at least one book starts the search.
	 */
	public final void startSearch(final String query) {
		if ( query.length() == 0 ) {
			Toast.makeText(getApplicationContext(), getString(R.string.SearchInputEmpty), Toast.LENGTH_SHORT).show();
		}
		else if ( selectedBookIds.size() == 0 ) {
			Toast.makeText(getApplicationContext(), getString(R.string.SearchScopeEmpty), Toast.LENGTH_SHORT).show();
		}
		else {

			// A no-argument Handler needs a looper on the calling thread, so call startSearch from
			// the UI thread; the runnable receives this handler.
			Handler handler = new Handler();
			new Thread(new FullTextSearchRunnable(this,query,handler)).start();

		}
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
		// Every branch returns true, including an unknown id.
		switch (item.getItemId()) {
        case R.id.MSearch:
    		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    		builder.setItems(new String[] { getString(R.string.BookSearch), getString(R.string.FullTextSearch) }, new FullTextSearchDialogListener(this));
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
    	    // Confirms exit while downloads are queued, with the count formatted by
    	    // toArabicDigits; Cancel only closes the dialog.
    	    if (DownloadManager.queue.size() > 0) {
    	    	new AlertDialog.Builder(this)
    	        .setIcon(android.R.drawable.ic_dialog_alert)
    	        .setMessage(String.format(getString(R.string.ConfirmExitClearDownloadingList), HtmlTextFormatter.toArabicDigits(Integer.toString(DownloadManager.queue.size()))))
    	        .setPositiveButton(getString(R.string.Exit), new FullTextSearchExitDialogListener(this))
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

	@Override
	protected void onResume() {
		// Both labels are refreshed before super.onResume; e.g. with 5 selected books each shows
		// toArabicDigits("5").
		booksCountView.setText(String.format(getString(R.string.BooksCount), HtmlTextFormatter.toArabicDigits(Integer.toString(selectedBookIds.size()))));
		scopeButton.setText(getString(R.string.SearchScope) + ": " + HtmlTextFormatter.toArabicDigits(Integer.toString(selectedBookIds.size())));
		super.onResume();
	}

	public static FullTextSearch getActivity(FullTextSearch fullText) {
		return fullText.activity;
	}

	/**
	 * Exposes the result count view; this class only sets its font.
	 */
	public static TextView getResultCountView(FullTextSearch fullText) {
		return fullText.resultCountView;
	}
}
