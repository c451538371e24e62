/*
 * Parcelable.Creator for SavedTransactionState: createFromParcel passes the parcel to its Parcel
 * constructor, and newArray returns an array of nulls of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedTransactionStateCreator implements Parcelable.Creator<SavedTransactionState> {

    @Override
    public final SavedTransactionState createFromParcel(Parcel parcel) {
        return new SavedTransactionState(parcel);
    }

    @Override
    public final SavedTransactionState[] newArray(int size) {
        return new SavedTransactionState[size];
    }
}
