/*
 * Read-only pair of an int index and a value of any type. The one-argument constructor leaves the
 * value null, and both constructors overwrite the -1 default.
 */
package com.alvorio.com.alvorio.model.pair;

public class IndexedValue<T> {
	private int index = -1;
	private T value;
	public IndexedValue(int index, T value){
		this.index = index;
		this.value = value;
	}
	public IndexedValue(int index){
		this(index, null);
	}
	public int getIndex() {
		return index;
	}
	public T getValue() {
		return value;
	}
}
