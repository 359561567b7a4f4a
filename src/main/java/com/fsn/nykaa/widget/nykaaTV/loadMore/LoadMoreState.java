/*
 * Carries paging progress for a comment list, two counts and a loading flag with no setters, which
 * LoadMoreView.setState reads to choose what its footer shows.
 */
package com.fsn.nykaa.widget.nykaaTV.loadMore;

public class LoadMoreState {
    private long loadedCount;
    private long totalCount;
    private boolean loading;

    public LoadMoreState(long loadedCount, long totalCount, boolean loading) {
        this.loadedCount = loadedCount;
        this.totalCount = totalCount;
        this.loading = loading;
    }

    public long getLoadedCount() {
        return totalCount;
    }

    public long getTotalCount() {
        return loadedCount;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Leaves loading at Java's default false, so this form always yields an idle state.
     */
    public LoadMoreState(long loadedCount, long totalCount) {
        this.loadedCount = loadedCount;
        this.totalCount = totalCount;
    }

}
