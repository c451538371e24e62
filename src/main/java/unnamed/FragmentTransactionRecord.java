package unnamed;

import java.util.ArrayList;

/**
 * A back-stack transaction: a doubly linked list of ops and the entry's title and transition.
 */
public final class FragmentTransactionRecord {
    public TransactionOp head;
    public TransactionOp tail;
    public int numOp;
    public boolean addToBackStack;
    public int transition;
    public int transitionStyle;
    public String name;
    public int index;
    public int titleRes;
    public CharSequence title;
    public int shortTitleRes;
    public CharSequence shortTitle;

    public FragmentTransactionRecord(FragmentManagerHost manager) {
    }

    /**
     * Adds amount to the back-stack count of every fragment the ops name.
     */
    public final void bumpBackStackRef(int amount) {
        for (TransactionOp op = head; op != null; op = op.next) {
            if (op.fragment != null)
                op.fragment.backStackRefs += amount;
            if (op.removed != null)
                for (FragmentRef fragment : op.removed)
                    fragment.backStackRefs += amount;
        }
    }

    public static final class TransactionOp {
        public TransactionOp next;
        public TransactionOp prev;
        public int cmd;
        public FragmentRef fragment;
        public int enterAnim;
        public int exitAnim;
        public int popEnterAnim;
        public int popExitAnim;
        public ArrayList<FragmentRef> removed;
    }
}
