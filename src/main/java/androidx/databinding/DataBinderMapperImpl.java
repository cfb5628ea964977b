package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by this name. It hands every lookup on to the app's
 * mapper, which in turn brings in the base adapters library's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new jp.co.quavero.tbsplayer.DataBinderMapperImpl());
  }
}
