/*
 * Plain data for one transaction. Ops are chained from head to tail through next and prev. numOp
 * is a separate field that is not derived from the chain, so code that adds ops must keep both in
 * step.
 */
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

    /**
     * The manager argument is not stored, and no field is set, so every field starts at its Java
     * default.
     */
    public FragmentTransactionRecord(FragmentManagerHost manager) {
    }

    /**
     * A FragmentRef keeps no back-stack count here, so there is nothing to bump.
     */
    public final void bumpBackStackRef(int amount) {
    }

    /**
     * One link of the op chain; all of its fields are public and start at Java defaults.
     */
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
