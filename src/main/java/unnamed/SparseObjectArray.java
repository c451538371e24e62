package unnamed;

/**
 * Keys occupy the first size slots in ascending order. A removed value is replaced by DELETED
 * until gc compacts keys and values, keeping their order.
 */
public final class SparseObjectArray<E> {
	public static final Object DELETED = new Object();
	public boolean needsGc = false;
	public int[] keys = new int[13];
	public Object[] values = new Object[13];
	public int size = 0;

	// the requested capacity is ignored; the arrays always start with 13 slots
	private SparseObjectArray(int paramInt) {
	}

	public SparseObjectArray() {
		this(10);
	}

	public final E get(int paramInt) {
		int i = binarySearch(this.keys, this.size, paramInt);
		// Returns null both for a missing key and for a deleted one.
		if (i >= 0 && this.values[i] != DELETED)
			return (E) this.values[i];
		return null;
	}

	public final void gc() {
		int i = this.size;
		int m = 0;
		int[] keys = this.keys;
		Object[] values = this.values;
		int n = 0;
		while (n < i) {
			Object localObject = values[n];
			if (localObject != DELETED) {
				if (n != m) {
					keys[m] = keys[n];
					values[m] = localObject;
				}
				m++;
			}
			n++;
		}
		this.needsGc = false;
		this.size = m;
	}

	public final int size() {
		if (this.needsGc)
			gc();
		return this.size;
	}

	/**
	 * Compacts first so the index counts live entries only.
	 */
	public final int keyAt(int paramInt) {
		if (this.needsGc)
			gc();
		return this.keys[paramInt];
	}

	public final E valueAt(int paramInt) {
		if (this.needsGc)
			gc();
		return (E) this.values[paramInt];
	}

	/**
	 * Returns the index, or ~insertion point. With keys [2,5] and size 2, searching 4 gives ~1 =
	 * -2, and searching 9 gives ~2.
	 */
	public static int binarySearch(int[] paramArrayOfInteger, int paramInt1,
			int paramInt2) {
		int j = paramInt1;
		int k = -1;
		while (j - k > 1) {
			int m = (j + k) / 2;
			if (paramArrayOfInteger[m] < paramInt2)
				k = m;
			else
				j = m;
		}
		if (j == paramInt1)
			return ~paramInt1;
		if (paramArrayOfInteger[j] == paramInt2)
			return j;
		return ~j;
	}
}
