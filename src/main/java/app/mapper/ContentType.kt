package app.mapper

/**
 * The mime type a chat message carries in its subject.
 */
enum class ContentType(val text: String) {
    JSON_PATIENT("json/patient"),
    JSON_CARD("json/card"),
    JSON_REPLY("json/reply"),
    JSON_ADVICE_RESOLUTION("json/advice_resolution"),
    JSON_PAGER_ACTION("json/pager_action"),
    TEXT_PLAIN("text/plain"),
    JSON_SYSTEM("json/system"),
    IMAGE_JPEG("image/jpeg"),
    FILE("json/file")
}
