/*
 * Shows one book either as its table of contents or as its bookmarks or search hits, chosen from
 * the launching intent's extras. viewMode records which is on screen: showToc sets 0 and reloads
 * the contents, while showBookmarks sets 1 and either loads bookmarks on this thread or starts
 * TocSearchLoadRunnable on a background thread behind a wait dialog. Both swap the header
 * backgrounds to mark the active tab. onResume re-scrolls the contents to the static pageId or
 * reloads bookmarks, and static accessors expose the list, entries, results and Handler to the
 * listener classes.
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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.braneTor.braneTorBooksCollections.alFayyadh.R;

import unnamed.BookDatabase;
import unnamed.BookTOCBookmarksClickListener;
import unnamed.BookTOCExitDialogListener;
import unnamed.BookTOCSearchDialogListener;
import unnamed.Bookmark;
import unnamed.DownloadManager;
import unnamed.HtmlTextFormatter;
import unnamed.TocAdapter;
import unnamed.TocClickListener;
import unnamed.TocItemClickListener;
import unnamed.TocOpenHomeClickListener;
import unnamed.TocSearchLoadRunnable;

public class BookTOC extends Activity {

	/**
	 * Static, so one value is shared by every instance: onCreate sets it from the pageID extra (0
	 * if absent), and onResume maps it to a list index on every return, so any later write changes
	 * where the contents scroll.
	 */
	public static int pageId = 0;


	private BookTOC activity = this;
	private int bookId;
	private ArrayList<Bookmark> tocEntries;
	private ListView listView;
	/**
	 * Stays null until setSearchResults is called; nothing in this class fills it.
	 */
	private ArrayList<Bookmark> searchResults = null;

	/**
	 * 0 means table of contents and 1 means bookmarks or search results.
	 */
	private int viewMode = 0;
	private TextView titleView;
	private ImageButton homeButton;

	private Typeface typeface;
	/**
	 * Made in onCreate on the main thread, so work posted through getHandler runs on the UI
	 * thread.
	 */
	private Handler handler;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.book_toc);

		handler = new Handler();
		typeface = Typeface.createFromAsset(getAssets(), "fonts/" + BookDatabase.fontFileName);
		
		Intent intent = getIntent();
		// The intent must carry extras, since getExtras returns null otherwise and the reads below
		// would fail; missing int keys read as 0.
		Bundle extras = intent.getExtras();


		bookId = extras.getInt("bookID");
		String bookTitle = extras.getString("bookTitle");
		pageId = extras.getInt("pageID");

		// Page 0 means no page was requested, so the lookup is skipped and the list starts at the
		// top; e.g. pageID 12 scrolls to the index getPageIndex gives for page 12 of this book.
		int index = 0;
		if ( pageId > 0 ) {
			index = BookDatabase.getPageIndex(bookId, pageId);
		}

		titleView = (TextView)findViewById(R.id.TOCtxtTitle);
		titleView.setTypeface(typeface);
		titleView.setText(bookTitle);

		listView = (ListView)findViewById(R.id.TOClistView);

    	// Bookmark mode wins when Bookmarks is 1 or a Search string is present; any other intent
    	// opens the contents.
    	if ( extras.getInt("Bookmarks") == 1 || extras.getString("Search") != null) {
    		showBookmarks();
    	}
    	else
    		showToc(index);


    	TextView txtTOC = (TextView)findViewById(R.id.TOCtxtTOC);
    	txtTOC.setTypeface(typeface);
    	txtTOC.setOnClickListener(new TocClickListener(this));

    	TextView txtBookmarks = (TextView)findViewById( R.id.Bookmarks );
    	txtBookmarks.setTypeface(typeface);
    	// The second tab reads Search Result when a Search string was passed, otherwise Bookmarks.
    	txtBookmarks.setText( extras.getString("Search") == null ? getString( R.string.Bookmarks ) : getString( R.string.SearchResult ) );
    	txtBookmarks.setOnClickListener(new BookTOCBookmarksClickListener(this));

    	Bundle args = intent.getExtras();

		// The item click listener gets the whole extras bundle, not just the book id.
		listView.setOnItemClickListener( new TocItemClickListener(this,args) );

		homeButton = (ImageButton)findViewById(R.id.TOCimgBtnHome);
		homeButton.setOnClickListener(new TocOpenHomeClickListener(this));
	}
	

	/**
	 * Shows the contents scrolled to entry 0, whatever pageId holds.
	 */
	public static void openTocAtStart(BookTOC toc) {
		toc.showToc(0);
	}

	/**
	 * Rebuilds the contents adapter on every call and marks the contents header as active. index
	 * is the entry to scroll to.
	 */
	private void showToc(int index) {
		viewMode = 0;

		LinearLayout right = (LinearLayout)findViewById(R.id.book_toc_toc_head_right);
		right.setBackgroundResource(R.drawable.toc_head_right);

		LinearLayout left = (LinearLayout)findViewById(R.id.book_toc_mark_head_left);
		left.setBackgroundResource(R.drawable.toc_head_left);

		tocEntries = BookDatabase.getTableOfContents( bookId, activity );
		TocAdapter adapter = new TocAdapter( tocEntries, activity );
		listView.setAdapter( adapter );
		// Places entry index one pixel below the top of the list.
		listView.setSelectionFromTop(index, 1);
	}

	
	public static void showBookmarks(BookTOC toc) {
		toc.showBookmarks();
	}
	/**
	 * viewMode is set first so onResume sees bookmark mode. Without a Search extra, bookmarks load
	 * on this thread before the scroll below; with one, the list is filled by the background
	 * runnable.
	 */
	private void showBookmarks() {
		viewMode = 1;

		LinearLayout right = (LinearLayout)findViewById(R.id.book_toc_toc_head_right);
		right.setBackgroundResource(R.drawable.mark_head_right);

		LinearLayout left = (LinearLayout)findViewById(R.id.book_toc_mark_head_left);
		left.setBackgroundResource(R.drawable.mark_head_left);

		Bundle extras = getIntent().getExtras();
		if ( extras.getString("Search") != null ) {
			BookDatabase.showWaitDialog(activity);
			Thread thread = new Thread(new TocSearchLoadRunnable(this));
			thread.start();
		}
		else {
			
			loadBookmarks();
		}
		listView.setSelectionFromTop(0, 1);
	}

	private void loadBookmarks() {
		// Bookmarks go into tocEntries, not searchResults, so getTocEntries returns whatever the
		// list shows.
		tocEntries = BookDatabase.loadBookmarks(bookId,activity);
		TocAdapter adapter = new TocAdapter( tocEntries, activity );
		listView.setAdapter( adapter );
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
		// Every branch returns true, including an unknown id; the exit branch asks for
		// confirmation while DownloadManager.queue holds items.
		switch (item.getItemId()) {
        case R.id.MSearch:
    		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    		builder.setItems(new String[] { getString(R.string.BookSearch), getString(R.string.FullTextSearch) }, new BookTOCSearchDialogListener(this));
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
    	    if (DownloadManager.queue.size() > 0) {
    	    	new AlertDialog.Builder(this)
    	        .setIcon(android.R.drawable.ic_dialog_alert)
    	        .setMessage(String.format(getString(R.string.ConfirmExitClearDownloadingList), HtmlTextFormatter.toArabicDigits(Integer.toString(DownloadManager.queue.size()))))
    	        .setPositiveButton(getString(R.string.Exit), new BookTOCExitDialogListener(this))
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
		// Also runs right after onCreate. In contents mode it always calls getPageIndex, even for
		// pageId 0, and scrolls there; in bookmark mode it reloads bookmarks so edits made
		// elsewhere show, but search results are left as they are.
		super.onResume();
    	Intent intent = getIntent();
    	Bundle extras = intent.getExtras();
    	
    	if ( viewMode == 0 ) {
			
			int index = BookDatabase.getPageIndex(bookId, pageId);
			
			listView.setSelectionFromTop(index, 1);
		}
    	else if ( extras.getString("Search") == null )
    		showBookmarks();
	}

	public static BookTOC getActivity(BookTOC toc) {
		return toc.activity;
	}

	public static ListView getListView(BookTOC toc) {
		return toc.listView;
	}

	/**
	 * These return and store the list objects themselves, so a caller's later changes show in this
	 * activity.
	 */
	public static ArrayList getSearchResults(BookTOC toc) {
		return toc.searchResults;
	}

	public static void setTocEntries(BookTOC toc, ArrayList tocEntries) {
		toc.tocEntries = tocEntries;
	}

	public static ArrayList getTocEntries(BookTOC toc) {
		return toc.tocEntries;
	}

	public static void setSearchResults(BookTOC toc, ArrayList searchResults) {
		toc.searchResults = searchResults;
	}

	public static TextView getTitleView(BookTOC toc) {
		return toc.titleView;
	}

	public static int getBookId(BookTOC toc) {
		return toc.bookId;		
	}

	public static Handler getHandler(BookTOC toc) {
		return toc.handler;
	}
}
