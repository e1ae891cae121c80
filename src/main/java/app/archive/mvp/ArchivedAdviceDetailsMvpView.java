package app.archive.mvp;

/**
 * The archived advice details screen as its export presenter holds it;
 * ArchivedAdviceDetailsActivity.ArchivedAdviceDetailsView implements it and callers cast to that view.
 */
public interface ArchivedAdviceDetailsMvpView {
}
