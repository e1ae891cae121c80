package app.mapper;

import app.status.StatusType;

/** The advice event the chats tab shows above its list (by its name, animated in). */
public interface ChatState extends StatusType {
}
