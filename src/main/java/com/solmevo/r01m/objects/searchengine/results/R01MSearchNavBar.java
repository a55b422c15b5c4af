package com.solmevo.r01m.objects.searchengine.results;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Barra de navegación entre las páginas de resultados de una fuente de búsqueda.
 * Los items son los enlaces de la barra, en orden: firstPage, previousBlock, prevPage, 
 * pageX (una por cada página del bloque actual), nextPage, nextBlock y lastPage
 */
public class R01MSearchNavBar
		  implements Serializable { 
	
	private static final long serialVersionUID = -1427803317740215862L;
	
	public int navBarBlockSize;
	public int totalNumberOfResults;
	public int totalNumberOfPages;
	public int currentPage;
	public int currentPageFirstElementNumber;
	public int currentPageLastElementNumber;
	/** Items de la barra (R01MSearchNavBarItem) */
	public List items = new ArrayList();
	
	/**
	 * Un enlace de la barra de navegación: su tipo y la página a la que lleva
	 */
	public static class R01MSearchNavBarItem 
			  implements Serializable {
		private static final long serialVersionUID = 6152840270178546930L;
		public String itemType;
		public int targetPageNumber;
		
		public R01MSearchNavBarItem() {
			super();
		}
		public String getItemType() {
			return this.itemType;
		}
		public int getTargetPageNumber() {
			return this.targetPageNumber;
		}
	}
	
	public R01MSearchNavBar() {
		super();
	}
	public void addItem(final String itemType,final int targetPageNumber) {
		R01MSearchNavBarItem item = new R01MSearchNavBarItem();
		item.itemType = itemType;
		item.targetPageNumber = targetPageNumber;
		this.items.add(item);
	}
	public List getItems() {
		return this.items;
	}
	public int getNavBarBlockSize() {
		return this.navBarBlockSize;
	}
	public void setNavBarBlockSize(final int theNavBarBlockSize) {
		this.navBarBlockSize = theNavBarBlockSize;
	}
	public int getTotalNumberOfResults() {
		return this.totalNumberOfResults;
	}
	public void setTotalNumberOfResults(final int theTotalNumberOfResults) {
		this.totalNumberOfResults = theTotalNumberOfResults;
	}
	public int getTotalNumberOfPages() {
		return this.totalNumberOfPages;
	}
	public void setTotalNumberOfPages(final int theTotalNumberOfPages) {
		this.totalNumberOfPages = theTotalNumberOfPages;
	}
	public int getCurrentPage() {
		return this.currentPage;
	}
	public void setCurrentPage(final int theCurrentPage) {
		this.currentPage = theCurrentPage;
	}
	public int getCurrentPageFirstElementNumber() {
		return this.currentPageFirstElementNumber;
	}
	public void setCurrentPageFirstElementNumber(final int theCurrentPageFirstElementNumber) {
		this.currentPageFirstElementNumber = theCurrentPageFirstElementNumber;
	}
	public int getCurrentPageLastElementNumber() {
		return this.currentPageLastElementNumber;
	}
	public void setCurrentPageLastElementNumber(final int theCurrentPageLastElementNumber) {
		this.currentPageLastElementNumber = theCurrentPageLastElementNumber;
	}
}
