/*
 * Shows a list of books. onCreate binds the title, result count, list and search views, applies a
 * font loaded from assets, and starts BookListLoadRunnable on a background thread behind a wait
 * dialog. Listener and runnable classes reach the screen through the static accessors, which read
 * and write the instance's query state (where, mode, query, searchText, title) and the book list.
 * The Handler made in onCreate lets background work post back to the UI thread. refreshBooks
 * starts the same load again, and the options menu routes to search, sync, bookmarks, settings or
 * exit.
 */
package org.braneTor.braneTorBooksCollections.alFayyadh.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Hashtable;

import org.braneTor.braneTorBooksCollections.alFayyadh.R;
import org.braneTor.braneTorBooksCollections.alFayyadh.Util.AutoResizeTextView;

import unnamed.BookDatabase;
import unnamed.BookItem;
import unnamed.BookListClearClickListener;
import unnamed.BookListDialogListener;
import unnamed.BookListHomeClickListener;
import unnamed.BookListItemClickListener;
import unnamed.BookListLoadRunnable;
import unnamed.BookListInfoClickListener;
import unnamed.DownloadManager;
import unnamed.HtmlTextFormatter;
import unnamed.ProgressCancelListener;
import unnamed.ScrollToTopListener;
import unnamed.BookListSearchClickListener;
import unnamed.BookListSearchEditorListener;

public class BookList extends Activity {

	/**
	 * One dialog reference shared by all instances; showProgressDialog replaces it on each call,
	 * so only the latest dialog stays reachable here.
	 */
	public static ProgressDialog progressDialog = null;
	
	private AutoResizeTextView titleView;
	private String title;
	private TextView resultCountView;
	private ListView bookListView;
	
	/**
	 * Self reference handed to dialogs and intents; the static helpers reach it through
	 * getActivity.
	 */
	private BookList activity = this;

	private Bundle extras;
	private ArrayList<BookItem> books;
	
	/**
	 * Query state is only set and read through the static accessors below; nothing in this class
	 * interprets its value.
	 */
	private String where;
	private String mode;
	private String query;
	/**
	 * Set from the SHOW_NEW_BOOKS_ONLY extra in onCreate, and false when that extra is absent.
	 */
	private boolean newBooksOnly = false;
	public Hashtable<Integer,Float> oldVersions;
	private Typeface typeface;
	private SharedPreferences preferences;

	private ImageButton homeButton;

	private EditText searchField;

	private ImageButton searchButton;
	
	private String searchText;
	private Handler handler;
	
