package i90

/** Another name of the video call screen's phone number row, videocall.ui.RemovablePhoneInputView. */
typealias RemovablePhoneInputView = videocall.ui.RemovablePhoneInputView
