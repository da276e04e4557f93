/*
 * Reports a finished crop as an image path string, or the failure.
 */
package app.ui.view;

public interface CropView extends BaseView {
    void onCropSuccess(String imagePath);
    void onCropError(Throwable error);
}
