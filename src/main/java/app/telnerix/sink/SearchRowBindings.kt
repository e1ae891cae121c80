package app.telnerix.sink

import app.databinding.PageItemBinding
import app.databinding.ProgressBarBinding
import app.databinding.StatusRowBinding
import app.databinding.TeamMemberBinding
import search.model.SearchResultViewState

/** The search result rows' bindings under the names the adapter uses. */
fun TeamMemberBinding.setViewModel(viewModel: team.NameFieldBinding) = setItem(viewModel)

val TeamMemberBinding.icon get() = avatar

fun StatusRowBinding.setViewModel(viewModel: SearchResultViewState) = setItem(viewModel)

val StatusRowBinding.statusIcon get() = icon

fun PageItemBinding.setViewModel(viewModel: diagnostics.RuntimeInfo) = setItem(viewModel)

val ProgressBarBinding.progress get() = progressBar

/** A user result's fields under the names the adapter hands on to GroupMemberUiModel (name, role, biography). */
val search.model.SearchResultUserUIM.userName get() = name

val search.model.SearchResultUserUIM.avatarUrl get() = role

val search.model.SearchResultUserUIM.jobTitle get() = biography

/** The speciality's text (SpecialityUIM.speciality). */
val app.model.SpecialityUIM.name get() = speciality
