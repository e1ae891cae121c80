package pinflow

/** The PIN screens' mode under the name the app holds it by. */
typealias PinFlow = pinmode.PinMode
