package uk.co.lanridor.screen.publicteamdetails

import app.model2.NewTelneRixDM

/** The started advice chat's MIM conversation, under the name the details screen reads it by. */
internal val NewTelneRixDM.mimConversationId: String? get() = mimId
