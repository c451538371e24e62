/*
 * When run, formats the stored float into the message with String.format in the default locale. It
 * then sets that message on the builder and shows a dialog from it.
 */
package unnamed;

import android.app.AlertDialog;

final class DialogMessageRunnable implements Runnable
{
	private final AlertDialog.Builder builder;
	private final String format;
	private final float value;

	DialogMessageRunnable( AlertDialog.Builder builder, String format, float value ){
		this.builder = builder;
		this.format = format;
		this.value = value;
	}

	@Override public final void run(){
        (builder).setMessage( String.format(format, value) );
        (builder).show();
	}
}
