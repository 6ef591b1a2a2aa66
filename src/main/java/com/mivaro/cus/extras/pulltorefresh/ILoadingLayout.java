package com.mivaro.cus.extras.pulltorefresh;

/**
 * A loading view is driven entirely through these calls: state changes through setState, and pull
 * distance through onPull as a ratio of getContentSize.
 */
public interface ILoadingLayout {

	/**
	 * LOADING is deprecated; REFRESHING is the state for a running refresh.
	 */
	enum State {
		/**
		 * Initial state
		 */
		NONE,

		/**
		 * When the UI is in a state which means that user is not interacting
		 * with the Pull-to-Refresh function.
		 */
		RESET,

		/**
		 * When the UI is in a state which means that the user has started
		 * Pull-to-Refresh by scrolling.
		 */
		PULL_TO_REFRESH,

		/**
		 * When the UI is in a state which means that the user has pulled enough
		 * to enable the refresh when released.
		 */
		RELEASE_TO_REFRESH,

		/**
		 * When the UI is in a state which means that the refresh operation has
		 * been kicked off.
		 */
		REFRESHING,

		/**
		 * When the UI is currently refreshing, caused by a pull gesture.
		 */
		@Deprecated
		LOADING,

		/**
		 * 无更多数据
		 */
		NO_MORE_DATA
	};

	/**
	 * @return The pull-to-refresh state that this View is currently in.
	 */
	State getState();

	/**
	 * Call when the Pull-to-Refresh View should update it's UI in response to
	 * the state.
	 */
	void setState(State state);

	/**
	 * 获取内容布局的高度
	 */
	int getContentSize();

	/**
	 * Call when the amount that the user has pulled has changed.
	 * @param scale float 值为 offset / getContentSize()
	 */
	void onPull(float scale);

}
