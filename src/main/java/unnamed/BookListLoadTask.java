package unnamed;

import java.util.ArrayList;

public final class BookListLoadTask implements Runnable {
	private PageHolder task;

	public BookListLoadTask(PageHolder paramPageHolder) {
		this.task = paramPageHolder;
	}

	@Override
	public final void run() {
		final PageState shownState = this.task.state;
		if (this.task.owner != null) {
			// Posts go out only while an owner is set. The page is shown before the load, and its
			// content is updated after it.
			this.task.handler.post(new ShowPageRunnable(this.task, shownState));
		}
		final PageState state = this.task.state;
		try {
			ArrayList<String> arrayOfLine;
			// Index 0 loads book info for the position. Any other index loads page content.
			if (state.index == 0) {
				arrayOfLine = BookDatabase.getBookInfo(state.position);
			} else {
				arrayOfLine = BookDatabase.getPageContent(state.index,
						state.position, state.text, state.dirty);
			}
			// the last entry holds the title, the rest are the lines
			state.title = arrayOfLine.get(arrayOfLine.size() - 1);
			arrayOfLine.remove(arrayOfLine.size() - 1);
			state.lines = arrayOfLine;
		} catch (final Exception localException) {
		}
		final PageState updatedState = this.task.state;
		if (this.task.owner != null) {
			this.task.handler.post(new PageContentUpdater(this.task, updatedState));
		}
		// The text is cleared only for a loaded state that has a non-empty title.
		if ((this.task.state.loaded) && (this.task.state.title.length() > 0)) {
			final PageState clearedState = this.task.state;
			if (this.task.owner != null) {
				this.task.handler.post(new ClearTextRunnable(this.task, clearedState));
			}
		}
		if (this.task.pending) {
			this.task.finishLoading();
			return;
		}
		if (this.task.pending) {
			this.task.finishLoading();
		}
	}
}
