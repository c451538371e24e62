/*
 * Android screen that lists books needing a download or update, or the current download queue, and
 * lets the user search, select books and manage downloads. onCreate only loads the layout, creates
 * the shared UI handler and starts SyncReadyCheckRunnable on a background thread. The static
 * helpers take the Sync instance as an argument, so listeners and runnables use them to reach its
 * private views and state. initViews must run before initListeners, since initListeners uses the
 * toggles, list and action button that initViews looks up. The screen shares DownloadManager's
 * static queue, paused flag and reporter slot with the download code.
 */
package org.braneTor.braneTorBooksCollections.alFayyadh.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.ArrayList;

import org.braneTor.braneTorBooksCollections.alFayyadh.R;

import unnamed.BookDatabase;
import unnamed.BookItem;
import unnamed.SyncItemClickListener;
import unnamed.SyncBookListAdapter;
import unnamed.SyncClearListCancelListener;
import unnamed.DownloadListAdapter;
import unnamed.DownloadManager;
import unnamed.SyncAboutClickListener;
import unnamed.HtmlTextFormatter;
import unnamed.SelectionToggleListener;
import unnamed.SyncActionClickListener;
import unnamed.SyncSearchClickListener;
import unnamed.SyncCancelListener;
import unnamed.SyncClearListClickListener;
import unnamed.SyncConfirmDialogListener;
import unnamed.SyncDownloadingModeListener;
import unnamed.SyncFinishDialogListener;
import unnamed.SyncNotDownloadedModeListener;
import unnamed.SyncProgressHandler;
import unnamed.SyncProgressReporter;
import unnamed.SyncQueryRunnable;
import unnamed.SyncReadyCheckRunnable;
import unnamed.SyncScrollTopClickListener;
import unnamed.SyncSearchEditorListener;
import unnamed.SyncDownloadedModeListener;
import unnamed.SyncUpdateModeListener;

public class Sync extends Activity {
	/**
	 * Always the same object as this; the static helpers pass context.activity wherever an
	 * Activity is needed, such as for dialogs and adapters.
	 */
	private Sync activity = this;
	/**
	 * Static, so each new Sync replaces it in onCreate, and getUiHandler returns the newest one.
	 * It is created on the main thread, so work posted to it runs there.
	 */
	private static Handler uiHandler;
	
	/**
	 * The rows now shown. showBooks, showDownloads and setBooks each replace the whole list.
	 */
	private ArrayList<BookItem> books;
	private ListView bookList;
	private Typeface typeface;
	private TextView resultCount;
	public ToggleButton notDownloadedToggle;
	public ToggleButton updateToggle;
	public ToggleButton downloadingToggle;
	public ToggleButton downloadedToggle;
	private Button selectAllButton;
	private ImageButton searchButton;
	private EditText searchField;
	
