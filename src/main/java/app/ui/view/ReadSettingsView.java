/*
 * Adds nothing to BaseView; it only gives this screen its own view type.
 */
package app.ui.view;

public interface ReadSettingsView extends BaseView {
}
