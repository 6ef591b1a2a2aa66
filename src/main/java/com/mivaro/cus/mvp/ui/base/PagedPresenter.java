/*
 * Tracks paging. refresh restarts at page 1; loadMore advances only while page < maxPage, and
 * maxPage starts at 0. Subclasses fetch each page.
 */
package com.mivaro.cus.mvp.ui.base;

public abstract class PagedPresenter implements BasePresenter {

    public int page = 1;
    public int maxPage = 0;

    public void refresh() {
        page = 1;
        loadData(page);
    }

    public void loadMore() {
        if (hasMore()) {
            page++;
            loadData(page);
        }
    }

    public boolean hasMore() {
        return page < maxPage;
    }

    public abstract void loadData(int pageIndex);

}
