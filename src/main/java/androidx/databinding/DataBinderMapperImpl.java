package androidx.databinding;

/**
 * The app's binder mapper, which DataBindingUtil loads by this name (the data-binding build step
 * would write it): this module's mapper, with the mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper(new uk.co.lanridor.DataBinderMapperImpl());
    }
}
