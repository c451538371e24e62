/*
 * Main activity of the book collection. On creation it runs startup checks, prepares the external
 * book directory and bundled databases, asks for an interface language when none is stored, and
 * then gives each category button a listener built around this activity. Listener and thread
 * classes call back through the static helpers, so the static handler and download dialog are
 * shared state: onCreate sets the handler, and showDownloadProgress sets the dialog. openBook
 * sends a book id to a list screen, to a table of contents when the book is present and unlocked,
 * or to a background download. Exit and back both ask for confirmation first while the download
 * queue is non-empty.
 */
package org.braneTor.braneTorBooksCollections.alFayyadh.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;

import java.io.File;

import org.braneTor.braneTorBooksCollections.alFayyadh.R;

import unnamed.BooksLogoClickListener;
import unnamed.BookCategory4926ClickListener;
import unnamed.BookCategory4959ClickListener;
import unnamed.BookCategory4966ClickListener;
import unnamed.BookCategory4967ClickListener;
import unnamed.BookCategory559ClickListener;
import unnamed.BookCategory4962ClickListener;
import unnamed.BookCategory4951ClickListener;
import unnamed.BookCategory4963ClickListener;
import unnamed.BookCategory4960ClickListener;
import unnamed.BookCategory4961ClickListener;
import unnamed.LanguageChoiceClickListener;
import unnamed.BookCategory4952ClickListener;
import unnamed.BookCategory4958ClickListener;
import unnamed.BookCategory4953ClickListener;
import unnamed.BookCategory4954ClickListener;
import unnamed.BookCategory4965ClickListener;
import unnamed.BookCategory4938ClickListener;
import unnamed.BookCategory4964ClickListener;
import unnamed.BookCategory4957ClickListener;
import unnamed.Constants;
import unnamed.DownloadManager;
import unnamed.BookUtils;
import unnamed.BookDatabase;
import unnamed.BookCategory2842ClickListener;
import unnamed.BooksDismissListener;
import unnamed.DeleteSearchBookThread;
import unnamed.braneTorBooksClickListener;
import unnamed.BookDownloadTask;
import unnamed.IntegrityChecker;
import unnamed.FirstRunSetupThread;
import unnamed.FinishActivityListener;
import unnamed.FinishAppListener;
import unnamed.AllBooksClickListener;
import unnamed.BooksDialogListener;
import unnamed.UpdateCheckThread;
import unnamed.BookCategory4948ClickListener;
import unnamed.HtmlTextFormatter;
import unnamed.OpenBookClickListener;

public class braneTorBooks extends Activity{
	
	private Typeface typeface;
	private Button downloadBookButton;
	private ImageView footerImage;
	private Button versionButton;
	private ScrollView categoryScrollView;
	/**
	 * Built in onCreate with the please-wait text and made non-cancelable. The local dialogs in
	 * onCreate's first-run branch and in prepareApp shadow this name rather than reuse it.
	 */
	private static ProgressDialog waitDialog = null;
	private SharedPreferences preferences;
	/**
	 * Replaced on every showDownloadProgress call and handed out by getDownloadProgress. It stays
	 * null until the first call.
	 */
	private static ProgressDialog downloadProgress = null;
	/**
	 * Created in onCreate on the main thread. getHandler returns null before any instance exists,
	 * and afterwards the handler of the most recently created instance.
	 */
	private static Handler handler;
	
	private ImageButton bookButton1;
	private ImageButton bookButton2;
	private ImageButton bookButton3;
	private ImageButton bookButton4;
	private ImageButton bookButton5;
	private ImageButton bookButton6;
	private ImageButton bookButton7;
	private ImageButton bookButton8;
	private ImageButton bookButton9;
	private ImageButton bookButton10;
	private ImageButton bookButton11;
	private ImageButton bookButton12;
	private ImageButton bookButton13;
	private ImageButton bookButton14;
	private ImageButton bookButton15;
	private ImageButton bookButton16;
	private ImageButton bookButton17;
	private ImageButton bookButton18;
	private ImageButton bookButton19;
	private ImageButton bookButton20;
	private ImageButton bookButton21;
	
	/**
	 * The static getters reach the activity through this field, so listener classes need only the
	 * braneTorBooks reference.
	 */
	private final braneTorBooks context = this;
	
