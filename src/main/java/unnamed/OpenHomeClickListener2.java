package unnamed;

import android.content.Intent;
import android.view.View;

import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.BookTOC;
import org.braneTor.braneTorBooksCollections.alFayyadh.Activity.braneTorBooks;

public final class OpenHomeClickListener2 implements View.OnClickListener {
   private BookTOC toc;

   public OpenHomeClickListener2(BookTOC toc) {
      this.toc = toc;
   }

   @Override
   public final void onClick(View view) {
      Intent intent = new Intent(BookTOC.getActivity(this.toc), braneTorBooks.class);
      // 67108864 = Intent.FLAG_ACTIVITY_CLEAR_TOP
      intent.setFlags(67108864);
      // The key is spelled "FirsRun" and the value is the string "false", not a boolean, so the
      // receiver must read it the same way.
      intent.putExtra("FirsRun", "false");
      this.toc.startActivity(intent);
   }
}
