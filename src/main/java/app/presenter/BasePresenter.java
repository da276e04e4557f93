/*
 * Keeps the attached view and a CompositeDisposable that subclasses add subscriptions to; detach
 * disposes them all and drops the view.
 */
package app.presenter;

import app.ui.view.BaseView;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BasePresenter<T extends BaseView> {

    protected CompositeDisposable disposables;

    protected T view;

    public void detach() {
        if (disposables != null) {
            disposables.dispose();
        }
        view = null;
    }

    public void attach(T view) {
        this.view = view;
        // beforeAttach runs before disposables is created, so only afterAttach may add
        // subscriptions.
        beforeAttach();
        disposables = new CompositeDisposable();
        afterAttach();
    }

    protected void afterAttach() {
    }

    protected void beforeAttach() {
    }

}