	@Override

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.book_list);
		
		BookDatabase.pendingMessage = BookDatabase.getDeviceFingerprint(activity);

		// The font file lives under assets/fonts and is applied to the title, the result count and
		// the search field.
		typeface = Typeface.createFromAsset(getAssets(), "fonts/" + BookDatabase.fontFileName);

		ImageView braneTorButton = (ImageView)findViewById( R.id.BLimgiShia );
		braneTorButton.setOnClickListener(new BookListInfoClickListener(this));

		Intent intent = getIntent();
		extras = intent.getExtras();

		/********************************************
		 *  
		 *  		Handle New Books Page
		 *  
		 ********************************************/

		newBooksOnly = getIntent().getBooleanExtra("SHOW_NEW_BOOKS_ONLY",false);


		/********************************************
		 *  
		 *  		Handle Preferences
		 *  
		 ********************************************/
 
		preferences = PreferenceManager.getDefaultSharedPreferences(activity);

		titleView = (AutoResizeTextView)findViewById(R.id.BLtxtTitle);
		titleView.setTypeface(typeface);

		resultCountView = (TextView)findViewById(R.id.BLtxtResultCount);
		resultCountView.setTypeface(typeface);

		bookListView = (ListView)findViewById(R.id.BLlistViewBook);

		homeButton = (ImageButton)findViewById(R.id.BLimgBtnHome);


		// Created on the main thread, so it is bound to that thread's looper and runnables posted
		// through getHandler run on the UI thread.
		handler = new Handler();

		LayoutInflater li = this.getLayoutInflater();
		ViewGroup header = (ViewGroup)li.inflate(R.layout.header, bookListView, false);

		// Non-selectable header: it takes list position 0, so positions passed to the item click
		// listener count it and the first real row is position 1.
		bookListView.addHeaderView( header, null, false );

		searchField = (EditText)findViewById( R.id.HedtSearch);
		searchField.setTypeface(typeface);
		
		searchButton = (ImageButton)findViewById( R.id.HimgBtnSearch );
		
		titleView.setOnClickListener(new ScrollToTopListener(this));
		
		
		
		
		/**
		 * Load Books
		 */
		
		BookDatabase.showWaitDialog(activity);
		// The wait dialog is shown before the thread starts, and the listeners below are attached
		// while the load is still running.
		Thread thread = new Thread(new BookListLoadRunnable(this));
		thread.start();
		

		searchButton.setOnClickListener( new BookListSearchClickListener(this) );
		searchField.setOnEditorActionListener( new BookListSearchEditorListener(this) );

		homeButton.setOnClickListener(new BookListHomeClickListener(this));
		bookListView.setOnItemClickListener(new BookListItemClickListener(this));

	}

	/**
	 * Starts the same background load as onCreate behind a new wait dialog; since it shows a
	 * dialog, call it from the UI thread.
	 */
	public static void refreshBooks(BookList bl) {
		BookDatabase.showWaitDialog(bl.activity);
		Thread thread = new Thread(new BookListLoadRunnable(bl));
		thread.start();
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
		// Every branch returns true, so each item, including an unknown id, is reported as
		// handled.
		switch (item.getItemId()) {
        case R.id.MSearch:
    		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    		// Two-item chooser: index 0 is book search and index 1 is full text search;
    		// BookListDialogListener receives the chosen index.
    		builder.setItems(new String[] { getString(R.string.BookSearch), getString(R.string.FullTextSearch) }, new BookListDialogListener(this));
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
    	    // With downloads queued, exit needs confirmation: e.g. 3 queued items fill the message
    	    // with toArabicDigits("3"); Exit hands off to BookListClearClickListener and Cancel
    	    // only closes the dialog.
    	    if (DownloadManager.queue.size() > 0) {
    	    	new AlertDialog.Builder(this)
    	        .setIcon(android.R.drawable.ic_dialog_alert)
    	        .setMessage(String.format(getString(R.string.ConfirmExitClearDownloadingList), HtmlTextFormatter.toArabicDigits(Integer.toString(DownloadManager.queue.size()))))
    	        .setPositiveButton(getString(R.string.Exit), new BookListClearClickListener(this))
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
	

	/**
	 * Opens the contents of one book; no pageID extra is set, so BookTOC reads 0 and starts at the
	 * top of its list.
	 */
	public static void openBookTOC(BookList bl, String bookTitle, int bookId) {
		Intent intent = new Intent(bl.activity, BookTOC.class);
		intent.putExtra("bookTitle", bookTitle);
		intent.putExtra("bookID", bookId);
		bl.startActivity(intent);
	}

	/**
	 * Horizontal bar with a 0 to 100 range; setCancelable(false) blocks Back, so the dialog closes
	 * only through Cancel, handled by ProgressCancelListener, or by code that holds
	 * progressDialog.
	 */
	public static void showProgressDialog(BookList bl, String message) {
		progressDialog = new ProgressDialog(bl.activity);
		progressDialog.setMessage(message);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setButton(bl.getString(R.string.Cancel), new ProgressCancelListener(bl));
		progressDialog.setCancelable(false);
		progressDialog.setMax(100);
		progressDialog.show();
	}

	/**
	 * Each static accessor takes the instance explicitly, giving classes outside this one access
	 * to its private views and state.
	 */
	public static Bundle getExtras(BookList bl) {
		return bl.extras;
	}

	/**
	 * Raw list: callers get the same object stored in books, so changes they make show in this
	 * activity.
	 */
	public static ArrayList getBooks(BookList bl) {
		return bl.books;
	}

	public static void setBooks(BookList bl, ArrayList books) {
		bl.books = books;
	}

	public static ListView getBookListView(BookList bl) {
		return bl.bookListView;
	}

	public static TextView getResultCountView(BookList bl) {
		return bl.resultCountView;
	}

	public static AutoResizeTextView getTitleView(BookList bl) {
		return bl.titleView;
	}

	public static BookList getActivity(BookList bl) {
		return bl.activity;
	}

	public static void setWhere(BookList bl, String where) {
		bl.where = where;
	}

	public static void setMode(BookList bl, String mode) {
		bl.mode = mode;
	}

	public static String getSearchText(BookList bl) {
		return bl.searchText;
	}

	public static void setHeaderTitle(BookList bl, String title) {
		bl.title = title;
	}

	public static String getWhere(BookList bl) {
		return bl.where;
	}

	public static void setQuery(BookList bl, String query) {
		bl.query = query;
	}

	public static String getMode(BookList bl) {
		return bl.mode;
	}

	public static String getQuery(BookList bl) {
		return bl.query;
	}

	public static String getHeaderTitle(BookList bl) {
		return bl.title;
	}

	public static void setSearchText(BookList bl, String searchText) {
		bl.searchText = searchText;		
	}

	public static EditText getSearchField(BookList bl) {
		return bl.searchField;
	}

	public static Handler getHandler(BookList bl) {
		return bl.handler;
	}

	public static boolean isNewBooksOnly(BookList bl) {
		return bl.newBooksOnly;
	}
}
