/*
 * Flattens a back-stack fragment transaction into an int array plus its titles so it can be
 * written to a Parcel, then rebuilds a live FragmentTransactionRecord from it. The constructor
 * from a record packs every op, and writeToParcel and the Parcel constructor copy the same fields
 * in the same order. instantiate resolves the saved fragment indices against the manager's active
 * list, so that list must hold those fragments at the same positions.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

/**
 * Saved state of a transaction on the fragment back stack.
 */
public final class SavedTransactionState implements Parcelable {
    /**
     * Parcel factory that rebuilds instances from writeToParcel output.
     */
    public static final Parcelable.Creator<SavedTransactionState> CREATOR = new SavedTransactionStateCreator();
    /**
     * Packed ops, per op: cmd, fragment index or -1, four animation ids, removed count, then that
     * many removed-fragment indices.
     */
    private int[] ops;
    private int transition;
    private int transitionStyle;
    private String name;
    private int index;
    private int titleRes;
    private CharSequence title;
    private int shortTitleRes;
    private CharSequence shortTitle;

    public SavedTransactionState(FragmentManagerHost fragmentManager, FragmentTransactionRecord record)
    {
        // Sizes the array up front, e.g. two ops with three removed fragments in total need 2 * 7
        // + 3 = 17 ints.
        int removedCount = 0;
        for (FragmentTransactionRecord.TransactionOp op = record.head; op != null; op = op.next)
        {
            if (op.removed != null)
                removedCount += op.removed.size();
        }
        // Seven entries per op, plus one per removed fragment.
        ops = new int[record.numOp * 7 + removedCount];
        // The array is already allocated when a record that is not on the back stack is rejected
        // here.
        if (!record.addToBackStack)
            throw new IllegalStateException("Not on back stack");
        int pos = 0;
        for (FragmentTransactionRecord.TransactionOp op = record.head; op != null; op = op.next)
        {
            ops[pos++] = op.cmd;
            ops[pos++] = op.fragment != null ? op.fragment.index : -1;
            ops[pos++] = op.enterAnim;
            ops[pos++] = op.exitAnim;
            ops[pos++] = op.popEnterAnim;
            ops[pos++] = op.popExitAnim;
            if (op.removed != null)
            {
                int size = op.removed.size();
                ops[pos++] = size;
                for (int k = 0; k < size; k++)
                    ops[pos++] = op.removed.get(k).index;
            }
            else
            {
                // A null removed list and an empty one both store a count of 0, and instantiate
                // leaves op.removed null for either.
                ops[pos++] = 0;
            }
        }
        transition = record.transition;
        transitionStyle = record.transitionStyle;
        name = record.name;
        index = record.index;
        titleRes = record.titleRes;
        title = record.title;
        shortTitleRes = record.shortTitleRes;
        shortTitle = record.shortTitle;
    }

    /**
     * Reads in exactly the order writeToParcel writes; changing either side alone corrupts every
     * field that follows.
     */
    public SavedTransactionState(Parcel parcel)
    {
        ops = parcel.createIntArray();
        transition = parcel.readInt();
        transitionStyle = parcel.readInt();
        name = parcel.readString();
        index = parcel.readInt();
        titleRes = parcel.readInt();
        title = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
        shortTitleRes = parcel.readInt();
        shortTitle = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
    }

    /**
     * Walks ops in the layout the record constructor writes, appending each rebuilt op to a doubly
     * linked list from head to tail and counting it in numOp.
     */
    public final FragmentTransactionRecord instantiate(FragmentManagerHost fragmentManager)
    {
        FragmentTransactionRecord record = new FragmentTransactionRecord(fragmentManager);
        int pos = 0;
        while (pos < ops.length)
        {
            FragmentTransactionRecord.TransactionOp op = new FragmentTransactionRecord.TransactionOp();
            op.cmd = ops[pos++];
            int fragmentIndex = ops[pos++];
            // An index of -1 was stored for an op with no fragment.
            if (fragmentIndex >= 0)
                op.fragment = fragmentManager.active.get(fragmentIndex);
            else
                op.fragment = null;
            op.enterAnim = ops[pos++];
            op.exitAnim = ops[pos++];
            op.popEnterAnim = ops[pos++];
            op.popExitAnim = ops[pos++];
            int removedCount = ops[pos++];
            if (removedCount > 0)
            {
                op.removed = new ArrayList<>(removedCount);
                for (int k = 0; k < removedCount; k++)
                {
                    FragmentRef fragment = fragmentManager.active.get(ops[pos++]);
                    op.removed.add(fragment);
                }
            }
            // The first op becomes both head and tail; later ops link to the old tail and replace
            // it.
            if (record.head == null)
            {
                record.tail = op;
                record.head = op;
            }
            else
            {
                op.prev = record.tail;
                record.tail.next = op;
                record.tail = op;
            }
            // Restored ops run without animations.
            op.enterAnim = 0;
            op.exitAnim = 0;
            op.popEnterAnim = 0;
            op.popExitAnim = 0;
            record.numOp++;
        }
        record.transition = transition;
        record.transitionStyle = transitionStyle;
        record.name = name;
        record.index = index;
        // The record is marked as on the back stack again, matching the check made when it was
        // saved.
        record.addToBackStack = true;
        record.titleRes = titleRes;
        record.title = title;
        record.shortTitleRes = shortTitleRes;
        record.shortTitle = shortTitle;
        record.bumpBackStackRef(1);
        return record;
    }

    public final int describeContents()
    {
        return 0;
    }

    public final void writeToParcel(Parcel parcel, int flags)
    {
        parcel.writeIntArray(ops);
        parcel.writeInt(transition);
        parcel.writeInt(transitionStyle);
        parcel.writeString(name);
        parcel.writeInt(index);
        parcel.writeInt(titleRes);
        TextUtils.writeToParcel(title, parcel, 0);
        parcel.writeInt(shortTitleRes);
        TextUtils.writeToParcel(shortTitle, parcel, 0);
    }
}