	public static Context getContext(braneTorBooks books){
		return books.context;
	}
	
	/**
	 * This is null until onCreate assigns it, which happens after the startup checks and the
	 * static BookDatabase setup.
	 */
	public static SharedPreferences getSharedPrefs(braneTorBooks books){
		return books.preferences;
	}
	
	public static ProgressDialog getDownloadProgress(){
		return downloadProgress;
	}
	
	/**
	 * The order matters here. The checks, the static BookDatabase fields, the typeface and the
	 * locale are all set before super.onCreate and setContentView, so the locale is applied before
	 * the layout is inflated. Views, dialogs, threads, database copies and button listeners
	 * follow.
	 */
	@Override
	public void onCreate(Bundle bundle){
		try{
			// Any non-zero result finishes the activity and ends the process. System.exit(0) means
			// nothing after it runs.
			if (IntegrityChecker.checkIntegrity(this) != 0){ // integrity check failed
				finish();
				System.exit(0);
			}			
			else{
				// read an int field of ApplicationInfo by reflection
				ApplicationInfo applicationInfo = getApplicationInfo();
				// Both the class name and the field name come from decodeString. Masking with 2
				// keeps a single bit, and only that bit decides whether the next block exits.
				int fieldBits = Class.forName(decodeString(4, -2, 0)).getField(
						decodeString(0, 3, -29)).getInt(applicationInfo) & 2;
								   
				if (fieldBits != 0){
					
					finish();
					System.exit(0);
				}
			}
		}catch(Throwable e){
			// rethrow unchanged, without wrapping
			throw rethrow(e);
		}
		
		// The path ends with a slash, so callers can append file names directly. The result of
		// mkdirs is not checked, so a failed creation only shows up at later file access.
		BookDatabase.bookDir = Environment.getExternalStorageDirectory().getAbsolutePath() +
				"/FayadhBooks/Books/";
		File bookDirectory = new File(BookDatabase.bookDir);
		
		if (!bookDirectory.isDirectory())
			bookDirectory.mkdirs();
		
		BookDatabase.pendingMessage = 
				BookDatabase.getDeviceFingerprint((Activity)context);
		
		// Only index 2 of the shared keyData array is overwritten. The other entries keep whatever
		// BookDatabase holds.
		BookDatabase.keyData[2] = 28;
		
		typeface = Typeface.createFromAsset(getAssets(), "fonts/" + BookDatabase.fontFileName);
		
		// "0" is the default when no language is stored. The default "1" in the next call is never
		// used, because this branch runs only when the key holds a value other than "0".
		if (!PreferenceManager.getDefaultSharedPreferences(context).getString("AppLang", "0").equals("0")){
			BookDatabase.setLocale(PreferenceManager.getDefaultSharedPreferences(context).getString("AppLang", "1"), context);
		}
		
		super.onCreate(bundle);
		
		setContentView(R.layout.main);
		
		ImageView braneTorBooksLabelImageView = (ImageView)findViewById(R.id.imgiShia);
		braneTorBooksLabelImageView.setOnClickListener(new BooksLogoClickListener(this));
		handler = new Handler();
		
		waitDialog = new ProgressDialog(context);
		waitDialog.setMessage(getString(R.string.PlzWait));
		waitDialog.setCancelable(false);
		
		categoryScrollView = (ScrollView)findViewById(R.id.scrollViewCat);
		footerImage = (ImageView)findViewById(R.id.footer);
		versionButton = (Button)findViewById(R.id.btnVer);
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
		// Read before the language prompt so LanguageChoiceClickListener receives whether
		// first-run setup is still pending.
		Boolean preparingApp = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("FirstRunApp", true);
		
		if (PreferenceManager.getDefaultSharedPreferences(context).getString("AppLang", "0").equals("0")){

			String[] values = getResources().getStringArray(R.array.InterfaceLangValue);
			
			AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
			dialogBuilder.setTitle(getString(R.string.PlzSelectLanguage));
			dialogBuilder.setCancelable(false);
			// -1 preselects no item, and the non-cancelable builder forces the user to choose.
			// This branch starts neither FirstRunSetupThread nor UpdateCheckThread.
			dialogBuilder.setSingleChoiceItems(values, -1, new LanguageChoiceClickListener(this, preparingApp));
			Dialog dialog = dialogBuilder.create();
			dialog.show();			
		}
		else{
			
			if (preparingApp){
				// This local dialog shadows the static waitDialog and is passed to
				// FirstRunSetupThread.
				ProgressDialog waitDialog = new ProgressDialog(context);
				waitDialog.setMessage(context.getString(R.string.PreparingApp));
				waitDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				waitDialog.setCancelable(false);
				waitDialog.show();
				
				new FirstRunSetupThread(braneTorBooks.this, waitDialog).start();
			}
			else{
				String isFirstRun = "true";
				try{
					// getExtras() is null when the activity starts without extras, and the
					// NullPointerException leaves "true" in place. A missing key yields null,
					// which still starts the check. Only the exact value "false" skips it, and
					// the key spelling must match onActivityResult.
					isFirstRun = getIntent().getExtras().getString("FirsRun");
				}catch(Exception e){
					
				}
				if (!"false".equals(isFirstRun)){
					new UpdateCheckThread(braneTorBooks.this).start();
				}
			}			
		}
		
		// Database selectors "1", "0" and "2" are checked one by one, and each missing file is
		// copied from the assets. Any exception is swallowed, so a failure leaves the version
		// label as the layout set it, and the button wiring below still runs.
		try{
			getApplicationContext();
			BookDatabase.ensureBookDirectory();	
			if (!BookDatabase.hasDatabaseFile("1")){
				BookDatabase.copyDatabaseFromAssets(context, BookDatabase.footNotesDbName);
			}
			if (!BookDatabase.hasDatabaseFile("0")){
				// Copying a fresh books database resets LocalVer to 1.0, so a new install starts
				// from that version.
				BookDatabase.copyDatabaseFromAssets(context, BookDatabase.booksDbName);
				SharedPreferences.Editor editor = preferences.edit();
				editor.putFloat("LocalVer", 1.0f);
				editor.commit();
			}			
			if (!BookDatabase.hasDatabaseFile("2")){
				BookDatabase.copyDatabaseFromAssets(context, BookDatabase.bookmarksDbName);
			}
			float localVer = preferences.getFloat("LocalVer", 1.0f);
			// Exact float comparison. With no stored values this is 1.0 against 1.1, so the label
			// reads "dv 1.0" in red. Once both stored values are equal, it turns white.
			float lastVer = preferences.getFloat("LastVer", 1.1f);
			versionButton.setText("dv " + Float.toString(localVer));
			if (localVer != lastVer){
				versionButton.setTextColor(Color.RED);
			}
			else{
				versionButton.setTextColor(Color.WHITE);
			}
		}
		catch (Exception e){
		}
		// Every button gets a listener constructed with this activity. Button 18 uses
		// OpenBookClickListener, and the others use the category-specific listeners.
		this.downloadBookButton = (Button)findViewById(R.id.imgBtnDownBook);
		
		this.downloadBookButton.setOnClickListener(new AllBooksClickListener(this));
		this.versionButton.setOnClickListener(new braneTorBooksClickListener(this));
		
		this.bookButton1 = (ImageButton)findViewById(R.id.imgBtn_book_1);
		this.bookButton1.setOnClickListener(new BookCategory4948ClickListener(this));
		
		this.bookButton2 = (ImageButton)findViewById(R.id.imgBtn_book_2);
		this.bookButton2.setOnClickListener(new BookCategory2842ClickListener(this));
		
		this.bookButton3 = (ImageButton)findViewById(R.id.imgBtn_book_3);
		this.bookButton3.setOnClickListener(new BookCategory4926ClickListener(this));
				
		this.bookButton4 = (ImageButton)findViewById(R.id.imgBtn_book_4);
		this.bookButton4.setOnClickListener(new BookCategory4959ClickListener(this));
		
		this.bookButton5 = (ImageButton)findViewById(R.id.imgBtn_book_5);
		this.bookButton5.setOnClickListener(new BookCategory4966ClickListener(this));
		
		this.bookButton6 = (ImageButton)findViewById(R.id.imgBtn_book_6);
		this.bookButton6.setOnClickListener(new BookCategory4967ClickListener(this));
		
		this.bookButton7 = (ImageButton)findViewById(R.id.imgBtn_book_7);
		this.bookButton7.setOnClickListener(new BookCategory559ClickListener(this));
		
		this.bookButton8 = (ImageButton)findViewById(R.id.imgBtn_book_8);
		this.bookButton8.setOnClickListener(new BookCategory4962ClickListener(this));
		
		this.bookButton9 = (ImageButton)findViewById(R.id.imgBtn_book_9);
		this.bookButton9.setOnClickListener(new BookCategory4951ClickListener(this));
		
		this.bookButton10 = (ImageButton)findViewById(R.id.imgBtn_book_10);
		this.bookButton10.setOnClickListener(new BookCategory4963ClickListener(this));
		
		this.bookButton11 = (ImageButton)findViewById(R.id.imgBtn_book_11);
		this.bookButton11.setOnClickListener(new BookCategory4960ClickListener(this));
		
		this.bookButton12 = (ImageButton)findViewById(R.id.imgBtn_book_12);
		this.bookButton12.setOnClickListener(new BookCategory4961ClickListener(this));
		
		this.bookButton13 = (ImageButton)findViewById(R.id.imgBtn_book_13);
		this.bookButton13.setOnClickListener(new BookCategory4952ClickListener(this));
		
		this.bookButton14 = (ImageButton)findViewById(R.id.imgBtn_book_14);
		this.bookButton14.setOnClickListener(new BookCategory4958ClickListener(this));
		
		this.bookButton15 = (ImageButton)findViewById(R.id.imgBtn_book_15);
		this.bookButton15.setOnClickListener(new BookCategory4953ClickListener(this));
		
		this.bookButton16 = (ImageButton)findViewById(R.id.imgBtn_book_16);
		this.bookButton16.setOnClickListener(new BookCategory4954ClickListener(this));
		
		this.bookButton17 = (ImageButton)findViewById(R.id.imgBtn_book_17);
		this.bookButton17.setOnClickListener(new BookCategory4965ClickListener(this));
		
		this.bookButton18 = (ImageButton)findViewById(R.id.imgBtn_book_18);
		this.bookButton18.setOnClickListener(new OpenBookClickListener(this));
		
		this.bookButton19 = (ImageButton)findViewById(R.id.imgBtn_book_19);
		this.bookButton19.setOnClickListener(new BookCategory4938ClickListener(this));
		
		this.bookButton20 = (ImageButton)findViewById(R.id.imgBtn_book_20);
		this.bookButton20.setOnClickListener(new BookCategory4964ClickListener(this));
		
		this.bookButton21 = (ImageButton)findViewById(R.id.imgBtn_book_21);
		this.bookButton21.setOnClickListener(new BookCategory4957ClickListener(this));
	}
	
