package unnamed;

import java.util.ArrayList;
import java.util.Enumeration;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.BookList;

/**
 * Builds the SQL filter, runs the book query, then posts the result to the UI.
 */
public final class BookListLoadRunnable implements Runnable {
    final BookList bookList;
	public BookListLoadRunnable(BookList bookList){
		this.bookList = bookList;
	}
	@Override
	public final void run() {
		BookList.setWhereClause(bookList, BookList.getExtras(bookList).getString("CatCode"));

		// With no filter, category "00" limits the list to books that have local files.
		if (!BookList.isFiltered(bookList) && BookList.getWhereClause(bookList).equals("00"))
			BookList.setWhereClause(bookList, "Books.Id IN " + BookDatabase.listBookFiles());
		
		// Exclude books with a stored version, except those reported as updated
		if (BookList.isFiltered(bookList)){
			// The stored versions are loaded only when none are held yet.
			if (bookList.oldVersions == null || bookList.oldVersions.size() == 0)
				bookList.oldVersions = BookDatabase.readOldVersions();
			
	    	// Builds "(id,id,...)" from the version keys. For example, keys 3 and 7 give "(3,7)",
	    	// which may come in either order.
	    	String idList = "(";
	    	Enumeration<Integer> e = bookList.oldVersions.keys();
	    	while( e.hasMoreElements() ) { idList += String.valueOf(e.nextElement()) + ","; } 
	    	idList = idList.substring(0, idList.length() - 1);
	    	idList += ")";
	    	
	    	// This replaces the category clause, so a filtered list ignores CatCode.
	    	BookList.setWhereClause(bookList, "Books.Id NOT IN " + idList);
	    	
			String updatedBooks = BookDatabase.getUpdatedBookIds(bookList.oldVersions);
			if (updatedBooks != null)
				BookList.setWhereClause(bookList, BookList.getWhereClause(bookList) + " OR Books.Id IN " + updatedBooks);
		}
		
		BookList.setTitle(bookList, BookList.getExtras(bookList).getString("CatTitle"));
		BookList.setSelection(bookList, BookList.getWhereClause(bookList));
		BookList.setSearchText(bookList, BookList.getSearchBox(bookList).getText().toString()
				.trim());

		ArrayList<BookListItem> books = new ArrayList<BookListItem>();
		BookList.setBookItems(bookList, new ArrayList<BookListItem>());
		BookList.setMode(bookList, BookList.getExtras(bookList).getString("Mode"));
		
		// A null or empty mode runs a plain search, and mode "2" runs the detailed query. Any
		// other mode leaves the list empty.
		if (BookList.getMode(bookList) == null || BookList.getMode(bookList).equals("")) {
			BookList.getContext(bookList);
			books = BookDatabase
						.searchBookList(BookList.getQuery(bookList), BookList.getScope(bookList));
		} else if (BookList.getMode(bookList).equals("2")) {
			BookList.getContext(bookList);
			books = BookDatabase
						.queryBooksDetailed(BookList.getQuery(bookList), BookList.getScope(bookList));
		}
		
		BookList.setBookItems(bookList, books);
		
		final int count = BookList.getBookItems(bookList).size();
		// The count is taken here and the UI work is posted to the root view, so it runs on the UI
		// thread.
		BookList.getRootView(bookList).post(new BookListUpdateUiRunnable(this,count));
	}
}
