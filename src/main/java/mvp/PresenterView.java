package mvp;

/** A screen's view as its presenter and the runnables it posts hold it (the selection and users screens' views). */
public interface PresenterView {
}
