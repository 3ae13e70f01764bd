package com.alsalio.sf.lang.data;

import java.io.Serializable;

/**
 * The page asked for: its number (the first page is 1) and its size.
 */
public class PageRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	private int number;

	private int size;

	public PageRequest() {

	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

}
