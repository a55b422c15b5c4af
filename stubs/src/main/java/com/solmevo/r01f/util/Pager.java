// Replaces the absent r01f framework: pagination over a list of page elements. Pages and blocks
// are numbered from 1; element numbers are 1-based positions in the list.
package com.solmevo.r01f.util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Pager implements Serializable {
	private static final long serialVersionUID = 1L;

	private final List<Object> _elements = new ArrayList<Object>();
	private int _pageSize = 10;
	private int _blockSize = 10;
	private int _currentPage = 1;

	public Pager() {
		super();
	}

	/** Page size (at least 1). */
	public void setPageSize(int pageSize) {
		_pageSize = Math.max(1, pageSize);
	}
	/** Pages per navigation block (at least 1). */
	public void setBlockSize(int blockSize) {
		_blockSize = Math.max(1, blockSize);
	}
	public void addPageElement(String element) {
		_elements.add(element);
	}

	public int getPageSize() {
		return _pageSize;
	}
	public int getBlockSize() {
		return _blockSize;
	}
	public int getElementCount() {
		return _elements.size();
	}
	/** Number of pages (0 when there are no elements). */
	public int getPageCount() {
		return (_elements.size() + _pageSize - 1) / _pageSize;
	}
	public int getBlockCount() {
		return (getPageCount() + _blockSize - 1) / _blockSize;
	}

	/** The current page number. */
	public int getCurrentPageElementNumber() {
		return _currentPage;
	}
	public int getCurrentBlockNumber() {
		return (_currentPage - 1) / _blockSize + 1;
	}
	/** The page numbers of the current block. */
	public int[] getCurrentBlockPageNumbers() {
		int first = (getCurrentBlockNumber() - 1) * _blockSize + 1;
		int last = Math.min(first + _blockSize - 1, getPageCount());
		int[] pages = new int[Math.max(0, last - first + 1)];
		for (int i = 0; i < pages.length; i++) pages[i] = first + i;
		return pages;
	}

	/** 1-based number of the first element of the current page (0 when the page is empty). */
	public int getCurrentPageFirstElementNumber() {
		int first = (_currentPage - 1) * _pageSize + 1;
		return first <= _elements.size() ? first : 0;
	}
	/** 1-based number of the last element of the current page (0 when the page is empty). */
	public int getCurrentPageLastElementNumber() {
		return getCurrentPageFirstElementNumber() == 0 ? 0 : Math.min(_currentPage * _pageSize, _elements.size());
	}
	public Object getCurrentPageFirstElement() {
		int n = getCurrentPageFirstElementNumber();
		return n > 0 ? _elements.get(n - 1) : null;
	}
	public Object getCurrentPageLastElement() {
		int n = getCurrentPageLastElementNumber();
		return n > 0 ? _elements.get(n - 1) : null;
	}

	/** Page targets for the navigation bar. */
	public int getFirstPageElementNumber() {
		return 1;
	}
	public int getLastPageElementNumber() {
		return Math.max(1, getPageCount());
	}
	public int getCurrentPagePrevElementNumber() {
		return Math.max(1, _currentPage - 1);
	}
	public int getCurrentPageNextElementNumber() {
		return Math.min(getLastPageElementNumber(), _currentPage + 1);
	}
	public int getPrevBlockLastElementNumber() {
		return Math.max(1, (getCurrentBlockNumber() - 1) * _blockSize);
	}
	public int getNextBlockFirstElementNumber() {
		return Math.min(getLastPageElementNumber(), getCurrentBlockNumber() * _blockSize + 1);
	}

	/** Moves to the page, kept between the first and the last page. */
	public void goToPage(int page) {
		_currentPage = Math.max(1, Math.min(page, getLastPageElementNumber()));
	}
	public void goToFirstPage() {
		goToPage(1);
	}
	public void goToLastPage() {
		goToPage(getLastPageElementNumber());
	}
	public void goToNextPage() {
		goToPage(getCurrentPageNextElementNumber());
	}
	public void goToPrevPage() {
		goToPage(getCurrentPagePrevElementNumber());
	}
	public void gotoNextBlockFirstPage() {
		goToPage(getNextBlockFirstElementNumber());
	}
	public void gotoPrevBlockLastPage() {
		goToPage(getPrevBlockLastElementNumber());
	}
}
