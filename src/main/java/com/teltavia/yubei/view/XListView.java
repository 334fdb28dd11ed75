/*
 * A ListView with pull-to-refresh and load-more built in. While the list is at its top, a downward
 * drag grows a header hint by half the finger's travel. Releasing with the header at least 60 dp
 * tall calls onRefresh, and the header stays open until stopRefresh collapses it. The view listens
 * to its own scrolling: when the last data row comes into view it shows the footer and calls
 * onLoadMore once. mPullLoading then blocks further calls until stopLoadMore. Both features stay
 * off until their enable setters are called.
 */
package com.teltavia.yubei.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView that refreshes when it is pulled down past its top, and loads more when its end comes
 * into view.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {
	/**
	 * This text view's layout height is the visible header height, read and written through
	 * headerHeight and setHeaderHeight.
	 */
	private final TextView mHeaderView;
	/**
	 * The footer is public so callers can hide it. show is called here when a load starts.
	 */
	public final Footer mFooterView;
	/**
	 * This is 60 dp in pixels; for example, density 2.0 gives 120 px.
	 */
	private final int mRefreshDistance;
	private IXListViewListener mListViewListener;
	/**
	 * All the flags start false, so pulling and loading do nothing until the setters enable them.
	 * mAtEnd remembers whether the last onScroll saw the end.
	 */
	private boolean mEnablePullRefresh, mEnablePullLoad, mPullRefreshing, mPullLoading, mAtEnd;
	private float mLastY;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mRefreshDistance = (int) (60 * getResources().getDisplayMetrics().density);
		mHeaderView = new TextView(context);
		mHeaderView.setGravity(Gravity.CENTER);
		// This is the hint shown in the growing header.
		mHeaderView.setText("松开刷新");
		// ListView measures a header of height 0 as wrap_content, so the hint sits in a container.
		LinearLayout header = new LinearLayout(context);
		// The height starts at 0, so the header is closed.
		header.addView(mHeaderView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
		// Passing false makes the header unselectable, and it still counts in getHeaderViewsCount.
		addHeaderView(header, null, false);
		mFooterView = new Footer(context);
		// The footer counts in getFooterViewsCount, which onScroll subtracts.
		addFooterView(mFooterView, null, false);
		// The list is its own scroll listener. A caller setting another scroll listener would
		// replace it and turn off load-more.
		setOnScrollListener(this);
	}

	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
	}

	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
	}

	public void setXListViewListener(IXListViewListener listener) {
		mListViewListener = listener;
	}

	/**
	 * Until this runs, mPullRefreshing makes touch handling leave the header at its refresh
	 * height.
	 */
	public void stopRefresh() {
		mPullRefreshing = false;
		setHeaderHeight(0);
	}

	/**
	 * This only re-arms loading. The footer's visibility is left to callers through mFooterView.
	 */
	public void stopLoadMore() {
		mPullLoading = false;
	}

	private int headerHeight() {
		return mHeaderView.getLayoutParams().height;
	}

	private void setHeaderHeight(int height) {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mHeaderView.getLayoutParams();
		// The clamp keeps an upward drag from going below 0. Negative heights are the MATCH_PARENT
		// (-1) and WRAP_CONTENT (-2) constants.
		params.height = Math.max(0, height);
		mHeaderView.setLayoutParams(params);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Raw screen coordinates stay steady while the list's own content moves under the
			// finger.
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			// The header grows only at the top on a downward move. Once it is open, an upward move
			// shrinks it, which is the delta < 0 branch.
			if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0
					&& (deltaY > 0 || headerHeight() > 0)) {
				// The header grows by half the finger's travel; a 200 px move adds 100 px.
				// Returning true keeps the list from scrolling while the header moves.
				setHeaderHeight(headerHeight() + (int) (deltaY / 2));
				return true;
			}
			break;
		// This branch covers UP, CANCEL and any other action. With density 1, a header of 100 px
		// is at least 60, so the refresh starts and the header stays at 100 px.
		default:
			if (!mPullRefreshing && headerHeight() >= mRefreshDistance && mListViewListener != null) {
				mPullRefreshing = true;
				mListViewListener.onRefresh();
			} else if (!mPullRefreshing) {
				setHeaderHeight(0);
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Loads more once each time the last item comes into view, not again while it stays there.
		int items = totalItemCount - getFooterViewsCount();
		// items counts headers and data rows but not footers, and it must exceed the header count,
		// so at least one data row is needed. For example, with 1 header, 5 rows and 1 footer, the
		// total is 7 and items is 6. A first visible item of 2 with 4 visible gives 6, which is at
		// the end.
		boolean atEnd = items > getHeaderViewsCount() && firstVisibleItem + visibleItemCount >= items;
		// The !mAtEnd test makes this fire on arrival at the end only, not on every scroll
		// callback while the end stays in view.
		if (atEnd && !mAtEnd && mEnablePullLoad && !mPullLoading && mListViewListener != null) {
			mPullLoading = true;
			mFooterView.show();
			mListViewListener.onLoadMore();
		}
		// This is stored on every call, so scrolling away from the end re-arms the trigger.
		mAtEnd = atEnd;
	}

	/**
	 * The interface requires this method; scroll state is not used.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	/** The footer that shows while more items load. */
	public static class Footer extends LinearLayout {
		private final TextView mHintView;

		/**
		 * The constructor is package-private, so the footer is built inside this package.
		 */
		Footer(Context context) {
			super(context);
			mHintView = new TextView(context);
			mHintView.setGravity(Gravity.CENTER);
			mHintView.setText("正在加载…");
			addView(mHintView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}

		/**
		 * Only the hint hides. The Footer layout stays attached as a footer view.
		 */
		public void hide() {
			mHintView.setVisibility(GONE);
		}

		public void show() {
			mHintView.setVisibility(VISIBLE);
		}
	}
}
