/*
 * Dialog click listener that opens a web link chosen by the "AppLang" preference. It builds one of
 * three strings from a packed byte table and sends it to a VIEW intent started from the listener's
 * context.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;

final class LanguageLinkListener
    implements android.content.DialogInterface.OnClickListener
{

    public final void onClick(DialogInterface dialog, int which)
    {
        String url = decodeString(38, 0);
        // "AppLang" defaults to "1" when unset; a non-numeric stored value makes parseInt throw
        // NumberFormatException, and any number other than 1 or 2 keeps the offset-38 string.
        int sel = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("AppLang", "1"));
        if (sel == 1)
            url = decodeString(76, 0);
        else
			if (sel == 2)
            url = decodeString(0, 0);
		
		// The context must be an Activity, or this cast throws ClassCastException.
		Intent openUrl = new Intent("android.intent.action.VIEW", Uri.parse(url));
        ((Activity)context).startActivity(openUrl);
    }

    // Decodes one 39-character string from the encoded table, starting at startByte.
    static private String decodeString(int startByte, int j)
    {
        int cnt = 0;
		
        // The first output byte is j + 104, and each later byte is the previous one plus the next
        // table entry minus 1. With j = 0 and a first entry of 13, the first two bytes are 104 and
        // 116.
        int b0 = j + 104;
        byte[] encoded = ENCODED_URLS;
        byte j1 = 39;
		
        byte[] decoded = new byte[j1];

        if(encoded == null)
            b0 = 39 + startByte++ - 1;
        
        do
        {

            decoded[cnt] = (byte)b0;
            if(++cnt >= j1)
                break;
            
            b0 += encoded[startByte++];
            b0 -= 1;
        } while(true);

        // The high-byte constructor with 0 maps each byte to the char (byte & 0xff).
        return new String(decoded, 0);
    }
	
    /**
     * The owner reference is stored only; onClick uses just the context.
     */
    LanguageLinkListener(AppUpdatePrompt owner, Context context)
    {
        this.owner = owner;
        this.context = context;
    }
	
	private AppUpdatePrompt owner;
    private final Context context;

	private static final byte[] ENCODED_URLS = {
		 13, 1,
        -3, -53, -10, 
		1, 59, 11,
        -10, 2, -7, 
		-50, 66, 4,
        -10, -55, 56, 
		-4, -49, 19, 
		48, 1, 4, 
		-67, 24, 28, 
		25, 1, -23, 
		4, 5, -27, 
		30, -6, 17, 
		-16, 18, 8,
		
		13, 1,
        -3, -53, -10, 
		1, 59, 11,
        -10, 2, -7, 
		-50, 66, 4,
        -10, -55, 55, 
		10, -62, 19, 
		48, 1, 4, 
		-67, 24, 28, 
		25, 1, -23, 
		4, 5, -27, 
		30, -6, 17, 
		-16, 18, 8,
		
		13, 1,
        -3, -53, -10, 1, 
		59, 11,
        -10, 2, -7, 
		-50, 66, 4,
       -10, -55, 51, 
	   18, -66, 19, 
		48, 1, 4, 
		-67, 24, 28, 
		25, 1, -23, 
		4, 5, -27, 
		30, -6, 17, 
		-16, 18, 8
	};
}
