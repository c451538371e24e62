/*
 * Maps int keys to values in two parallel arrays sorted by key, searched with binarySearch over
 * the first size entries. A slot holding DELETED counts as empty: get returns null for it. When
 * needsGc is set, the index accessors compact the arrays first, so their indexes skip such slots.
 */
package unnamed;

public final class SparseObjectArray<E> {
	public static final Object DELETED = new Object();
	public boolean needsGc = false;
	public int[] keys = new int[13];
	public Object[] values = new Object[13];
	public int size = 0;

	// the requested capacity is ignored; the arrays always start with 13 slots
	private SparseObjectArray(int initialCapacity) {
	}

	public SparseObjectArray() {
		this(10);
	}

	public final E get(int key) {
		int index = binarySearch(this.keys, this.size, key);
		if (index >= 0 && this.values[index] != DELETED)
			return (E) this.values[index];
		return null;
	}

	/**
	 * Shifts live entries down in their existing order, so keys stay sorted. Slots past the new
	 * size keep their old contents.
	 */
	public final void gc() {
		int oldSize = this.size;
		int newSize = 0;
		int[] keys = this.keys;
		Object[] values = this.values;
		int i = 0;
		while (i < oldSize) {
			Object value = values[i];
			if (value != DELETED) {
				if (i != newSize) {
					keys[newSize] = keys[i];
					values[newSize] = value;
				}
				newSize++;
			}
			i++;
		}
		this.needsGc = false;
		this.size = newSize;
	}

	public final int size() {
		if (this.needsGc)
			gc();
		return this.size;
	}

	public final int keyAt(int index) {
		if (this.needsGc)
			gc();
		return this.keys[index];
	}

	public final E valueAt(int index) {
		if (this.needsGc)
			gc();
		return (E) this.values[index];
	}

	/**
	 * Returns the index of value, or the complement of its insertion point. For keys {2,5,9}:
	 * value 5 gives 1, value 6 gives ~2 = -3, and value 10 gives ~3.
	 */
	public static int binarySearch(int[] array, int size,
			int value) {
		int high = size;
		int low = -1;
		while (high - low > 1) {
			int mid = (high + low) / 2;
			if (array[mid] < value)
				low = mid;
			else
				high = mid;
		}
		if (high == size)
			return ~size;
		if (array[high] == value)
			return high;
		return ~high;
	}
}
