/*
 * Loads ward pages for the select-ward screen, one request at a time. loadWards checks loading and
 * noMoreWards, shows progress, and runs the use case on the IO scheduler with results observed on
 * the main scheduler by a WardsLoadObserver, which it keeps in disposables. The observer clears
 * loading and updates wards and noMoreWards. onPositionChanged asks for the next page near the end
 * of the list, and onComplete clears loading.
 */
package uk.co.lanridor.screen.selectward;

import android.view.View;

import com.ixtalia.api.common.model.ward.WardModel;

import java.util.List;

import app.chat.ui.CompletionListener;
import app.chat.ui.IndexListener;

import ixnevio.AdviceUtils;

import scheduling.SchedulerProvider;

import uk.co.lanridor.usecase.hospital.LoadHospitalWardsUseCase;

import wq.IoSchedulers;

import wards.WardsView;

import zp.t_2;

public final class SelectWardPresenter implements CompletionListener, IndexListener {
    public final cq.a_2 disposables = new cq.a_2();
    public final SchedulerProvider mainScheduler = SchedulerProvider.getInstance();
     
    public boolean loading = false;
    public boolean noMoreWards;
    /**
     * The loaded wards, starting with WardModel.NONE; null until the first page arrives, and
     * replaced whenever an offset-0 page is received.
     */
    public List wards;
     
    public final LoadHospitalWardsUseCase useCase;
    public final WardsView view;

    public SelectWardPresenter(WardsView wardsView, LoadHospitalWardsUseCase loadHospitalWardsUseCase) {
        this.view = wardsView;
        this.useCase = loadHospitalWardsUseCase;
    }

    @Override
    public void onPositionChanged(int i) {
        // Prefetches when the position comes within 20 of the end. With 50 items, position 30 or
        // more calls loadWards(49), as the list also holds the no-ward entry.
        if (i >= this.wards.size() - 20) {
            loadWards(this.wards.size() - 1);
        }
    }

    public void loadWards(int offset) {
        if (!this.noMoreWards && !this.loading) { // only when more wards remain and no load is running
            this.loading = true;
            SelectWardActivity.SelectWardView selectWardView = (SelectWardActivity.SelectWardView) this.view;
            selectWardView.errorHelper.hideError();
            selectWardView.progressBar.setVisibility(View.VISIBLE);
            t_2<List<WardModel>> single = this.useCase.run(Integer.valueOf(offset));
            // The observer keeps the offset, so an offset-0 result replaces the list while later
            // offsets are appended to it.
            WardsLoadObserver wardsLoadObserver = new WardsLoadObserver(this, offset);
            AdviceUtils.observeOnMain(this.mainScheduler, single.h(IoSchedulers.IoScheduler))
                    .f(wardsLoadObserver);
            // Kept in disposables so that onComplete can act on a request that is still in flight.
            this.disposables.a(wardsLoadObserver);
        }
    }

    @Override
    public void onComplete() {
        // Clearing loading here lets the next loadWards start even if the previous request's
        // observer has not reset the flag.
        this.loading = false;
        this.disposables.d();
    }
}
