package state

import app.flow.TagState

/** A state never replaced. */
class FixedState(tag: Int) : TagState(tag)

/** A state any new state replaces. */
class ReplaceableState(tag: Int) : TagState(tag)
