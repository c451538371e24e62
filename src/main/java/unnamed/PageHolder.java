/*
 * The static last is the single most recent holder across all pages. A new load clears the old
 * holder's owner only when that holder served the same BookPageHolder. PageLoadTask checks owner
 * before each post.
 */
package unnamed;

import android.os.Handler;

/**
 * Loads one page for a BookPage: PageLoadTask reads it on a worker thread and posts
 * ShowLoadingProgressRunnable, PageContentUpdater and HideLoadingProgressRunnable to the page's
 * handler. Each load gets a new holder, and the page's previous holder loses its owner, so a late
 * load posts nothing.
 */
public final class PageHolder {
    /**
     * Only one holder is remembered overall. If another page loaded in between, the older holder
     * for this page keeps its owner.
     */
    private static PageHolder last;
    public PageState state;
    /**
     * volatile because the worker thread reads it while load on the UI side may set it to null.
     */
    public volatile BookPageHolder owner;
    public BookPageHolder bookPageHolder;
    public BookPageHolder pageRef;
    public Handler handler;
    public volatile boolean pending;

    /**
     * All three holder fields start as the same holder; only owner changes later, when a newer
     * load on this page clears it.
     */
    public PageHolder(Object unused, BookPageHolder holder) {
        this.handler = holder.page.handler;
        this.owner = this.bookPageHolder = this.pageRef = holder;
    }

    public void load(int pageId, int bookId, boolean showCrossRefs, String searchText, boolean justified) {
        if (last != null && last.bookPageHolder == bookPageHolder)
            last.owner = null;
        last = this;
        // A new PageState for each call. PageLoadTask reads holder.state, so it is filled in full
        // before the thread starts below.
        state = new PageState(this);
        state.pageId = pageId;
        state.bookId = bookId;
        state.searchText = searchText;
        state.showCrossRefs = showCrossRefs;
        state.justified = justified;
        // Set before the thread starts, so the worker sees it as true.
        pending = true;
        new Thread(new PageLoadTask(this)).start();
    }

    public void finishLoading() {
        pending = false;
    }
}
