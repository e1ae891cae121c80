/*
 * Loads images for one patient a page at a time for the list loading flow in ListLoadingUseCase.
 * build asks Images for the page at the offset and limit in the params, always with the same sort
 * string. It then returns an e_2 built from that backend single and a CombinerFactory.
 */
package uk.co.lanridor.usecase.images;

import oq.e_2;

import app.di4.CombinerFactory;

import uk.co.lanridor.data.model.backend.images.ImageEntity;
import uk.co.lanridor.data.model.ui.ImageModel;
import uk.co.lanridor.data.model.usecase.common.ListLoadingParams;
import uk.co.lanridor.data.source.backend.GetListResponse;
import uk.co.lanridor.data.source.backend.images.Images;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;
import uk.co.lanridor.usecase.common.ListLoadingUseCase;

import zp.t_2;

public class LoadImagesUseCase extends ListLoadingUseCase<ImageModel> {
    /**
     * Passed unchanged as the sort argument of every page request, so all pages share one
     * ordering.
     */
    private static final String sort = "-created_at";
    private final Images images;
    /**
     * Fixed at construction, so one instance only ever loads images for this patient id.
     */
    private final long patientId;

    public LoadImagesUseCase(KeepSessionUseCase keepSessionUseCase, Images images, long patientId) {
        super(keepSessionUseCase);
        this.images = images;
        this.patientId = patientId;
    }

    // Turns a backend list page into a list loading result.
    public static ListLoadingUseCase.Result toResult(GetListResponse response) {
        // Static helper that turns a raw backend page into a Result through Result.from.
        return ListLoadingUseCase.Result.from(response, new CombinerFactory(20));
    }

    @Override
    public t_2<ListLoadingUseCase.Result<ImageModel>> build(ListLoadingParams listLoadingParams) {
        // Offset and limit are taken from the params without any range check here.
        t_2<GetListResponse<ImageEntity>> single = this.images.get(this.patientId, listLoadingParams.getOffset(), listLoadingParams.getLimit(), sort);
        CombinerFactory mapper = new CombinerFactory(21);
        return new e_2(single, mapper, 1);
    }
}
