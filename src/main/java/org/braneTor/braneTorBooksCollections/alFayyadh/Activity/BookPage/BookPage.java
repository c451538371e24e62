/*
 * Shows one page of a book at a time and lets the reader move between pages and books. onCreate
 * reads the book id, page id, search text and title from the launching intent, applies the font,
 * size, justification and cross-reference preferences, and runs an integrity and debuggable check
 * that ends the process on failure. It then sizes the seek bar and calls loadPageContent, which
 * hands the actual loading to a fresh PageHolder with the shared BookPageHolder callback. The
 * static accessors and wrappers give the listener and loader classes, which are all built with
 * this activity, access to its private views and methods. pageCount is a lazy cache that must be
 * reset whenever bookId changes.
 */
package org.braneTor.braneTorBooksCollections.alFayyadh.Activity.BookPage;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.net.URLDecoder;

import lombok.SneakyThrows;

import org.braneTor.braneTorBooksCollections.alFayyadh.R;

import unnamed.PageHolder;
import unnamed.BookPageLinkSpan;
import unnamed.BookPageTouchListener;
import unnamed.BookPageTocClickListener;
import unnamed.BookPageBookmarkClickListener;
import unnamed.BookDatabase;
import unnamed.ScrollTouchListener;
import unnamed.BookUtils;
import unnamed.BookPageDismissListener;
import unnamed.PreviousPageTouchListener;
import unnamed.PageSeekBarListener;
import unnamed.IntegrityChecker;
import unnamed.BookPageLoader;
import unnamed.BookPageHolder;
import unnamed.BookmarkToggleListener;
import unnamed.OpenHomeClickListener;
import unnamed.HtmlTextFormatter;
import unnamed.PageTurnTouchListener;

public class BookPage extends Activity {
/**
 * pageId and bookId always name the page on screen; loadPageContent overwrites both when a link
 * moves to another page or book.
 */
public int pageId;
public int bookId;
private LinearLayout backgroundLayout = null;
private ScrollView scrollView = null;
public TextView contentView = null;
private TextView footnoteView = null;
private ProgressBar loadingProgress = null;
private LinearLayout footnoteLine = null;
private TextView titleView, pageNumberView, positionView;
private Button previousButton, forwardButton;
private ImageButton bookmarkButton, bookmarkActiveButton, homeButton;
private SeekBar seekBar;
private Typeface typeface = null;
private  String searchText ="";
public  String bookTitle = "";
/**
 * When justifyDisabled is true, justified is forced to false whatever the "Justified" preference
 * says; showCrossRefs comes from the "ShowCrossRefs" preference.
 */
private boolean justifyDisabled = false, justified = false, showCrossRefs=false;
private SharedPreferences preferences=null;
private int fontSize=0;
private  PageHolder pageHolder=null;
private ProgressDialog progressDialog;
public Handler handler = new Handler();
/**
 * -1 means the book's pages have not been counted yet; getPageCount fills it on first use.
 */
private int pageCount = -1;

/**
 * These helpers are built during field initialisation with this activity, before onCreate has
 * found any view.
 */
private BookPageHolder pageCallback=new BookPageHolder(BookPage.this);
private BookPageTouchListener touchListener=new BookPageTouchListener(BookPage.this);
private ScrollTouchListener scrollTouchListener=new ScrollTouchListener(BookPage.this);

private String[] stringArray = null;

    /**
     * The static getters below expose private views and the dialog to code outside the class; each
     * returns null until onCreate or showProgressDialog has assigned it.
     */
    public static TextView getTitleView(BookPage page) {
        return page.titleView;
    }

    public static TextView getPageNumberView(BookPage page) {
        return page.pageNumberView;
    }

    public static TextView getPositionView(BookPage page) {
        return page.positionView;
    }

    public static Button getPreviousButton(BookPage page) {
        return page.previousButton;
    }

    public static Button getForwardButton(BookPage page) {
        return page.forwardButton;
    }

    public static ImageButton getHomeButton(BookPage page) {
        return page.homeButton;
    }

