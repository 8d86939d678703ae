package home;

import android.view.View;

import com.elsator.android.home.HomeFeedVideosView;

/**
 * Click listener with no visible effect for any kind; getClass only dereferences the view, so a
 * null view throws on click.
 */
public final class HomeFeedVideosClickListener2 implements View.OnClickListener {
	public final int kind;
	public final HomeFeedVideosView view;

	public HomeFeedVideosClickListener2(final HomeFeedVideosView view, final int kind) {
		this.kind = kind;
		this.view = view;
	}
	@Override
	public final void onClick(final View view) {
		// Both branches only touch the view class and instance; no action is taken.
		switch (this.kind) {
			case 0:
				this.view.getClass();
				break;
			default:
				this.view.getClass();
				break;
		}
	}
}