	/**
	 * Set in initViews from BookDatabase.listBookFiles. showBooks appends it right after "Books.Id
	 * IN " with no added parentheses.
	 */
	private String bookIds;
	private Button actionButton;
	private Menu optionsMenu;
	/**
	 * Only stored here; other classes read and change it through isAllSelected and setAllSelected.
	 */
	private boolean allSelected = false;
	private View reportView  = null;
	/**
	 * True from onStart or onResume until onPause or onStop. isResumed exposes it to code outside
	 * the activity.
	 */
	private boolean resumed = false;
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sync);
        uiHandler = new Handler();
        // This thread is the only work onCreate starts after the layout. No views are looked up or
        // given listeners here.
        new Thread(new SyncReadyCheckRunnable(this)).start();
    }    
    
    @Override
    protected void onStart() {
    	resumed = true;
    	super.onStart();
    }
    
    @Override
    protected void onResume() {
    	resumed = true;
    	super.onResume();
    }
    @Override
    protected void onPause() {
    	resumed = false;
    	super.onPause();
    }
    @Override
    protected void onStop() {
    	resumed = false;
    	super.onStop();
    }
    @Override
    protected void onDestroy() {
    	// The reporter holds this screen and its views, so it goes with the screen; the next
    	// Sync's initViews sets a new one.
    	if (DownloadManager.reporter != null && DownloadManager.reporter.activity == this)
    		DownloadManager.reporter = null;
    	super.onDestroy();
    }
    
    public static void initViews(Sync context) {
		// The font comes from the app assets under fonts/ with the name held in BookDatabase.
		// Every themed view below gets this one Typeface.
		context.typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + BookDatabase.fontFileName);
		context.bookIds = BookDatabase.listBookFiles();
		context.bookList = (ListView) context.findViewById(R.id.SylistViewBook);
		context.resultCount = (TextView) context.findViewById(R.id.SytxtResultCount);
		context.resultCount.setTypeface(context.typeface);
		context.notDownloadedToggle = (ToggleButton) context.findViewById(R.id.SytglnotFree);
		context.notDownloadedToggle.setTypeface(context.typeface);
		context.updateToggle = (ToggleButton) context.findViewById(R.id.SytglUpdate);
		context.updateToggle.setTypeface(context.typeface);
		context.downloadingToggle = (ToggleButton) context.findViewById(R.id.SytglDownloading);
		context.downloadingToggle.setTypeface(context.typeface);
		context.downloadedToggle = (ToggleButton) context.findViewById(R.id.SytglDownloaded);
		context.downloadedToggle.setTypeface(context.typeface);
		context.actionButton = (Button) context.findViewById(R.id.SybtnAction);
		context.actionButton.setTypeface(context.typeface);
		context.selectAllButton = (Button) context.findViewById(R.id.SyBtnSelectAll);
		context.reportView = context.findViewById(R.id.DL_report);
		TextView txtTitle = (TextView) context.findViewById(R.id.SytxtTitle);
		txtTitle.setTypeface(context.typeface);
		txtTitle.setOnClickListener(new SyncScrollTopClickListener(context));
		ImageView logo = (ImageView) context.findViewById(R.id.SyimgiShia);
		logo.setOnClickListener(new SyncAboutClickListener(context));
		
		context.selectAllButton.setVisibility(View.VISIBLE);
		context.actionButton.setVisibility(View.VISIBLE);
		
		// The header is inflated with the list as parent for its layout params but is not
		// attached, then added as a non-selectable header. Being a header, it takes list position
		// 0, so the item click positions for books start at 1.
		ViewGroup header = (ViewGroup)context.getLayoutInflater().inflate(R.layout.header, context.bookList, false);
		context.bookList.addHeaderView(header, null, false);

		context.searchField = (EditText) context.findViewById(R.id.HedtSearch);
		context.searchField.setTypeface(context.typeface);
		context.searchField.setOnEditorActionListener(new SyncSearchEditorListener(context));
		context.searchButton = (ImageButton) context.findViewById(R.id.HimgBtnSearch);
		context.searchButton.setOnClickListener(new SyncSearchClickListener(context));
		
		// These views live inside reportView rather than the activity layout, so they are looked
		// up through it. They become the targets of SyncProgressHandler below.
		ProgressBar progressBar =  (ProgressBar) context.reportView.findViewById(R.id.progressbar);
		TextView status = (TextView) context.reportView.findViewById(R.id.status);
		TextView bookName = (TextView) context.reportView.findViewById(R.id.bookName);
		TextView txtReport = (TextView) context.reportView.findViewById(R.id.report);
		Button cancelAll = (Button) context.reportView.findViewById(R.id.btn_cancelAll);
		status.setTypeface(context.typeface);
		bookName.setTypeface(context.typeface);
		txtReport.setTypeface(context.typeface);
		cancelAll.setTypeface(context.typeface);
		cancelAll.setOnClickListener(new SyncClearListClickListener(context));
		progressBar.setVisibility(View.VISIBLE);
		
		SyncProgressHandler handler = new SyncProgressHandler(context,status, progressBar, bookName, txtReport);
		// DownloadManager.reporter is a single static slot, so progress is reported only to the
		// Sync that ran initViews most recently.
		DownloadManager.reporter = new SyncProgressReporter(context, handler);
    }
    
	/**
	 * Requires initViews to have run; otherwise the toggles, bookList and actionButton are still
	 * null.
	 */
	public static void initListeners(Sync context) {
		context.notDownloadedToggle.setOnCheckedChangeListener(new SyncNotDownloadedModeListener(context));
		context.updateToggle.setOnCheckedChangeListener(new SyncUpdateModeListener(context));
		context.downloadingToggle.setOnCheckedChangeListener(new SyncDownloadingModeListener(context));
		context.downloadedToggle.setOnCheckedChangeListener(new SyncDownloadedModeListener(context));
		// The listener is attached first, so this setChecked call reaches SyncNotDownloadedModeListener
		// whenever the toggle was unchecked. The toggle is then locked in the checked state.
		context.notDownloadedToggle.setChecked(true);
		context.notDownloadedToggle.setEnabled(false);
		context.bookList.setOnItemClickListener(new SyncItemClickListener(context));
		// Looks up the same view that initViews stored in selectAllButton.
		Button selectAll = (Button) context.findViewById(R.id.SyBtnSelectAll);
		selectAll.setOnClickListener(new SelectionToggleListener(context));
		context.actionButton.setOnClickListener(new SyncActionClickListener(context));
	}
	
	public static Sync getActivity(Sync context) {
		return context.activity;
	}

	/**
	 * Shows the wait dialog first, then runs the query on a new thread with the current search
	 * text. The where clause and a false flag are passed to SyncQueryRunnable unchanged.
	 */
	public static void startSearch(Sync context, String where) {
		BookDatabase.showWaitDialog(context.activity);
		String search = context.searchField.getText().toString();
		new Thread(new SyncQueryRunnable(context, where, false, search)).start();
	}
	
	public static void showBooks(Sync context) {
		// Restricts the query to the ids from listBookFiles and filters by whatever is typed in
		// the search field.
		ArrayList<BookItem> tmp = BookDatabase.queryBooks("Books.Id IN " + context.bookIds, context.searchField.getText().toString());
		context.books = new ArrayList<BookItem>();
		// Only books the database reports as outdated for their number and version are listed; the
		// rest of the query result is dropped.
		for (BookItem item:tmp) if (BookDatabase.isBookOutdated(item.bookNo, item.version)) context.books.add(item);  
		context.bookList.setAdapter(new SyncBookListAdapter(context.books, context.activity, true));
		// The size is turned into text, passed through toArabicDigits, and then placed into the
		// ResultCount format string. For example, 12 books give "12" before the digit conversion.
		String count = HtmlTextFormatter.toArabicDigits(Integer.toString(context.books.size()));
		String text = String.format(context.activity.getString(R.string.ResultCount),  count);
		context.resultCount.setText(text);
	}
	
	public static void showDownloads(Sync context) {
		String bookids = "";
		// Builds a comma-separated id list. For example, a queue of 3 and 7 gives "3,7" and the
		// clause "Books.Id IN (3,7)". An empty queue gives "Books.Id IN ()".
		for(Integer bookId:DownloadManager.queue)  bookids += ((bookids==""?"":",") + bookId);  
		context.books = BookDatabase.queryBooks("Books.Id IN (" + bookids + ")", context.searchField.getText().toString());
		context.bookList.setAdapter(new DownloadListAdapter(context.activity, android.R.layout.simple_list_item_1, R.id.SBLtxtTitle, context.books));
		String count = HtmlTextFormatter.toArabicDigits(Integer.toString(context.books.size()));
		String text = String.format(context.activity.getString(R.string.ResultCount),  count);
		context.resultCount.setText(text);
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Kept so updatePauseResumeItem can find the pause and resume item later. That method must
		// not run before this assignment.
		optionsMenu = menu;
	    MenuInflater inflater = getMenuInflater();
	    inflater.inflate(R.menu.downloads_menu, menu);
	    updatePauseResumeItem();
		return super.onCreateOptionsMenu(menu);
	}
	
	
	
	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {
		// The menu opens only while the downloading toggle is checked; in every other mode the
		// request is refused.
		if (downloadingToggle.isChecked()) return super.onMenuOpened(featureId, menu);
		return false;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.mnuClearList:
				clearList();
				break;
			// The flag is toggled first, so the refreshed item then offers the opposite of the new
			// state.
			case R.id.mnuPauseResume:
				DownloadManager.togglePause();
				updatePauseResumeItem();
				break;
				} //switch
		return super.onOptionsItemSelected(item);
		}
	
	public static Handler getUiHandler() {
		return uiHandler;
	}

	private void clearList() {
		// With an empty queue nothing happens and no dialog is shown.
		if (DownloadManager.queue.size() > 0 ) {
		// Downloads are paused before the user answers. What happens next is up to the Cancel and
		// Yes listeners.
		DownloadManager.paused = true;
		AlertDialog.Builder builder = new AlertDialog.Builder(activity );
		builder.setMessage(getString(R.string.ConfirmClearDownloadsList));
		builder.setNegativeButton(getString(R.string.Cancel), new SyncClearListCancelListener(this));
		builder.setPositiveButton(getString(R.string.Yes), new SyncConfirmDialogListener(this));
		builder.show();
		}
	}

	public static void clearDownloadList(Sync context) {
		context.clearList();
	}

	
	/**
	 * When downloads are paused, the item shows the resume icon and the "Resume" title. Otherwise
	 * it shows pause, so it always names the action a tap would take.
	 */
	private void updatePauseResumeItem() {
    	MenuItem item = optionsMenu.findItem(R.id.mnuPauseResume);
    	
    	int resource = DownloadManager.paused?R.drawable.ic_menu_resume:R.drawable.ic_menu_pause;
    	item.setIcon(resource);
    	resource = DownloadManager.paused?R.string.Resume:R.string.Pause;
		item.setTitle(getString(resource));
	}
	
	/**
	 * Both pressing OK and cancelling the dialog are handled by listeners bound to this screen.
	 */
	public static void showMessageDialog(Sync context, String message) {
    	AlertDialog.Builder builder = new AlertDialog.Builder(context.activity);
    	View view = BookDatabase.createCenteredTextView(context.activity, message);
    	builder.setView(view);
    	builder.setPositiveButton(context.getString(R.string.OK), new SyncFinishDialogListener(context));
    	builder.setOnCancelListener(new SyncCancelListener(context));	
    	builder.show();		
	}

	/**
	 * Loading hides the list and both buttons and shows the report panel; not loading reverses
	 * this.
	 */
	public static void setLoadingState(Sync context, boolean loading) {
		if (!loading) {
			context.bookList.setVisibility(View.VISIBLE);
			context.actionButton.setVisibility(View.VISIBLE);
			context.selectAllButton.setVisibility(View.VISIBLE);
			context.reportView.setVisibility(View.GONE);
		}
		else if (loading) {
			context.bookList.setVisibility(View.GONE);
			context.actionButton.setVisibility(View.GONE);
			context.selectAllButton.setVisibility(View.GONE);
			context.reportView.setVisibility(View.VISIBLE);
			// With an empty queue, the loader is replaced by the "nothing to download" label,
			// which also gets the screen font.
			if (DownloadManager.queue.size() <= 0) {
				context.reportView.findViewById(R.id.loader).setVisibility(View.GONE);
				View nothingToDownload = context.reportView.findViewById(R.id.nothingToDl);
				nothingToDownload.setVisibility(View.VISIBLE);
				TextView lbl = (TextView) nothingToDownload.findViewById(R.id.lbl);
				lbl.setTypeface(context.typeface);
			}
			else {
				context.reportView.findViewById(R.id.loader).setVisibility(View.VISIBLE);
				context.reportView.findViewById(R.id.nothingToDl).setVisibility(View.GONE);				
			}
		}
	}

	/**
	 * Returns the list object itself, so changes made by the caller are seen by this screen.
	 */
	public static ArrayList getBooks(Sync context) {
		return context.books;
	}

	public static void setBooks(Sync context, ArrayList books) {
		context.books = books;
	}

	public static ListView getBookList(Sync context) {
		return context.bookList;
	}

	public static TextView getResultCount(Sync context) {
		return context.resultCount;
	}

	public static String getBookIds(Sync context) {
		return context.bookIds;
	}

	public static void setBookIds(Sync context, String bookIds) {
		context.bookIds = bookIds;
	}

	public static Button getActionButton(Sync context) {
		return context.actionButton;
	}

	public static boolean isAllSelected(Sync context) {
		return context.allSelected;
	}

	public static void setAllSelected(Sync context, boolean allSelected) {
		context.allSelected = allSelected;
	}
	
	public static EditText getSearchField(Sync context) {
		return context.searchField;
	}

	/**
	 * Reports the flag kept by the lifecycle callbacks above.
	 */
	public static boolean isResumed(Sync context) {
		return context.resumed;
	}
}
