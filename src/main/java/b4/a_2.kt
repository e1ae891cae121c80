// Renamed name of Compose's text Locale: a locale of the platform, by its language tag.
package b4

class a_2(val platformLocale: java.util.Locale) {
    val languageTag: String get() = platformLocale.toLanguageTag()
}
