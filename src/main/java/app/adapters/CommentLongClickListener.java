/*
 * Long-press handler for a comment row that hands the comment and its current adapter position to
 * the adapter's listener through onLikeToggle.
 */
package app.adapters;

import android.view.View;

import com.elsator.android.data.model.Comment;
import com.elsator.android.views.commonAdapter.CommentsAdapter;
import com.elsator.android.views.commonAdapter.PagedAdapter;

public final class CommentLongClickListener implements View.OnLongClickListener {
    public final Comment comment;
    public final PagedAdapter.BindingViewHolder holder;

    public CommentLongClickListener(CommentsAdapter commentsAdapter, Comment comment, PagedAdapter.BindingViewHolder bindingViewHolder) {
        this.adapter = commentsAdapter;
        this.comment = comment;
        this.holder = bindingViewHolder;
    }

    public final CommentsAdapter adapter;

    @Override
    public final boolean onLongClick(View view) {
        CommentsAdapter.CommentListener listener = this.adapter.listener;
        // Read at press time, not bind time, so the position reflects moves since binding;
        // RecyclerView returns NO_POSITION (-1) if the holder is unbound.
        int absoluteAdapterPosition = holder.getAbsoluteAdapterPosition();
        listener.onLikeToggle(comment, absoluteAdapterPosition);
        return true;
    }
}
