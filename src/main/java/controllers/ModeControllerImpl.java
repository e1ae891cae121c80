package controllers;

import modes.CaptureMode;
import modes.ModeController;

/** Holds the capture mode a session runs in. */
public class ModeControllerImpl implements ModeController {
    public CaptureMode mode = CaptureMode.AUTO;

    public void setMode(CaptureMode mode) {
        this.mode = mode;
    }
}
