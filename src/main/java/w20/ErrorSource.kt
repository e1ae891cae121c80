package w20

/** Where an error message is asked for (ErrorHelper.getErrorMessageRes); it carries no members. */
interface ErrorSource