	/**
	 * Shows a non-cancelable spinner tied to the given activity and hands it to
	 * DeleteSearchBookThread, which runs off the main thread.
	 */
	public static void prepareApp(braneTorBooks books){
		ProgressDialog waitDialog = new ProgressDialog(getContext(books));
		waitDialog.setMessage(getContext(books).getString(R.string.PreparingApp));
		waitDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		waitDialog.setCancelable(false);
		waitDialog.show();
		
		new DeleteSearchBookThread(books, waitDialog).start();
		
	}
	
	public static void startUpdateCheck(braneTorBooks books){
		
		// Each call starts a new thread. Nothing here prevents two checks from running at once.
		new UpdateCheckThread(books).start();
	}
	
	public static Handler getHandler(){
		return handler;
	}
	
	public static void openBook(braneTorBooks books, String bookId){
		
		// The parse runs before the "00" test, so a non-numeric id throws NumberFormatException.
		// "00" parses to 0 but is matched as a string. An id of "0" therefore skips the full list,
		// reaches isBookDownloaded(0), and from there goes either to the table of contents or to
		// the download branch.
		int bookIdInt = Integer.parseInt(bookId);
		
		if (bookId.equals("00")){ // list all books
			
			Intent intent = new Intent(getContext(books), BookList.class);
			// "0=0" is passed as the category code that BookList receives for the all-books list.
			intent.putExtra("CatCode", "0=0");
			intent.putExtra("CatTitle", getContext(books).getString(R.string.BookList));
			books.startActivity(intent);
			return;
		}
		
		// The four ids 4938, 4926, 2842 and 4948 open SubBookList with fixed title and author
		// strings instead of opening one book.
		if (bookIdInt == 4938){ // تعاليق مبسوطة على العروة الوثقى
			Intent intent = new Intent(getContext(books), SubBookList.class);
			intent.putExtra("bookTitle", "تعاليق مبسوطة على العروة الوثقى");
			intent.putExtra("bookAuthor", "آية الله العظمى الشيخ إسحاق الفياض");
			books.startActivity(intent);
			
			return;
		}
		else if (bookIdInt == 4926){ // المباحث الأصولية
			
			Intent intent = new Intent(getContext(books), SubBookList.class);
			intent.putExtra("bookTitle", "المباحث الأصولية");
			intent.putExtra("bookAuthor", "آية الله العظمى الشيخ إسحاق الفياض");
			books.startActivity(intent);
			
			return;
		}
		else if (bookIdInt == 2842){ // محاضرات في أصول الفقه
			
			Intent intent = new Intent(getContext(books), SubBookList.class);
			intent.putExtra("bookTitle", "محاضرات في أصول الفقه");
			intent.putExtra("bookAuthor", "آية الله العظمى الشيخ إسحاق الفياض");
			books.startActivity(intent);
			
			return;
		}
		else if (bookIdInt == 4948){ // منهاج الصالحين
			
			Intent intent = new Intent(getContext(books), SubBookList.class);
			intent.putExtra("bookTitle", "منهاج الصالحين");
			intent.putExtra("bookAuthor", "آية الله العظمى الشيخ إسحاق الفياض");
			books.startActivity(intent);
			
			return;
		}
		
		// A book opens only when it is both downloaded and unlocked. A missing or locked book
		// takes the download branch, and every call starts a new BookDownloadTask thread.
		if (BookUtils.isBookDownloaded(bookIdInt) && !BookUtils.isBookLocked(bookIdInt)){
			
			Intent intent = new Intent(getContext(books), BookTOC.class);
			intent.putExtra("bookTitle", BookDatabase.getBookTitle(bookIdInt));
			intent.putExtra("bookID", bookIdInt);
			books.startActivity(intent);
			
		}
		else{
			Thread downloadBooksThread = new Thread(new BookDownloadTask(books, bookIdInt));
			
			downloadBooksThread.start();
		}
	}
	
