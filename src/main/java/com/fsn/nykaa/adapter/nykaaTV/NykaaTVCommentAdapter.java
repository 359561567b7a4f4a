/*
 * Shows a list of comments followed by a load-more row by registering one binder per item class
 * with ViewManagerAdapter: NykaaTVComment items use CommentItemBinder and LoadMoreState items use
 * LoadMoreBinder. Each binder creates its widget in createView. In bindView it casts the generic
 * view and item to their real types and hands them to a typed bind method. The delete listener is
 * read each time a comment is bound, so setCommentItemListener affects only rows bound after the
 * call. The load-more listener is fixed at construction.
 */
package com.fsn.nykaa.adapter.nykaaTV;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.fsn.nykaa.model.objects.nykaaTV.NykaaTVComment;
import com.fsn.nykaa.util.nykaaTV.ViewManager2;
import com.fsn.nykaa.util.nykaaTV.ViewManagerAdapter;
import com.fsn.nykaa.util.nykaaTV.ViewManagerHolder;
import com.fsn.nykaa.widget.nykaaTV.NykaaTVCommentItemView;
import com.fsn.nykaa.widget.nykaaTV.loadMore.LoadMoreState;
import com.fsn.nykaa.widget.nykaaTV.loadMore.LoadMoreView;

/**
 * This class is responsible for creating and binding comments in a recyclerview.
 */
public class NykaaTVCommentAdapter extends ViewManagerAdapter {

    /**
     * Stays null until setCommentItemListener is called, and null is passed on to comment rows
     * bound before then.
     */
    private NykaaTVCommentItemView.DeleteListener commentItemListener;
    private LoadMoreView.LoadMoreListener loadMoreListener;

    public NykaaTVCommentAdapter(Context context, LoadMoreView.LoadMoreListener loadMoreListener) {
        super(context);
        this.loadMoreListener = loadMoreListener;

        // Items of any class not registered here have no binder in this adapter.
        registerViewManager(NykaaTVComment.class, new CommentItemBinder());
        registerViewManager(LoadMoreState.class, new LoadMoreBinder());
    }

    public void setCommentItemListener(NykaaTVCommentItemView.DeleteListener commentItemListener) {
        this.commentItemListener = commentItemListener;
    }

    private class CommentItemBinder implements ViewManager2 {
        @Override
        public NykaaTVCommentItemView createView(Context context, ViewGroup container) {
            return new NykaaTVCommentItemView(context);
        }

        @Override
        public void bindView(View view, Object object, int position, ViewManagerHolder holder, ViewManagerAdapter alist) {
            NykaaTVCommentItemView commentItemView = (NykaaTVCommentItemView) view;
            NykaaTVComment comment = (NykaaTVComment) object;
            bindCommentView(commentItemView, comment, position, holder, alist);
        }

        public void bindCommentView(NykaaTVCommentItemView commentItemView, NykaaTVComment comment, int position, ViewManagerHolder holder, ViewManagerAdapter alist) {
            // Passes whatever listener is current at bind time, which may be null.
            commentItemView.bindComment(comment, commentItemListener);
        }
    }

    private class LoadMoreBinder implements ViewManager2 {
        @Override
        public LoadMoreView createView(Context context, ViewGroup container) {
            return new LoadMoreView(context);
        }

        @Override
        public void bindView(View view, Object object, int position, ViewManagerHolder holder, ViewManagerAdapter alist) {
            LoadMoreView loadMoreView = (LoadMoreView) view;
            LoadMoreState state = (LoadMoreState) object;
            bindLoadMoreView(loadMoreView, state, position, holder, alist);
        }

        public void bindLoadMoreView(LoadMoreView loadMoreView, LoadMoreState state, int position, ViewManagerHolder holder, ViewManagerAdapter alist) {
            // The state object and the constructor's load-more listener are handed over together,
            // so the view can both show the state and report a request for more.
            loadMoreView.setState(state, loadMoreListener);
        }
    }

}
