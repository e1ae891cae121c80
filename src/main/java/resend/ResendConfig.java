package resend;

import com.ixtalia.api.common.model.ward.WardEntity;
import com.ixtalia.api.common.model.ward.WardModel;

import functional.Function2;
import uk.co.lanridor.data.source.backend.GetListResponse;
import uk.co.lanridor.usecase.hospital.LoadHospitalWardsUseCase;
import uk.co.lanridor.usecase.hospital.LoadHospitalsBeforeLoginUseCase;

/**
 * The ward and hospital list mappings, picked by kind: 27 a wards page to the stream of its wards,
 * 28 a ward entity to its model (LoadHospitalWardsUseCase), 29 a hospitals page to the stream of
 * its hospitals (LoadHospitalsBeforeLoginUseCase).
 */
public final class ResendConfig implements Function2<Object, Object> {

    private final int kind;

    public ResendConfig(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        switch (kind) {
            case 27:
                return LoadHospitalWardsUseCase.mapResults((GetListResponse) value);
            case 28:
                return WardModel.from((WardEntity) value);
            case 29:
                return LoadHospitalsBeforeLoginUseCase.mapResults((GetListResponse) value);
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
