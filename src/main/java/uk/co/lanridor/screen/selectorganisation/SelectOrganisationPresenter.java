/*
 * Drives the paged hospital list. It requests pages of 40 from one of two use cases, and keeps the
 * accumulated results and paging flags in public fields that HospitalsObserver and
 * SearchExpandListener read and write. The loading flag blocks overlapping requests, and
 * endReached stops paging after an empty page. Each request's observer is held in
 * compositeDisposable so that stop can dispose pending work, alongside the search subscription.
 */
package uk.co.lanridor.screen.selectorganisation;

import android.view.View;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.chat.ui.IndexListener;
import base.Stoppable;

import scheduling.MessageRepository;

import ixnevio.AdviceUtils;

import mvp.MvpView;

import uk.co.lanridor.data.model.ui.HospitalModel;
import uk.co.lanridor.usecase.hospital.LoadHospitalsBeforeLoginUseCase;
import uk.co.lanridor.usecase.hospital.LoadHospitalsParams;
import uk.co.lanridor.usecase.hospital.LoadHospitalsUseCase;

import zp.t_2;

public final class SelectOrganisationPresenter implements Stoppable, IndexListener {

    public final LoadHospitalsUseCase loadHospitalsUseCase;
    public final LoadHospitalsBeforeLoginUseCase loadHospitalsBeforeLoginUseCase;

    public final MessageRepository scheduler = MessageRepository.getInstance();
    public final cq.a_2 compositeDisposable = new cq.a_2();

    public final MvpView view;

    public final boolean beforeLogin;

    /**
     * Accumulated results across pages; null until the first successful load.
     */
    public List<uk.co.lanridor.data.model.ui.HospitalModel> hospitals;

    public ek.c_2 queryObservable;
    public cq.b_2 searchSubscription;

    public boolean searchCollapsed = true;

    public String query;

    /**
     * True from the start of a request until HospitalsObserver receives a result or stop runs.
     */
    public boolean loading = false;

    public boolean endReached;

    public SelectOrganisationPresenter(MvpView view, boolean beforeLogin, LoadHospitalsUseCase loadHospitalsUseCase,
                                LoadHospitalsBeforeLoginUseCase loadHospitalsBeforeLoginUseCase) {
        this.view = view;
        this.beforeLogin = beforeLogin;
        this.loadHospitalsUseCase = loadHospitalsUseCase;
        this.loadHospitalsBeforeLoginUseCase = loadHospitalsBeforeLoginUseCase;
    }

    // Requests the next page once the list is scrolled within 20 items of its end
    @Override
    public final void onPositionChanged(int i) {
        // For example, with 80 loaded, position 60 or later calls loadHospitals(80), the offset
        // being the current count.
        if (i >= hospitals.size() - 20) {
            loadHospitals(hospitals.size());
        }
    }

    public final void loadHospitals(int offset) {
        if (!endReached && !loading) {
            // Set before subscribing so that scroll events arriving while the request runs do not
            // start a second one.
            loading = true;
            ((SelectOrganisationActivity.SelectOrganisationView) view).progressBar.setVisibility(View.VISIBLE);
            // Pages are requested 40 hospitals at a time
            t_2<List<HospitalModel>> single;
            if (beforeLogin) {
                single = loadHospitalsBeforeLoginUseCase.run(offset, 40, query);
            } else {
                single = loadHospitalsUseCase.run(new LoadHospitalsParams(offset, 40, query));
            }
            t_2 observed = AdviceUtils.observeOnMain(scheduler, single.h(wq.e_2.c));
            // The observer carries the offset so that a first-page result replaces the list while
            // later pages append to it.
            HospitalsObserver subscriber = new HospitalsObserver(this, offset);
            observed.f(subscriber);
            // Registered so that stop can dispose it.
            compositeDisposable.a(subscriber);
        }
    }

    public final void search() {
        TimeUnit unit = TimeUnit.MILLISECONDS;
        // Replaces searchSubscription; queryObservable must already be set, as
        // SearchExpandListener does on expand.
        searchSubscription = queryObservable.a(500L).d(bq.b_2.a()).e(new SelectOrganisationCallbacks(this));
    }

    @Override
    public final void stop() {
        // Reset so that the next loadHospitals, such as the one in onResume, is not blocked by a
        // request stopped here.
        loading = false;
        compositeDisposable.d();
        // Null until search has run once.
        if (searchSubscription != null) {
            searchSubscription.dispose();
        }
    }

}
