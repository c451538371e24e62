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
		BookList.setWhere(bookList, BookList.getExtras(bookList).getString("CatCode"));

		// With no filter, category "00" limits the list to books that have local files.
		if (!BookList.isNewBooksOnly(bookList) && BookList.getWhere(bookList).equals("00"))
			BookList.setWhere(bookList, "Books.Id IN " + BookDatabase.listBookFiles());
		
		// Exclude books with a stored version, except those reported as updated
		if (BookList.isNewBooksOnly(bookList)){
			// The stored versions are loaded only when none are held yet.
			if (bookList.oldVersions == null || bookList.oldVersions.size() == 0)
				bookList.oldVersions = BookDatabase.readOldVersions();
			
	    	// Builds "(id,id,...)" from the version keys. For example, keys 3 and 7 give "(3,7)",
	    	// which may come in either order; no keys give "()".
	    	String idList = "(";
	    	Enumeration<Integer> e = bookList.oldVersions.keys();
	    	while( e.hasMoreElements() ) { idList += String.valueOf(e.nextElement()) + ","; } 
	    	if (idList.endsWith(","))
	    		idList = idList.substring(0, idList.length() - 1);
	    	idList += ")";
	    	
	    	// This replaces the category clause, so a filtered list ignores CatCode.
	    	BookList.setWhere(bookList, "Books.Id NOT IN " + idList);
	    	
			String updatedBooks = BookDatabase.getUpdatedBookIds(bookList.oldVersions);
			if (updatedBooks != null)
				BookList.setWhere(bookList, BookList.getWhere(bookList) + " OR Books.Id IN " + updatedBooks);
		}
		
		BookList.setHeaderTitle(bookList, BookList.getExtras(bookList).getString("CatTitle"));
		BookList.setQuery(bookList, BookList.getWhere(bookList));
		BookList.setSearchText(bookList, BookList.getSearchField(bookList).getText().toString()
				.trim());

		ArrayList<BookItem> books = new ArrayList<BookItem>();
		BookList.setBooks(bookList, new ArrayList<BookItem>());
		BookList.setMode(bookList, BookList.getExtras(bookList).getString("Mode"));
		
		// A null or empty mode runs a plain search, and mode "2" runs the detailed query. Any
		// other mode leaves the list empty.
		if (BookList.getMode(bookList) == null || BookList.getMode(bookList).equals("")) {
			books = BookDatabase
						.searchBookList(BookList.getQuery(bookList), BookList.getSearchText(bookList));
		} else if (BookList.getMode(bookList).equals("2")) {
			books = BookDatabase
						.queryBooksDetailed(BookList.getQuery(bookList), BookList.getSearchText(bookList));
		}
		
		BookList.setBooks(bookList, books);
		
		final int count = BookList.getBooks(bookList).size();
		// The count is taken here and the UI work is posted through the handler, so it runs on the UI
		// thread.
		BookList.getHandler(bookList).post(new BookListUpdateUiRunnable(this,count));
	}
}
