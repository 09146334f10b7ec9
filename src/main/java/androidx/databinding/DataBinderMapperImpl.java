package androidx.databinding;

/**
 * The mapper the data-binding compiler generates for the app: DataBindingUtil looks it up by this
 * name. The app has no data-binding layouts, so the merged mapper holds no layout of its own.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
    }
}
