package app.di4;

import functional.Function2;
import uk.co.lanridor.data.model.backend.images.ImageEntity;
import uk.co.lanridor.data.model.backend.teams.TeamEntity;
import uk.co.lanridor.data.model.ui.ImageModel;
import uk.co.lanridor.data.model.ui.TeamModel;
import uk.co.lanridor.data.source.backend.GetListResponse;
import uk.co.lanridor.usecase.common.ListLoadingUseCase;
import uk.co.lanridor.usecase.images.LoadImagesUseCase;

/**
 * The image and team list mappings, picked by kind: 20 an image entity to its model (the element
 * mapper of a list result), 21 an images page to its list loading result, 25 a team entity to its
 * model.
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public class CombinerFactory implements Function2, ListLoadingUseCase.Result.ElementMapper {

    public final int kind;

    public CombinerFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object map(Object element) {
        return apply(element);
    }

    @Override
    public Object apply(Object o) {
        switch (kind) {
            case 20:
                return ImageModel.from((ImageEntity) o);
            case 21:
                return LoadImagesUseCase.toResult((GetListResponse) o);
            case 25:
                return TeamModel.from((TeamEntity) o);
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
