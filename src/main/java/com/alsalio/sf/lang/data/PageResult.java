/*
 * Bundles one page of elements with the total element count and the PageRequest that produced it,
 * and derives offset, page count and navigation flags from the request's number and size, so
 * pageRequest must be set before any derived method is called.
 */
package com.alsalio.sf.lang.data;

import java.io.Serializable;
import java.util.List;

public class PageResult<V> implements Serializable {

	private static final int FIST_NUMBER = 1;

	private static final int FIRST_OFFSET = 0;

	private static final long serialVersionUID = -7818043689327534633L;

	private PageRequest pageRequest;

	private int totalElementsCount;

	private List<V> elements;

	public PageResult() {

	}

	public PageResult(int totalElementsCount, PageRequest pageRequest, List<V> elements) {
		this.totalElementsCount = totalElementsCount;
		this.pageRequest = pageRequest;
		this.elements = elements;
	}

	public PageRequest getPageRequest() {
		return pageRequest;
	}

	public void setPageRequest(PageRequest pageRequest) {
		this.pageRequest = pageRequest;
	}

	public int getTotalElementsCount() {
		return totalElementsCount;
	}

	public void setTotalElementsCount(int totalElementsCount) {
		this.totalElementsCount = totalElementsCount;
	}

	public List<V> getElements() {
		return elements;
	}

	public void setElements(List<V> elements) {
		this.elements = elements;
	}

	public boolean hasElements() {
		return elements != null && !elements.isEmpty();
	}

	/**
	 * Pages are numbered from 1: page 3 of size 10 gives (3 - 1) * 10 = 20, and page 1 gives 0.
	 */
	public int getOffset() {
		int offset = pageRequest.getNumber() == FIST_NUMBER ? FIRST_OFFSET :
			(pageRequest.getNumber() - 1) * pageRequest.getSize();
		return  offset;
	}

	/**
	 * Rounds up and never returns 0: 25 elements at size 10 give 3 pages, 20 give 2, and 0 give 1;
	 * a size of 0 throws ArithmeticException.
	 */
	public int getTotalPagesCount() {
		int pagesCount = totalElementsCount / pageRequest.getSize();
		int less = totalElementsCount % pageRequest.getSize();
		return (pagesCount == 0 || less != 0 )? pagesCount + 1 : pagesCount;
	}

	public boolean isFirstPage() {
		return pageRequest.getNumber() == FIST_NUMBER;
	}

	public boolean isLastPage() {
		return pageRequest.getNumber() == getTotalPagesCount();
	}

	public boolean hasPreviousPage() {
		return pageRequest.getNumber() > FIST_NUMBER;
	}

	public boolean hasNextPage() {
		return pageRequest.getNumber() < getTotalPagesCount();
	}

}
