/*
 * Lists the entries for one book, matched on the "bookAuthor" and "bookTitle" intent extras, and
 * shows them through BookListAdapter. Item clicks, the title, the home button and the info image
 * are handed to listener classes. These reach the activity through static accessors, open a book's
 * table of contents with openBookTOC, and show a download-style progress dialog with showProgress.
 * The handler is created in onCreate on the main thread, so runnables posted to it run on that
 * thread. The options menu matches Search's, with exit confirmation while downloads are queued.
 */
package org.braneTor.braneTorBooksCollections.alFayyadh.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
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
import unnamed.BookItem;
import unnamed.BookListAdapter;
import unnamed.BookItemClickListener;
import unnamed.DownloadManager;
import unnamed.HtmlTextFormatter;
import unnamed.ProgressCancelListener;
import unnamed.ReturnToBooksClickListener;
import unnamed.SubBookListDialogListener;
import unnamed.SubBookListInfoClickListener;
import unnamed.SubBookScrollClickListener;
import unnamed.SubExitConfirmListener;

public class SubBookList extends Activity
{
	private SubBookList activity = this;
	private ListView listView;
	private ArrayList<BookItem> books;

	public static SubBookList getActivity(SubBookList s)
	{
		return s.activity;
	}

	public static ListView getListView(SubBookList s)
	{
		return s.listView;
	}

	public static ArrayList<BookItem> getBooks(SubBookList s)
	{
		return s.books;
	}

	private TextView titleView;

	private ImageButton homeButton;

	private ProgressDialog progressDialog;

	public static ProgressDialog getProgressDialog(SubBookList s)
	{
		return s.progressDialog;
	}

	private Handler handler;

	public static Handler getHandler(SubBookList s)
	{
		return s.handler;
	}

	private Typeface font;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sub_book_list);

		font = Typeface.createFromAsset(getAssets(), "fonts/" + BookDatabase.fontFileName);

		handler = new Handler();

		ImageView imgBraneTor = (ImageView) findViewById(R.id.SBLimgiShia);
		imgBraneTor.setOnClickListener(new SubBookListInfoClickListener(this));

		listView = (ListView) findViewById(R.id.SBLlistViewBook);
		titleView = (TextView) findViewById(R.id.SBLtxtTitle);
		titleView.setTypeface(font);

		Bundle extra = getIntent().getExtras();
		// This expects the launching intent to carry extras containing both keys.
		final String bookTitle = extra.getString("bookTitle");
		String author = extra.getString("bookAuthor");

		// Both values are quoted through escapeQuote. For example, author "A'B" and title "T" give
		// author='A''B' AND title='T'.
		String where = "author='" + escapeQuote(author) + "' AND title='" + escapeQuote(bookTitle) + "'";
		titleView.setText(bookTitle);
		// The empty second argument is passed to queryBooks along with the where clause.
		books = BookDatabase.queryBooks(where, "");
		BookListAdapter adapter = new BookListAdapter(books, activity);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new BookItemClickListener(this));

		// Home button
		homeButton = (ImageButton) findViewById(R.id.SBLimgBtnHome);
		homeButton.setOnClickListener(new ReturnToBooksClickListener(this));

		titleView.setOnClickListener(new SubBookScrollClickListener(this));
	}

	// Doubles single quotes so a value cannot break out of its SQL string literal
	private static String escapeQuote(String value)
	{
		return value == null ? null : value.replace("'", "''");
	}

	public static void openBookTOC(SubBookList s, String bookTitle, int bookID)
	{
		Intent bookTOC = new Intent(s.activity, BookTOC.class);
		bookTOC.putExtra("bookTitle", bookTitle);
		bookTOC.putExtra("bookID", bookID);
		s.startActivity(bookTOC);
	}
	
	public static void showProgress(SubBookList s, String message)
	{
		// Each call builds a new dialog and replaces the stored reference. Because setCancelable
		// is false, the back key does not dismiss it, and only the Cancel button, through
		// ProgressCancelListener, can. With a maximum of 100, progress values are percentages.
		s.progressDialog = new ProgressDialog(s.activity);
		s.progressDialog.setMessage(message);
		s.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		s.progressDialog.setButton(s.getString(R.string.Cancel), new ProgressCancelListener(s));
		s.progressDialog.setCancelable(false);
		s.progressDialog.setMax(100);
		s.progressDialog.show();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.main_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Handle item selection
		switch (item.getItemId())
		{
			case R.id.MSync:
				Intent sync = new Intent(activity, Sync.class);
				startActivity(sync);

				break;
			case R.id.MBookmarks:
				Intent bookMarks = new Intent(activity, Bookmarks.class);
				startActivity(bookMarks);
				break;
			case R.id.MSearch:
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				// Index 0 of the chooser is book search and index 1 is full-text search, as passed
				// to SubBookListDialogListener.
				builder.setItems(new String[] { getString(R.string.BookSearch), getString(R.string.FullTextSearch) }, new SubBookListDialogListener(this));

				builder.show();
				break;
			case R.id.MSetting:
				Intent setting = new Intent(activity, Settings.class);
				startActivityForResult(setting, 0);
				break;

			case R.id.MExit:
			{

				// With queued downloads, the dialog shows the count in Arabic digits, and Exit
				// hands off to SubExitConfirmListener. With an empty queue, the activity finishes
				// directly.
				if (DownloadManager.queue.size() > 0)
				{
					new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert).setMessage(String.format(getString(R.string.ConfirmExitClearDownloadingList), HtmlTextFormatter.toArabicDigits(Integer.toString(DownloadManager.queue.size())))).setPositiveButton(getString(R.string.Exit), new SubExitConfirmListener(this)).setNegativeButton(getString(R.string.Cancel), null).show();

				}
				else
				{

					finish();
				}
			}

				break;
		}
		// This returns true for every menu item, whether or not a case matched.
		return true;
	}

}
