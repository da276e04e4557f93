/*
 * Empty marker interface that is the common supertype of every view contract here.
 */
package app.ui.view;

public interface BaseView {
}