    public static ImageButton getBookmarkActiveButton(BookPage page) {
        return page.bookmarkActiveButton;
    }

    public static SeekBar getSeekBar(BookPage page) {
        return page.seekBar;
    }

    public static ProgressBar getLoadingProgress(BookPage page) {
        return page.loadingProgress;
    }

    public static ProgressDialog getProgressDialog(BookPage page) {
        return page.progressDialog;
    }

   @SneakyThrows
   @Override
    protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.book_page);

    //Initiate PageView Controls
    	Bundle myBundle = getIntent().getExtras();
    	this.pageId=myBundle.getInt("PageId");
    	this.bookId=myBundle.getInt("BookId");
        // getString returns null for a missing key, so searchText and bookTitle can be null when
        // the caller leaves those extras out.
        searchText =myBundle.getString("Search");
        justifyDisabled=BookDatabase.isJustified(this.bookId);
        bookTitle = myBundle.getString("BookTitle");

        bookmarkButton = (ImageButton) findViewById(R.id.imgBookmark);
		titleView = (TextView) findViewById(R.id.PBtxtTitle);
		pageNumberView = (TextView) findViewById(R.id.PBtxtPageNumebr);
		positionView = (TextView) findViewById(R.id.PBtxtPosition);
		seekBar = (SeekBar) findViewById(R.id.PBseekBar);
        homeButton=(ImageButton)this.findViewById(R.id.PBimgBtnHome);
        bookmarkActiveButton=(ImageButton)this.findViewById(R.id.imgBookmark_active);

        forwardButton = (Button) findViewById(R.id.PBbtnForward);
		previousButton = (Button) findViewById(R.id.PBbtnPrevious);
        loadingProgress   = (ProgressBar)findViewById(R.id.pageLoadingProgress);

    backgroundLayout = (LinearLayout) this.findViewById(R.id.PBbackground);
    scrollView = (ScrollView) this.findViewById(R.id.bookPagerContainer);
    contentView = (TextView) this.findViewById(R.id.txtBookContent);
    footnoteView = (TextView) this.findViewById(R.id.txtBookFootnote);
    footnoteLine = (LinearLayout) this.findViewById(R.id.PBFootnoteLine);

    // The font file name comes from BookDatabase.fontFileName and is looked up under the assets
    // "fonts/" folder.
    typeface= Typeface.createFromAsset(getAssets(), "fonts/" + BookDatabase.fontFileName);

    positionView.setTypeface(typeface);
