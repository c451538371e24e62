/*
 * Lists books from the book database so the user can choose which ones a full-text search covers,
 * filtered by the text in the header's search box. onCreate wires the header, search box, toggle
 * button, list and done button to listener classes, then calls loadBooks, which queries the books
 * and marks each one selected if its number is in the static selectedIds list. Those listeners
 * reach the private state through the static accessors, and reloadBooks lets them re-run the
 * query. ResultAdapter draws each row with the shared font and tints the selected rows.
 */
package org.braneTor.braneTorBooksCollections.alFayyadh.Activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.braneTor.braneTorBooksCollections.alFayyadh.R;

import unnamed.BookDatabase;
import unnamed.BookItem;
import unnamed.BookUtils;
import unnamed.FullTextSearchScopeHomeClickListener;
import unnamed.FullTextSearchScopeItemClickListener;
import unnamed.HtmlTextFormatter;
import unnamed.ScopeAboutClickListener;
import unnamed.ScopeDoneClickListener;
import unnamed.ScopeToggleClickListener;
import unnamed.SearchEditorActionListener;

public class FullTextSearchScope extends Activity
{
	private ListView listView;
	/**
	 * Static, so ResultAdapter and every instance of this activity share it; each onCreate
	 * replaces it with a fresh load of BookDatabase.fontFileName from the assets.
	 */
	private static Typeface font;
	
	/**
	 * Book numbers chosen for the scope. Because the list is static, the choice outlives this
	 * activity instance and is reapplied to the newly loaded items on each loadBooks call.
	 */
	public static ArrayList<Integer> selectedIds = new ArrayList<Integer>();
	private ArrayList<BookItem> books;
	/**
	 * Nothing in this class reads or writes this flag except through the two static accessors
	 * below.
	 */
	private boolean allSelected;
	
	/**
	 * These static accessors take the activity as an argument so that listener classes in another
	 * package can reach its private fields.
	 */
	public static ArrayList<BookItem> getBooks(FullTextSearchScope scope){
		return scope.books;
	}
	
	public static boolean isAllSelected(FullTextSearchScope scope){
		return scope.allSelected;
	}
	
	public static void setAllSelected(FullTextSearchScope scope, boolean value){
		scope.allSelected = value;
	}
	
	public static ListView getListView(FullTextSearchScope scope) {
		return scope.listView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.full_text_search_scope);

		font = Typeface.createFromAsset(getAssets(), "fonts/" + BookDatabase.fontFileName);

		ImageButton btnHome = (ImageButton) findViewById(R.id.SBLimgBtnHome);
		btnHome.setOnClickListener(new FullTextSearchScopeHomeClickListener(this));
		ImageView imgBraneTor = (ImageView) findViewById(R.id.SBLimgiShia);
		imgBraneTor.setOnClickListener(new ScopeAboutClickListener(this));
		TextView txtTitle = (TextView) findViewById(R.id.SBLtxtTitle);
		txtTitle.setTypeface(font);

		listView = (ListView) findViewById(R.id.lstBooks);

		ViewGroup header = (ViewGroup) getLayoutInflater().inflate(R.layout.header, listView, false);
		// Passing false for isSelectable keeps the header from being clicked, but the header still
		// takes list position 0, so item-click positions are one ahead of indexes into books.
		listView.addHeaderView(header, null, false);
		
		// Search Edit Text Box
		EditText HedtSearch = (EditText)findViewById(R.id.HedtSearch);
		HedtSearch.setTypeface(font);
		HedtSearch.setOnEditorActionListener(new SearchEditorActionListener(this, HedtSearch));

		listView.setOnItemClickListener(new FullTextSearchScopeItemClickListener(this));

		Button syBtnSelectAll = (Button) findViewById(R.id.SyBtnSelectAll);
		syBtnSelectAll.setOnClickListener(new ScopeToggleClickListener(this));

		// This must run after listView is assigned and after the search box exists, because
		// loadBooks reads both of them.
		loadBooks();

