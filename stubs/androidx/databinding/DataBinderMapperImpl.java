// Stand-in for the androidx data binding runtime library (androidx.databinding), which no registry
// serves.
package androidx.databinding;

/**
 * The root mapper DataBindingUtil uses. A real build generates it for the app; here it adds, by
 * class name, the DataBinderMapperImpl of each package of the app that has binding layouts. One
 * that is not on the class path is skipped; each added mapper brings its own dependencies
 * (com.fsn.nykaa's brings the swatch, ndn_sdk and base adapters mappers).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    private static final String[] PACKAGE_MAPPERS = {
        "com.fsn.nykaa.superstore.DataBinderMapperImpl",
        "com.fsn.nykaa.DataBinderMapperImpl",
        "com.evleno.ndn_sdk.DataBinderMapperImpl",
        "com.fsn.nykaa.swatch.DataBinderMapperImpl",
    };

    public DataBinderMapperImpl() {
        for (String className : PACKAGE_MAPPERS) {
            addMapper(className);
        }
    }
}