	public static void showDownloadProgress(braneTorBooks books, String bookTitle){
		
		// Replaces the shared dialog, so getDownloadProgress returns the dialog from the latest
		// call. setMax(100) means callers report progress on a 0–100 scale. The view is
		// non-cancelable, so the back key does not close it, and only the Cancel button with
		// BooksDismissListener does.
		downloadProgress = new ProgressDialog(getContext(books));
		downloadProgress.setMessage(bookTitle);
		downloadProgress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		downloadProgress.setButton(books.getString(R.string.Cancel), new BooksDismissListener(books));
		downloadProgress.setCancelable(false);
		downloadProgress.setMax(100);
		downloadProgress.show();
	}
	
	public static void checkForUpdates(braneTorBooks books){
		
		BookDatabase.checkForUpdates(books);
	}

	/**
	 * Unlike onCreate, this sets white unconditionally without comparing against LastVer. It reads
	 * the version through Constants.VersionKeys.localVersionKey rather than the literal key.
	 */
	public void updateVersionText(){
		
		versionButton.setText("dv " + 
				Float.toString(PreferenceManager.getDefaultSharedPreferences(this).
						getFloat(Constants.VersionKeys.localVersionKey, 1.0f)));
		
		versionButton.setTextColor(Color.WHITE);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu){
		
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.main_menu, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item){
		
		// The method returns true for every item, including ids that match no case.
		switch(item.getItemId()){
		
		case R.id.MSearch:
			AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
			String[] items = {getString(R.string.BookSearch), getString(R.string.FullTextSearch)};
			dialogBuilder.setItems(items, new BooksDialogListener(this));
			dialogBuilder.show();
			break;
		case R.id.MSync:
			startActivity(new Intent(context, Sync.class));
			break;
		case R.id.MBookmarks:
			startActivity(new Intent(context, Bookmarks.class));
			break;
		case R.id.MSetting:			
			// Request code 0. onActivityResult ignores the request code and acts only on the
			// result code.
			startActivityForResult(new Intent(context, Settings.class), 0);
			break;
		case R.id.MExit:
			// The exit confirmation uses FinishActivityListener, while onBackPressed uses
			// FinishAppListener for the same message.
			if (DownloadManager.queue.size() > 0){
				new AlertDialog.Builder(this)
			       .setIcon(android.R.drawable.ic_dialog_alert)
			       .setMessage(String.format(getString(R.string.ConfirmExitClearDownloadingList),
			    		   HtmlTextFormatter.toArabicDigits(Integer.toString(DownloadManager.queue.size()))))
			       .setPositiveButton(getString(R.string.Exit), new FinishActivityListener(this))
			       .setNegativeButton(getString(R.string.Cancel), null)
			       .show();
			}
			else{
				finish();
			}
			break;
		}
		
		return true;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		
		super.onActivityResult(requestCode, resultCode, data);
		
		// on a non-zero result restart this activity without the first-run work
		if (resultCode == 0) return;
		// Finishing this instance and starting a new one makes onCreate run again from the start
		// on a fresh activity.
		finish();
		Intent booksIntent = new Intent(this, braneTorBooks.class);
		// The new instance sees "false" and skips UpdateCheckThread.
		booksIntent.putExtra("FirsRun", "false");
		startActivity(booksIntent);
	}
	
