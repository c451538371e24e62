/*
 * When run, gives the BookTOC's list view a new TocAdapter over its entries, then dismisses the
 * database wait dialog.
 */
package unnamed;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.BookTOC;

final class TocAdapterSetter implements Runnable
{
	private TocSearchLoadRunnable host;

	TocAdapterSetter( TocSearchLoadRunnable loader ){
		host = loader;
	}

	@Override public final void run(){
        BookTOC.getListView( host.toc ).setAdapter( new TocAdapter( BookTOC.getTocEntries( host.toc ), BookTOC.getActivity( host.toc ) ) );
        BookDatabase.dismissWaitDialog();
	}
}
