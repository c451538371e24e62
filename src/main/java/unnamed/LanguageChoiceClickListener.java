/*
 * Handles a choice in the language dialog. It saves the chosen language code as the locale and in
 * the AppLang preference, closes the dialog, and then may start the update check and prepare the
 * app.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.braneTorBooks;

public final class LanguageChoiceClickListener implements DialogInterface.OnClickListener
{
	private braneTorBooks books;

	private final Boolean preparingApp;

	public LanguageChoiceClickListener(braneTorBooks books, Boolean preparingApp)
	{
		this.books = books;
		this.preparingApp = preparingApp;
	}

	@Override
	public final void onClick(DialogInterface dialog, int item)
	{
		// Choice indexes start at 0, so the first entry gives "1".
		String lang = Integer.toString(item + 1);
		BookDatabase.setLocale(lang, braneTorBooks.getContext(this.books));
		SharedPreferences.Editor editor = braneTorBooks.getSharedPrefs(this.books).edit();
		editor.putString("AppLang", lang);
		editor.commit();
		dialog.cancel();
		String firstrun = "true";
		// Any failure while reading the FirsRun extra, such as missing extras, leaves the value
		// "true", and only an exact "false" skips the update check.
		try
		{
			firstrun = this.books.getIntent().getExtras().getString("FirsRun");
		}
		catch (Exception ex)
		{}
		if (!"false".equals(firstrun))
		{
			braneTorBooks.startUpdateCheck(this.books);
		}
		// preparingApp is unboxed here, so it must not be null.
		if (this.preparingApp)
		{
			braneTorBooks.prepareApp(this.books);
		}

	}
}