		// done button
		Button done = (Button) findViewById(R.id.btnDone);
		done.setTypeface(font);
		done.setOnClickListener(new ScopeDoneClickListener(this));
	}

	public static void reloadBooks(FullTextSearchScope scope){
		scope.loadBooks();
	}

	private void loadBooks()
	{
		// The search box is read on every call, so reloadBooks always filters by the current text.
		String searchText = ((EditText) FullTextSearchScope.this.findViewById(R.id.HedtSearch)).getText().toString();
		// The IN list returned by BookDatabase.listBookFiles is pasted directly after "Books.Id IN
		// " to form the where clause.
		books = BookDatabase.searchBookList("Books.Id IN " + BookDatabase.listBookFiles(), searchText);
		for (BookItem b : books)
		{
			// Selection is rebuilt by book number. For example, if selectedIds holds 12, the item
			// with bookNo 12 gets selected = true and every other item gets false.
			b.selected = selectedIds.contains(b.bookNo);
		}
		// The layout and text-view ids passed in here are not used, because the constructor passes
		// its own fixed values to the superclass.
		ResultAdapter resultAdapter = new ResultAdapter(this, android.R.layout.simple_list_item_1, R.id.SBLtxtTitle, books);
		listView.setAdapter(resultAdapter);
	}

	final class ResultAdapter extends ArrayAdapter<BookItem>
	{
		private ArrayList<BookItem> books;
		/**
		 * This captures the enclosing activity, which supplies the inflater service that getView
		 * uses.
		 */
		private FullTextSearchScope scope = FullTextSearchScope.this;

		public ResultAdapter(Context context, int resource, int textViewResourceId, ArrayList<BookItem> books)
		{
			super(context, android.R.layout.simple_list_item_1, R.id.SBLtxtTitle, books);
			this.books = books;
		}

		@Override
		public final View getView(final int pos, View inView, ViewGroup parent)
		{
			View v = inView;
			LayoutInflater inflater = (LayoutInflater) scope.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A new row is inflated on every call and inView is discarded, so no tick image or
			// background tint can carry over from an earlier row.
			v = inflater.inflate(R.xml.book_list_row, parent, false);

			TextView txtName = (TextView) v.findViewById(R.id.book_list_row_txtBookName);
			TextView txtAuthor = (TextView) v.findViewById(R.id.book_list_row_txtAuthor);
			ImageView imgDownload = (ImageView) v.findViewById(R.id.book_list_row_imgDownload);
			LinearLayout rowLayout = (LinearLayout) v.findViewById(R.id.book_list_row_Layout);

			txtName.setTypeface(font);
			txtAuthor.setTypeface(font);

			BookItem bookItem = books.get(pos);

			// With volumeCount 1 or 0, the tick shows only if the book's database is present. With
			// any other count, the count is appended and the image is cleared. For example, bookNo
			// 12, bookName "T", volumeCount 4 gives "12-T(4)" before formatting.
			if (bookItem.volumeCount == 1)
			{
				txtName.setText(HtmlTextFormatter.toArabicDigits(bookItem.bookNo + "-" + bookItem.bookName));
				if (BookUtils.isBookDownloaded(bookItem.bookNo))
					imgDownload.setImageResource(R.drawable.ok);
			}
			else if (bookItem.volumeCount == 0)
			{
				// For a zero count, volumeName goes in the brackets instead of a number. For
				// example, bookNo 12, bookName "T" and volumeName "V" give "12-T(V)".
				txtName.setText(HtmlTextFormatter.toArabicDigits(bookItem.bookNo + "-" + bookItem.bookName + "(" + bookItem.volumeName + ")"));
				if (BookUtils.isBookDownloaded(bookItem.bookNo))
					imgDownload.setImageResource(R.drawable.ok);
			}
			else
			{
				txtName.setText(HtmlTextFormatter.toArabicDigits(bookItem.bookNo + "-" + bookItem.bookName + "(" + bookItem.volumeCount + ")"));
				imgDownload.setImageBitmap(null);
			}
			txtAuthor.setText(bookItem.author);

			// No else branch is needed, because the row was just inflated and still has its
			// default background.
			if (bookItem.selected)
			{
				rowLayout.setBackgroundColor(Color.rgb(224, 238, 224));
			}

			return v;
		}

	}

}
