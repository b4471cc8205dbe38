/*
 * Fixed-length int array whose reads past the end return the last element: with length 3, get(5)
 * returns the element at index 2.
 */
package graph.layout;

class IntRow {
	
	private int[] values;
	
	private int length;
	
	public IntRow(int length){
		this.values = new int[length];
		this.length = length;
	}
	
	public void set(int position, int value) {
		this.values[position] = value;
	}
	
	/**
	 * Positions beyond the end return the last value.
	 */
	public int get(int position) {
		if (position > size()-1) {
			return values[size()-1];
		}
		else {
			return values[position];
		}
	}

	public int size() { 
		return this.length;
	}

}
