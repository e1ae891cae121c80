package app.editteam

import app.chat.binding.AbstractTeamSettingsBinding
import app.chat.binding.ProfileRowBinding

// The team settings binding's parts by the names the edit team observers and listeners read them.

/** The toggle row's view, the one holding the loading progress. */
val AbstractTeamSettingsBinding.toggleBinding
    get() = availableForAdvice

/** The mute notifications row (the loaded team's conversation notifications set its switch). */
val AbstractTeamSettingsBinding.muteAdviceBinding: ProfileRowBinding
    get() = muteNotificationBinding

/** The team's topic (tips) field. */
val AbstractTeamSettingsBinding.topicEditText
    get() = tipsEditText

/** A settings row's switch. */
val ProfileRowBinding.toggleSwitch
    get() = switchView
