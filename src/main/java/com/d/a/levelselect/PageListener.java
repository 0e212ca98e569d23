package com.d.a.levelselect;

/**
 * 翻页事件监听器
 */
public interface PageListener
{
	/**
	 * Called when the page changes. The <b>pageIndex</b> is the page's index, where the first page is 0.
	 * 
	 * @param pageIndex
	 */
	void onPageChanged(int pageIndex);
}
