/*
 * Keeps request subscriptions in one static CompositeDisposable shared by every caller. subscribe
 * adds a subscription, and unsubscribe removes it, which also disposes it.
 */
package app.presenter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class RequestHelper {

    private static final CompositeDisposable disposables = new CompositeDisposable();

    public static void subscribe(Disposable d) {
        disposables.add(d);
    }

    public static void unsubscribe(Disposable d) {
        disposables.remove(d);
    }
}