	@Override
	public void onBackPressed(){
		
		if (DownloadManager.queue.size() > 0){
			new AlertDialog.Builder(this)
		       .setIcon(android.R.drawable.ic_dialog_alert)
		       .setMessage(String.format(getString(R.string.ConfirmExitClearDownloadingList),
		    		   HtmlTextFormatter.toArabicDigits(Integer.toString(DownloadManager.queue.size()))))
		       .setPositiveButton(getString(R.string.Exit), new FinishAppListener(this))
		       .setNegativeButton(getString(R.string.Cancel), null)
		       .show();
		}
		else{
			// With an empty queue, back behaves as the platform default.
			super.onBackPressed();
		}
	}
	
	/**
	 * Delta table read by decodeString. A call reads length - 1 consecutive entries starting at
	 * its position argument, so position plus length - 1 must stay within the array's 37 entries.
	 */
	private static final byte[] encodedData = new byte[] { 0x08, (byte) 0xF7,
		0x08, 0x0E, 0x0F, (byte) 0xF8, 0x10, (byte) 0xFF, (byte) 0xFC,
		(byte) 0xFD, (byte) 0xCC, 0x37, 0x0E, 0x01, 0x08, (byte) 0xF3, 0x0B,
		0x08, (byte) 0xBC, 0x44, (byte) 0xFF, (byte) 0xC3, 0x15, 0x31, 0x02,
		(byte) 0xFE, (byte) 0xFF, (byte) 0xFC, 0x00, 0x15, (byte) 0xF7, 0x08,
		0x01, (byte) 0xDD, 0x27, (byte) 0xFA, 0x0B };
	
	// builds a string from running sums of the deltas in encodedData
	private static String decodeString(int position, int seed, int lengthOffset) {
		// The first character is seed + 99, and each later one adds the next delta minus 2. For
		// example, seed 0 with deltas 5 and 5 gives the values 99, 102 and 105.
		int length = lengthOffset + 34;
		int value = seed + 99;
		byte[] bytes = encodedData;
		int index = 0;
		byte[] chars = new byte[length];
		if (bytes == null) {
			value = length + position++ - 2;
		}
		while (true) {
			// The cast keeps only the low 8 bits. new String(chars, 0) maps each byte to a char
			// whose high byte is 0.
			chars[index] = (byte) value;
			if (++index >= length)
				return new String(chars, 0);
			
			// Reading past the end of the table throws ArrayIndexOutOfBoundsException, which
			// onCreate's catch rethrows.
			byte delta = bytes[position];
			position++;
			value = value + delta - 2;
		}
		
	}
	
	/**
	 * Because of type erasure, the cast to T is unchecked at runtime. The original Throwable,
	 * checked or not, therefore propagates unchanged without a throws clause on onCreate. The
	 * RuntimeException return type only lets the caller write "throw".
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
