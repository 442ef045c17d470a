/*
 * Callback that receives an ObservableScrollView together with four int offsets, in
 * View.onScrollChanged's argument order.
 */
package com.zalverix.mavs.interfaces;

import com.zalverix.mavs.Util.ObservableScrollView;

public interface ScrollViewListener {

    void onScrollChanged(ObservableScrollView scrollView, int l, int t, int oldl, int oldt);
}
