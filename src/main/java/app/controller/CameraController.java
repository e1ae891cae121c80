// A camera controller's rotation targets as app/camera/CameraRunnable's kind 2 names them (no caller
// builds that kind).
package app.controller;

import app.dispatch.CommonToolbarBinding;
import app.dispatch.ImageAnalysisController;
import app.video.ZoomController;

public class CameraController {
    public int rotation;
    public CommonToolbarBinding toolbarBinding;
    public ImageAnalysisController imageAnalysis;
    public ZoomController zoom;
}
