/*
 * Mutable holder of layout progress: remaining space, current position, directions and line
 * bounds, plus two flags. Both line bounds start at 0.
 */
package app.recycler;

public final class LayoutStateInfo {
	
	public int mAvailable;
	public int mCurrentPosition;
	public int mItemDirection;
	public int mLayoutDirection;
	public int mStartLine = 0;
	public int mEndLine = 0;
	public boolean mStopInFocusable;
	public boolean mRecycle;
	
	/**
	 * The text is labelled LayoutState and leaves out mStopInFocusable and mRecycle.
	 */
	@Override
	public final String toString() {
		return "LayoutState{"
				+ "mAvailable=" + mAvailable
				+ ", mCurrentPosition=" + mCurrentPosition
				+ ", mItemDirection=" + mItemDirection
				+ ", mLayoutDirection=" + mLayoutDirection
				+ ", mStartLine=" + mStartLine
				+ ", mEndLine=" + mEndLine
				+ '}';
	}
}
