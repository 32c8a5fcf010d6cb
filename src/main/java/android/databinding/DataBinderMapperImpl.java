package android.databinding;

/**
 * The root mapper the data-binding compiler generates and DataBindingUtil instantiates: it merges
 * the app's mapper, which in turn brings in the mappers of the libraries it depends on.
 */
class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.brinofen.doloton.DataBinderMapperImpl());
    }
}
