package capture;

import pipeline.ImagePacket;

/** A captured packet waiting to be turned into the final image, with the JPEG quality asked for. */
public class CaptureInput {
    public ImagePacket packet;
    public int jpegQuality;

    public CaptureInput(ImagePacket packet, int jpegQuality) {
        this.packet = packet;
        this.jpegQuality = jpegQuality;
    }
}
