/*
 * Provides a book search form with eight text fields: id, title, sub, author, death, researcher,
 * edition and published date. The Go button is handed to SearchSubmitClickListener. The static
 * field getters and openBookList let listener classes read the form and open BookList with a where
 * clause. Every field shares one editor-action handler that hides the keyboard. The options menu
 * opens sync, bookmarks, a chooser between book and full-text search, or settings. Its exit item
 * asks for confirmation only while downloads are still queued.
 */
package org.braneTor.braneTorBooksCollections.alFayyadh.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.braneTor.braneTorBooksCollections.alFayyadh.R;

import unnamed.DownloadManager;
import unnamed.HtmlTextFormatter;
import unnamed.SearchExitConfirmListener;
import unnamed.SearchInfoClickListener;
import unnamed.SearchSubmitClickListener;
import unnamed.SearchTypeClickListener;

public class Search extends Activity implements TextView.OnEditorActionListener
{
	/**
	 * This self-reference is the Context used for intents and dialogs, including inside the static
	 * helpers that receive the activity as a parameter.
	 */
	private Search activity = this;
	private EditText idField, titleField, subField, authorField, deathField,
			researcherField, editionField, publishedDateField;
	private Button goButton;

	public static Search getActivity(Search a)
	{
		return a.activity;
	}
	
	public static EditText getAuthorField(Search a)
	{
		return a.authorField;
	}
	
	public static EditText getDeathField(Search a)
	{
		return a.deathField;
	}
	
	public static EditText getResearcherField(Search a)
	{
		return a.researcherField;
	}
	
	public static EditText getEditionField(Search a)
	{
		return a.editionField;
	}
	
	public static EditText getSubField(Search a)
	{
		return a.subField;
	}
	
	public static EditText getTitleField(Search a)
	{
		return a.titleField;
	}
	
	public static EditText getPublishedDateField(Search a)
	{
		return a.publishedDateField;
	}
	
	public static EditText getIdField(Search a)
	{
		return a.idField;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search);

		ImageView imgBraneTor = (ImageView) findViewById(R.id.SimgiShia);
		imgBraneTor.setOnClickListener(new SearchInfoClickListener(this));
		idField = (EditText) findViewById(R.id.SedtID);
		titleField = (EditText) findViewById(R.id.SedtTitle);
		subField = (EditText) findViewById(R.id.SedtSub);
		authorField = (EditText) findViewById(R.id.SedtAuthor);
		deathField = (EditText) findViewById(R.id.SedtDeath);
		researcherField = (EditText) findViewById(R.id.SedtResearcher);
		editionField = (EditText) findViewById(R.id.SedtEdition);
		publishedDateField = (EditText) findViewById(R.id.SedtDateOfPublished);

		goButton = (Button) findViewById(R.id.SbtnGo);
		goButton.setOnClickListener(new SearchSubmitClickListener(this));

		authorField.setOnEditorActionListener(this);
		idField.setOnEditorActionListener(this);
		titleField.setOnEditorActionListener(this);
		subField.setOnEditorActionListener(this);
		deathField.setOnEditorActionListener(this);
		researcherField.setOnEditorActionListener(this);
		editionField.setOnEditorActionListener(this);
		publishedDateField.setOnEditorActionListener(this);
	}

	public static void openBookList(Search search, String where){

		Intent bookList = new Intent(search.activity, BookList.class);

		// The where clause travels to BookList under the "CatCode" key. The mode is sent as the
		// string "2", so the receiver has to read it as a String.
		bookList.putExtra("CatCode", where);
		bookList.putExtra("CatTitle", search.activity.getString(R.string.BookList));
		bookList.putExtra("Mode", "2");
		search.startActivity(bookList);
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
	{

		// This hides the soft keyboard for whichever field fired the action. Returning false
		// leaves the event unconsumed, so the default editor action still runs.
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		return false;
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
				// The item order sets the index passed to SearchTypeClickListener: 0 is book
				// search and 1 is full-text search.
				builder.setItems(new String[] { getString(R.string.BookSearch), getString(R.string.FullTextSearch) }, new SearchTypeClickListener(this));

				builder.show();
				break;
			case R.id.MSetting:
				Intent setting = new Intent(activity, Settings.class);
				// This starts Settings with request code 0. Settings sets RESULT_OK when the
				// interface language changes.
				startActivityForResult(setting, 0);
				break;

			case R.id.MExit:
			{

				// With downloads queued, the dialog shows the queue size in Arabic digits. Exit
				// hands off to SearchExitConfirmListener, and Cancel just closes the dialog. With
				// an empty queue, the activity finishes at once.
				if (DownloadManager.queue.size() > 0)
				{
					new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert).setMessage(String.format(getString(R.string.ConfirmExitClearDownloadingList), HtmlTextFormatter.toArabicDigits(Integer.toString(DownloadManager.queue.size())))).setPositiveButton(getString(R.string.Exit), new SearchExitConfirmListener(this)).setNegativeButton(getString(R.string.Cancel), null).show();

				}
				else
				{

					finish();
				}
			}

				break;
		}
		// This returns true for every item id, including ids that no case handles.
		return true;
	}

}
