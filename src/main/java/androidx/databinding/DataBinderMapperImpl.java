package androidx.databinding;

/** The mapper DataBindingUtil loads: it joins the app's own mapper to the library's. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.renvifen.voicechanger.DataBinderMapperImpl());
  }
}
