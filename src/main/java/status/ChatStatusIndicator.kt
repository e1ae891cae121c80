package status

/** Another name of chatbinding.ChatStatusIndicator. */
typealias ChatStatusIndicator = chatbinding.ChatStatusIndicator