// The position label keeps a fixed 20 dip, independent of the reader's font size.
positionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,20);
    pageNumberView.setTypeface(typeface);
    titleView.setTypeface(typeface);

    preferences= PreferenceManager.getDefaultSharedPreferences(this);

    if(!justifyDisabled)
    this.justified=preferences.getBoolean("Justified",false);
    else
        this.justified=false;
    // FontSize may be stored as an int or as a string. The zoom menu writes a string, so getInt
    // then throws and the fallback parses it: a stored "28" gives 28. A missing key gives 25.
    try {
        //Try To Get Font Size As Integer
        fontSize=preferences.getInt("FontSize",25);
    }
    catch(Exception e){
        try{
            //If fail, Try To Get Font Size As String
            fontSize=Integer.parseInt(preferences.getString("FontSize","25"));
        }
        catch (Exception ex)
        {
            //If Fail, Make Default Font Size ( You Shouldn't Reach To This Point )
            fontSize=25;
        }
    }
    this.showCrossRefs=preferences.getBoolean("ShowCrossRefs", true);
    int size = fontSize;
    contentView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    // The footnote is always one dip smaller than the body; for example 25 gives 24.
    footnoteView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size-1);

	if (typeface!= null)
	 {
     contentView.setTypeface(typeface);
     footnoteView.setTypeface(typeface);
    }

    // Taps on the page background and on the scroll view go to separate listeners, both bound to
    // this activity.
    backgroundLayout.setOnTouchListener(touchListener);
    scrollView.setOnTouchListener(scrollTouchListener);

    //Security Check: Integrity And Debuggable Flag
            int integrityCheckCode = IntegrityChecker.checkIntegrity(BookPage.this);
            if (integrityCheckCode == 0) {
                    android.content.pm.ApplicationInfo ai = getApplicationInfo();
                    Class c = Class.forName(decodeString(0, 4, -2));
                    java.lang.reflect.Field field;

                    field = c.getField(decodeString(-29, 0, 3));
                    int value = field.getInt(ai);
                    boolean isDebugable = ((value & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
                    if (isDebugable) {
                        // Do some protection
                        BookPage.this.finish();
                        // System.exit after finish terminates the whole process, not only this
                        // screen.
                        System.exit(0);
                    }

            } else {
                BookPage.this.finish();
                System.exit(0);
            }

    Display display = getWindowManager().getDefaultDisplay();
    int screenWidth = display.getWidth();
    // The separator above the footnote is one third of the screen width (1080 px gives 360 px), 1
    // dip high, with 8 dip above and below, and aligned right.
    LinearLayout.LayoutParams Params=new LinearLayout.LayoutParams(screenWidth/3,(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
     Params.topMargin=Params.bottomMargin=(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
     Params.gravity=Gravity.RIGHT;
    footnoteLine.setLayoutParams(Params);
    //Core Part Of Page Is In Here
        seekBar.setMax(getPageCount(this));

    // The seek bar maximum is set first, so the loaded page can be placed against the full page
    // count.
    loadPageContent(bookId,pageId);

    //Linked Controls
    titleView.setOnClickListener(new BookPageTocClickListener(this));
    //Linked Events To Controls
    homeButton.setOnClickListener(new OpenHomeClickListener(this));

    // The plain and the active bookmark icons have different listeners, so each state of the
    // bookmark reacts in its own way.
    bookmarkButton.setOnClickListener(new BookPageBookmarkClickListener(this));
    bookmarkActiveButton.setOnClickListener(new BookmarkToggleListener(this));

    // The page-turn buttons react to raw touches rather than to clicks.
    forwardButton.setOnTouchListener(new PageTurnTouchListener(this));
    previousButton.setOnTouchListener(new PreviousPageTouchListener(this));

   seekBar.setOnSeekBarChangeListener(new PageSeekBarListener(this));

}

    /**
     * Counts pages in the database at most once per book, because loadPageContent resets pageCount
     * to -1 only when the book changes.
     */
    public static int getPageCount(BookPage page)
    {
        if(page.pageCount < 0)
            page.pageCount = BookDatabase.countPages(page.bookId);
        return page.pageCount;

    }

/**
 * An empty table-of-contents title falls back to the book title, so a page outside any chapter
 * still shows a heading.
 */
public static String getDisplayTitle(BookPage page)
{
    String result= BookDatabase.getTocTitle(page.pageId,page.bookId);
        if(result.equals(""))
            result=page.bookTitle;

    return result;

}
    /**
     * Returning true consumes every touch that reaches the activity without being handled by a
     * view.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater mi=getMenuInflater();
        mi.inflate(R.menu.book_page_menu, menu);
        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        item.isChecked();
        switch (item.getItemId()) {
            case R.id.ZoomIn:
                // Each zoom step is 3 dip and is committed synchronously, as the string that the
                // Settings list keeps, so pages opened afterwards start at the new size.
                this.fontSize+=3;
                // commit writes synchronously. A string is stored, which is why onCreate has to
                // parse FontSize as a string.
                preferences.edit().putString("FontSize", Integer.toString(this.fontSize)).commit();
                int size = fontSize;
                contentView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
                footnoteView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size-1);
                return true;

            case R.id.ZoomOut:
                // The size stays above zero, so the text never vanishes.
                if (this.fontSize > 3)
                    this.fontSize-=3;
                // The size is saved even when it did not change. From 25 it steps 22, 19, 16, 13,
                // 10, 7, 4, 1 and then stays at 1.
                preferences.edit().putString("FontSize",Integer.toString(this.fontSize)).commit();
                int size2 = fontSize;
                contentView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size2);
                footnoteView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size2-1);
                return true;
     
            default:
                return true;
        }
    }

    /**
     * Both showControls and hideControls first set the final visibility and then restart a fade.
     * clearAnimation cancels any fade still running on the seek bar and the home button.
     */
    public static void showControls(BookPage page)
    {
        page.seekBar.setVisibility(View.VISIBLE);
        page.homeButton.setVisibility(View.VISIBLE);

         final Animation animation = AnimationUtils.loadAnimation(page, R.anim.alphatoshow);
        animation.reset();

        page.seekBar.clearAnimation();
        page.seekBar.startAnimation(animation);
        page.homeButton.clearAnimation();
        page.homeButton.startAnimation(animation);

    }

    public static void hideControls(BookPage page)
    {
        page.seekBar.setVisibility(View.INVISIBLE);
        page.homeButton.setVisibility(View.INVISIBLE);
        final Animation animation = AnimationUtils.loadAnimation(page, R.anim.alphatohiden);

        animation.reset();
        page.seekBar.clearAnimation();
        page.seekBar.startAnimation(animation);
        page.homeButton.clearAnimation();
        page.homeButton.startAnimation(animation);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        
    }

    /**
     * Static entry to the private loader, so that other classes can change the page shown.
     */
    public static void loadPage(BookPage page, int bookID,int pageID)
    {
        page.loadPageContent(bookID,pageID);
    }

    //A Main Part To display Content Of Page
    private void loadPageContent(int bookId,int pageId)
    {

        //Init footNote statues
        this.footnoteLine.setVisibility(View.INVISIBLE);
        // The old page's text is cleared first. The separator stays hidden until setFootnote
        // receives a non-empty note for the new page.
        this.contentView.setText("");
        this.footnoteView.setText("");
        // A link may load another page or book here, so the page shown becomes this page's.
        if (this.bookId != bookId) {
            this.bookId = bookId;
            // The reset must come before getPageCount; without it the seek bar would keep the
            // previous book's maximum.
            this.pageCount = -1;
            this.bookTitle = BookDatabase.getBookTitle(bookId);
            this.seekBar.setMax(getPageCount(this));
        }
        this.pageId = pageId;

        // Each load gets a new PageHolder that reports back through the shared callback.
        // justified, showCrossRefs and searchText keep the values read in onCreate.
        this.pageHolder=new PageHolder(null,pageCallback);
        this.pageHolder.load(pageId,bookId,showCrossRefs,searchText,this.justified);

    }


    /**
     * Only links starting with "book:" are handled, in the form "book:<book>-<page>" after URL
     * decoding and conversion to western digits; "book:12-45" gives book 12 and page number "45".
     * An id that is not a number, or a link without a hyphen, throws.
     */
    public static void handleLink(BookPage page, String content)
    {
        if (content != null && content.startsWith("book:"))
        {

            content = URLDecoder.decode(content);
            int bookID;
            String pageNumber;
            bookID=Integer.parseInt(HtmlTextFormatter.toWesternDigits(content).split(":")[1].split("-")[0]);
            pageNumber= HtmlTextFormatter.toWesternDigits(content).split(":")[1].split("-")[1];
            // A book that is downloaded and not locked opens on this screen, with its page number
            // mapped to a page id. Any other book is handed to BookPageLoader on a new thread.
            if(BookUtils.isBookDownloaded(bookID) && !BookUtils.isBookLocked(bookID))
            {
                page.loadPageContent(bookID,BookDatabase.getPageIdByNumber(pageNumber, bookID));
            }
            else
            {
                new Thread(new BookPageLoader(page,bookID,pageNumber)).start();
            }
            
        }
    }



    public static void showPageNumber(BookPage page)
    {
        // The label text is built by BookDatabase from the current page and book ids.
        String pageNumberText= BookDatabase.formatPageNumber(page.pageId,page.bookId);
        page.pageNumberView.setText(pageNumberText);

    }

    public static void openPage(BookPage page, int bookId,String pageId)
    {
        page.launchPage(bookId,pageId);
    }




    /**
     * Unlike loadPageContent, this starts a new BookPage on top of the current one. Page_id must
     * parse as an int, and no Search extra is passed, so that page's searchText is null.
     */
    private void launchPage(int Book_id,String Page_id)
    {
        Intent bookPageIntent = new Intent(BookPage.this, BookPage.class);
        bookPageIntent.putExtra("BookId", Book_id);
        bookPageIntent.putExtra("PageId", Integer.parseInt(Page_id));
        bookPageIntent.putExtra("BookTitle",BookDatabase.getBookTitle(Book_id));
        startActivity(bookPageIntent);
    }




    
 
public static void showProgressDialog(BookPage page, String Message)
{
	// Each call replaces the stored dialog. It cannot be dismissed with the back key, only with
	// the Cancel button and its BookPageDismissListener.
	page.progressDialog = new ProgressDialog(page);
	page.progressDialog.setMessage(Message);
	page.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
	page.progressDialog.setButton(page.getString(R.string.Cancel),new BookPageDismissListener(page));
	page.progressDialog.setCancelable(false);
	//The Max Variable Is Used Here @It Defines The Maximum Length Of Progress Bar
	page.progressDialog.setMax(100);
	page.progressDialog.show();
	
}

    /**
     * Null or empty notes return early and leave the separator hidden. Each URLSpan is swapped for
     * a BookPageLinkSpan with the same range, flags and URL, so that a tapped footnote link is
     * handled here. The spans are collected before the loop, so removing them inside it is
     * allowed.
     */
    public final void setFootnote(Spanned note){
        if(note == null || note.length() == 0)
            return;
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(note);
        for(URLSpan uri : strBuilder.getSpans(0, note.length(), URLSpan.class)){
            int start = strBuilder.getSpanStart(uri);
            int end = strBuilder.getSpanEnd(uri);
            int flags = strBuilder.getSpanFlags(uri);
            String cmd = uri.getURL();
            strBuilder.removeSpan(uri);
            strBuilder.setSpan(new BookPageLinkSpan(this, cmd), start, end,
                    flags);
        }
         this.footnoteView.setGravity(Gravity.RIGHT);
        this.footnoteView.setText(strBuilder, TextView.BufferType.SPANNABLE);
        // LinkMovementMethod is what makes the link spans respond to taps.
        this.footnoteView.setMovementMethod(LinkMovementMethod.getInstance());
        if(this.footnoteView.getText().length()>0)
            footnoteLine.setVisibility(View.VISIBLE);
    }

    // Decodes an obfuscated string: each byte is the previous one plus the next data byte minus 2
    private static String decodeString(int len, int flag, int base){
        byte[] encData = encodedData;
        byte[] result = new byte[len + 34];
        int key = base + 99;
        for(int pos = 0; pos < result.length; pos++){
            if (pos > 0)
                key += encData[flag + pos - 1] - 2;
            result[pos] = (byte)key;
        }
        return new String(result, 0);
    }

    /**
     * Read only by decodeString. With 37 entries, a call must keep flag + len + 32 at or below 36.
     */
    private static final byte[] encodedData = new byte[] {
            0x08, (byte)0xf7, 0x08, 0x0e, 0x0f, (byte)0xf8, 0x10, (byte)0xff, (byte)0xfc, (byte)0xfd, (byte)0xcc, 0x37, 0x0e, 0x01, 0x08, (byte)0xf3, 0x0b, 0x08, (byte)0xbc, 0x44, (byte)0xff, (byte)0xc3, 0x15, 0x31, 0x02, (byte)0xfe, (byte)0xff, (byte)0xfc, 0x00, 0x15, (byte)0xf7, 0x08, 0x01, (byte)0xdd, 0x27, (byte)0xfa, 0x0b
    };
    
}
