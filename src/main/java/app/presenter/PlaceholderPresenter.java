package app.presenter;

import app.view.PlaceholderView;

/**
 * This presenter sends no requests. attach and detach only manage the view and disposables from
 * BasePresenter.
 */
public class PlaceholderPresenter extends BasePresenter<PlaceholderView> {
}
