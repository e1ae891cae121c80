package conversations

/** Another name of specialities.SpecialitiesViewModel, as the module registers it. */
typealias ConversationMapper = specialities.SpecialitiesViewModel
