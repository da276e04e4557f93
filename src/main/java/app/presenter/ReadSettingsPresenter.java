/*
 * Binds BasePresenter to ReadSettingsView and adds no behaviour of its own.
 */
package app.presenter;

import app.ui.view.ReadSettingsView;

public class ReadSettingsPresenter extends BasePresenter<ReadSettingsView> {
}
