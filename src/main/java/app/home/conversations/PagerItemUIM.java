package app.home.conversations;

import conversations.PatientLoadObserver;

/** A row of the pager conversations list that is not a conversation: a header, a hint, the archive link. */
public abstract class PagerItemUIM extends PatientLoadObserver {
}
