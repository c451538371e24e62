/*
 * The worker-thread half of a page load. It fetches the lines or the book info from BookDatabase,
 * keeps the last entry as footnoteHtml, and stores both in the holder's current PageState. Then it
 * posts the show, update and hide runnables to the holder's handler and clears pending. The UI
 * runnables read the state they are given, which is the same object the fetch fills.
 */
package unnamed;

import java.util.ArrayList;

public final class PageLoadTask implements Runnable {
	private PageHolder holder;

	public PageLoadTask(PageHolder holder) {
		this.holder = holder;
	}

	@Override
	public final void run() {
		final PageState shownState = this.holder.state;
		if (this.holder.owner != null) {
			// Posts go out only while an owner is set. The loading progress is shown before the
			// load, and the page content is updated after it.
			this.holder.handler.post(new ShowLoadingProgressRunnable(this.holder, shownState));
		}
		final PageState state = this.holder.state;
		// Any failure, including an empty list whose get(-1) throws, is swallowed, and the content
		// update is still posted with whatever the state held before.
		try {
			ArrayList<String> lines;
			// Page id 0 loads book info for the book. Any other page id loads page content.
			if (state.pageId == 0) {
				lines = BookDatabase.getBookInfo(state.bookId);
			} else {
				lines = BookDatabase.getPageContent(state.pageId,
						state.bookId, state.searchText, state.showCrossRefs);
			}
			// the last entry holds the footnote, the rest are the lines
			state.footnoteHtml = lines.get(lines.size() - 1);
			lines.remove(lines.size() - 1);
			state.lines = lines;
		} catch (final Exception e) {
		}
		final PageState updatedState = this.holder.state;
		// owner is checked again here, because a newer load on the same page may have cleared it
		// while the fetch ran.
		if (this.holder.owner != null) {
			this.holder.handler.post(new PageContentUpdater(this.holder, updatedState));
		}
		// The progress is hidden again only for a justified page that has a non-empty footnote.
		if ((this.holder.state.justified) && (this.holder.state.footnoteHtml.length() > 0)) {
			final PageState clearedState = this.holder.state;
			if (this.holder.owner != null) {
				this.holder.handler.post(new HideLoadingProgressRunnable(this.holder, clearedState));
			}
		}
		// finishLoading sets pending to false once all posts for this load are made.
		if (this.holder.pending) {
			this.holder.finishLoading();
			return;
		}
		if (this.holder.pending) {
			this.holder.finishLoading();
		}
	}
}
