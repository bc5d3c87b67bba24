// Stand-in for the data-binding runtime (not served by the registry): the merged mapper the build step would generate, handing on to the app's.
package androidx.databinding;

/**
 * The app-wide mapper that DataBindingUtil loads by name. It holds the app's mapper, which brings
 * in the base-adapters library's mapper as its dependency.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    public DataBinderMapperImpl() {
        addMapper(new com.peltera.xiu.DataBinderMapperImpl());
    }
}
